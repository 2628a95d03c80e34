package com.elsavia.sdk.lib_app.net;

import com.google.gson.JsonObject;
import com.elsavia.sdk.engine_realtime.online.bean.RealTimeUrlBean;
import com.elsavia.sdk.engine_transfer.digests.DigestResult;
import com.elsavia.sdk.lib_app.net.core.BaseResponse;
import com.elsavia.sdk.lib_app.net.core.TokenValidResponse;
import com.elsavia.sdk.lib_app.net.domain.BaseResponseBiz;
import com.elsavia.sdk.lib_app.net.domain.CbbBaseResponse;
import com.elsavia.sdk.lib_app.net.domain.CbbUploadPartListBean;
import com.elsavia.sdk.lib_app.net.domain.CheckCloudSpaceBean;
import com.elsavia.sdk.lib_app.net.domain.CloudSpaceActivateStateBean;
import com.elsavia.sdk.lib_app.net.domain.FeatureGet;
import com.elsavia.sdk.lib_app.net.domain.FeatureList;
import com.elsavia.sdk.lib_app.net.domain.FeatureRegister;
import com.elsavia.sdk.lib_app.net.domain.FeatureUpdate;
import com.elsavia.sdk.lib_app.net.domain.GetCaptchaTokenBean;
import com.elsavia.sdk.lib_app.net.domain.GetEmailSwitchBean;
import com.elsavia.sdk.lib_app.net.domain.GetOCRUrlBean;
import com.elsavia.sdk.lib_app.net.domain.GetOfflineData;
import com.elsavia.sdk.lib_app.net.domain.LoginBean;
import com.elsavia.sdk.lib_app.net.domain.LoginSuccessBeans;
import com.elsavia.sdk.lib_app.net.domain.OCRBean;
import com.elsavia.sdk.lib_app.net.domain.OcrRecovery;
import com.elsavia.sdk.lib_app.net.domain.OtaUpdateBean;
import com.elsavia.sdk.lib_app.net.domain.PlayerFeedBackBean;
import com.elsavia.sdk.lib_app.net.domain.ProtocolInformation;
import com.elsavia.sdk.lib_app.net.domain.QrCodeUrl;
import com.elsavia.sdk.lib_app.net.domain.QueryUserInfoBean;
import com.elsavia.sdk.lib_app.net.domain.RemainTransTimeBean;
import com.elsavia.sdk.lib_app.net.domain.TokenValidBean;
import com.elsavia.sdk.lib_app.net.domain.TransferAuthorizationBean;
import com.elsavia.sdk.lib_app.net.domain.TransferOrderCreateBean;
import com.elsavia.sdk.lib_app.net.domain.TransferOrderQueryBean;
import com.elsavia.sdk.lib_app.net.domain.TransferOrderResultsBean;
import com.elsavia.sdk.lib_app.net.domain.TransferRoleResultsBean;
import com.elsavia.sdk.lib_app.net.domain.UserRolesBeans;
import com.elsavia.sdk.lib_app.net.domain.Validity;
import com.elsavia.sdk.lib_app.net.domain.Weather;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface NetApi {


    /**
     * 申请 阿斯特 reatime End ast url
     *
     * @param url  url
     * @param body 请求的body体
     * @return {@link Observable}<{@link BaseResponse}<{@link RealTimeUrlBean}>>
     */
    @POST
    Observable<BaseResponse<RealTimeUrlBean>> getRealTimeEngineAstUrl(@Url String url, @Body RequestBody body);

    /**
     * 请求二维码
     *
     * @param url  url
     * @param body 身体
     * @return {@link Observable}<{@link BaseResponse}<{@link QrCodeUrl}>>
     */
    @POST
    Observable<BaseResponse<QrCodeUrl>> qrCodeUrl(@Url String url, @Body RequestBody body);

    // 声纹注册
    @POST
    Observable<BaseResponse<FeatureRegister>> featureRegister(@Url String url, @Body RequestBody body);

    //声纹更新
    @POST
    Observable<BaseResponse<FeatureUpdate>> featureUpdate(@Url String url, @Body RequestBody body);

    //声纹删除
    @POST
    Observable<BaseResponse<BaseResponseBiz>> featureDelete(@Url String url, @Body RequestBody body);

    //声纹获取列表
    @GET
    Observable<BaseResponse<FeatureList>> featureList(@Url String url);

    //声纹获取信息
    @GET
    Observable<BaseResponse<FeatureGet>> featureGet(@Url String url);

    /**
     * No Content-Type header is declared, so the media type of the RequestBody built by the caller
     * is what the server sees.
     */
    @POST
    Observable<BaseResponse<Weather>> getWeatherLive(@Url String url, @Body RequestBody body);

    /**
     * The offline data is wrapped in BaseResponse like the other Observable calls, so the caller
     * checks the response code before using the data.
     */
    @POST
    Observable<BaseResponse<GetOfflineData>> getOfflineData(@Url String url, @Body RequestBody body);

    /**
     * This only fetches a GetOCRUrlBean. The two recognition calls below share the OCRBean result
     * type.
     */
    @GET
    Observable<BaseResponse<GetOCRUrlBean>> getOcrUrl(@Url String url);

    /**
     * The request is sent as a body. recognizeJson returns the same OCRBean from an uploaded file
     * part.
     */
    @POST
    Observable<BaseResponse<OCRBean>> ocrByUrl(@Url String url, @Body RequestBody body);

    @Multipart
    @POST
    Observable<BaseResponse<OCRBean>> recognizeJson(@Url String url, @Part MultipartBody.Part file);

    /**
     * The result type is OcrRecovery, not OCRBean, even though the request shape matches ocrByUrl.
     */
    @POST
    Observable<BaseResponse<OcrRecovery>> ocrRecoveryByUrl(@Url String url, @Body RequestBody body);

    /**
     * Only a BaseResponseBiz comes back, so success is judged from the wrapper alone.
     */
    @POST
    Observable<BaseResponse<BaseResponseBiz>> sendShareEmail(@Url String url, @Body RequestBody body);

    /**
     * This reads the email switch. updateEmailSwitch writes it back and returns only a
     * BaseResponseBiz.
     */
    @GET
    Observable<BaseResponse<GetEmailSwitchBean>> getEmailSwitch(@Url String url);

    @POST
    Observable<BaseResponse<BaseResponseBiz>> updateEmailSwitch(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseResponse<BaseResponseBiz>> sendEmailCode(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseResponse<BaseResponseBiz>> accountBinding(@Url String url, @Body RequestBody body);

    /**
     * There is no body parameter, so Retrofit sends an empty body with this POST and the url alone
     * has to identify the account.
     */
    @POST
    Observable<BaseResponse<BaseResponseBiz>> accountUnbinding(@Url String url);

    @POST
    Observable<BaseResponse<BaseResponseBiz>> unlockScreen(@Url String url, @Body RequestBody body);

    /**
     * 发送
     *
     * @param url   url
     * @param phone 电话
     * @return {@link Observable}<{@link BaseResponse}<{@link BaseResponseBiz}>>
     */
    @POST
    Observable<BaseResponse<BaseResponseBiz>> send(@Url String url, @Query("phone") String phone);

    /**
     *
     * 发送
     *
     * @param url   URL
     * @param phone 电话
     * @return {@link Call}<{@link JsonObject}>
     */
    @POST
    Call<JsonObject> send4Aidl(@Url String url, @Query("phone") String phone);

    /**
     * 登录name
     *
     * @param url    url
     * @param method 方法
     * @param body   身体
     * @return {@link Observable}<{@link BaseResponse}<{@link LoginBean}>>
     */
    @POST
    Observable<BaseResponse<LoginBean>> login(@Url String url, @Query("method") String method,
                                              @Body RequestBody body);

    /**
     * 登录name
     *
     * @param url    URL
     * @param method 方法
     * @param body   身体
     * @return {@link Call}<{@link JsonObject}>
     */
    @POST
    Call<JsonObject> login4Aidl(@Url String url, @Query("method") String method,
                                @Body RequestBody body);

    /**
     * The reset result is judged from the BaseResponseBiz wrapper alone.
     */
    @POST
    Observable<BaseResponse<BaseResponseBiz>> resetPasswd(@Url String url,
                                                          @Body RequestBody body);

    /**
     * 注册
     *
     * @param url  url
     * @param body 身体
     * @return {@link Observable}<{@link BaseResponse}<{@link BaseResponseBiz}>>
     */
    @POST
    Observable<BaseResponse<BaseResponseBiz>> register(@Url String url, @Body RequestBody body);

    /**
     * 有有效性
     *
     * @param url url
     * @return {@link Observable}<{@link BaseResponse}<{@link Validity}>>
     */
    @GET
    Observable<BaseResponse<Validity>> validity(@Url String url);

    /**
     * 登录name
     *
     * @param url  URL
     * @param body 身体
     * @return {@link Observable}<{@link BaseResponse}<{@link LoginSuccessBeans}>>
     */
    @POST
    Observable<BaseResponse<LoginSuccessBeans>> login(@Url String url,
                                                      @Body RequestBody body);

    /**
     * 验证
     *
     * @param url  URL
     * @param body 身体
     * @return {@link Observable}<{@link BaseResponse}<{@link BaseResponseBiz}>>
     */
    @POST
    Observable<BaseResponse<BaseResponseBiz>> sendverfy(@Url String url, @Body RequestBody body);

    /**
     * 获取验证token
     *
     * @param url  URL
     * @param body 请求的body对象
     * @return {@link Observable}<{@link BaseResponse}<{@link GetCaptchaTokenBean}>>
     */
    @POST
    Observable<BaseResponse<GetCaptchaTokenBean>> getCaptchaToken(@Url String url, @Body RequestBody body);


    @Streaming
    @GET
    Call<ResponseBody> getCaptchaTokenImg(@Url String url);

    @GET
    Observable<BaseResponse<QueryUserInfoBean>> requsetUserInfo(@Url String url);

    /**
     * 应用宝唤醒 获取唤醒设备信息
     * @param url URL
     * @return
     */
    @GET
    Call<JsonObject> requsetWebInfo(@Url String url, @HeaderMap Map<String, String> headerMap);

    /**
     * 协议信息
     * @param url 协议信息的URL
     * @return
     */
    @GET
    Observable<BaseResponse<ProtocolInformation>> requestProtocolLink(@Url String url);

    /**
     * 应用宝唤醒，发送设备唤醒信息
     * @param url
     * @return
     */
    @POST
    Call<JsonObject> requsetPostWebInfo(@Url String url, @Body RequestBody body);

    /**
     * This uses PUT, not POST. The reply is parsed into the same QueryUserInfoBean that
     * requsetUserInfo returns.
     */
    @PUT
    Observable<BaseResponse<QueryUserInfoBean>> modifyUserInfo(@Url String url, @Body RequestBody body);

    /**
     * 校验是否开通云空间，是否有翻译时长 获取白名单
     *
     * @param url
     * @return
     */
    @GET
    Observable<BaseResponse<CheckCloudSpaceBean>> checkCloudSpace(@Url String url);

    /**
     * 查询剩余转写时长
     *
     * @param url
     * @return
     */
    @GET
    Observable<BaseResponse<RemainTransTimeBean>> checkTransTime(@Url String url);

    /**
     * 领取云空间
     *
     * @param url
     * @return
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST
    Observable<BaseResponse<BaseResponseBiz>> getCloudSpaceGift(@Url String url);

    /**
     * 云空间礼品卡激活状态
     *
     * @param url
     * @param snId
     * @return
     */
    @GET
    Observable<BaseResponse<CloudSpaceActivateStateBean>> checkCloudSpaceActivateState(@Url String url, @Query("snId") String snId);

    /**
     * 获取授权时的用户权益：是否切换过渠道（默认为true，切换过渠道为false）和是否为欠费用户(1-非欠费用户可以授权2-欠费用户不允许授权)
     *
     * @param url
     * @return
     */
    @GET
    Observable<BaseResponse<UserRolesBeans>> checkUserRoles(@Url String url);

    /**
     * 意见反馈
     *
     * @param url
     * @param body
     * @return
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST
    Observable<BaseResponse<BaseResponseBiz>> postFeedBackProblem(@Url String url, @Body RequestBody body);

    /**
     * This returns raw JSON rather than a BaseResponse, so the caller must read the status and
     * data fields itself.
     */
    @POST
    Call<JsonObject> createHotWords(@Url String url, @Body RequestBody body);

    /**
     * It has the same signature as createHotWords. Only the url passed in tells the two calls
     * apart.
     */
    @POST
    Call<JsonObject> createHotWordsV2(@Url String url, @Body RequestBody body);

    /**
     * The result is raw JSON, so the caller parses the hot word list itself.
     */
    @GET
    Call<JsonObject> queryHotWords(@Url String url);

    /**
     * This POST has no body. Retrofit sends an empty one, so the url alone must say what to clear.
     */
    @POST
    Call<JsonObject> clearHotWords(@Url String url);

    @HTTP(method = "DELETE", hasBody = true)
    Call<JsonObject> deleteCloud(@Url String url, @Body RequestBody body);

    /**
     * This is the counterpart of deleteCloud, but it uses an ordinary POST with a body.
     */
    @POST
    Call<JsonObject> createCloud(@Url String url, @Body RequestBody body);

    @POST
    Call<JsonObject> createOrder(@Url String url, @Body RequestBody body);

    /**
     * It has the same shape as createOrder. The url the caller passes decides which order endpoint
     * is hit.
     */
    @POST
    Call<JsonObject> orderFast(@Url String url, @Body RequestBody body);

    /**
     * Retrofit throws IllegalArgumentException if the header map, or any key or value in it, is
     * null. Pass an empty map when there are no extra headers.
     */
    @GET
    Call<JsonObject> getOrder(@Url String url, @HeaderMap Map<String, String> map);

    /**
     * Like getOrder this returns unwrapped JSON, but it sends no extra headers.
     */
    @GET
    Call<JsonObject> getOrderResult(@Url String url);

    /**
     * 获取上传授权码
     *
     * @param url
     * @param body
     * @return TransferAuthorizationBean
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST
    Call<BaseResponse<TransferAuthorizationBean>> getAuthorizationSync(@Url String url, @Body RequestBody body);

    /**
     * 创建转写云订阅单
     *
     * @param url
     * @param body
     * @return TransferOrderCreateBean
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST
    Call<BaseResponse<TransferOrderCreateBean>> parrotOrdersSync(@Url String url, @Body RequestBody body);

    /**
     * 查询一级任务中的所有任务信息
     *
     * @param url
     * @return TransferOrderQueryBean
     */
    @GET
    Observable<BaseResponse<TransferOrderQueryBean>> getTranscriptOrders(@Url String url);

    /**
     * 获取任务结果时，根据接口返回的转写类型来查询
     *
     * @param url
     * @return
     * @see TransferOrderQueryBean
     */
    @GET
    Call<BaseResponse<TransferOrderQueryBean>> getTranscriptQuerySync(@Url String url);

    /**
     * 查询音频结果
     *
     * @param url
     * @param resultType
     * @return {@link TransferOrderResultsBean}
     */
    @GET
    Call<BaseResponse<TransferOrderResultsBean>> getTranscriptResultsSync(@Url String url, @Query("resultType") int resultType);

    /**
     * 提交切换渠道同步
     *
     * @param url
     * @return
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST
    Call<BaseResponse<Object>> changeChannelSync(@Url String url);

    /**
     * 提交智能摘要同步
     *
     * @param url
     * @return
     */
    @POST
    Call<BaseResponse<DigestResult>> intelligentDigestsSync(@Url String url);

    /**
     * 创建音频上传记录回调
     *
     * @param url
     * @param body
     * @return
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST
    Call<BaseResponse> audioUploadCallbackSync(@Url String url, @Body RequestBody body);

    /**
     * 根据上传id获取分块信息列表
     *
     * @param url
     * @param partList
     * @param partParams
     * @return
     */
    @POST
    Call<CbbBaseResponse<List<CbbUploadPartListBean>>> getCbbUploadPartListSync(@Url String url, @Body RequestBody partList, @QueryMap Map<String, String> partParams);

    /**
     * 分块上传成功后回调获取文件id，token
     *
     * @param url
     * @param partRequest
     * @param partParams
     * @return
     */
    @POST
    Call<CbbBaseResponse> uploadPartCompleteSync(@Url String url, @Body RequestBody partRequest, @QueryMap Map<String, String> partParams);

    /**
     * 获取ota升级版本号
     *
     * @param url url
     * @return OtaUpdateBean
     */
    @POST
    Observable<BaseResponse<OtaUpdateBean>> getOtaVersion(@Url String url, @Body RequestBody body);

    /**
     * 创建角色订单同步
     *
     * @param url
     * @return
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST
    Call<BaseResponse<Object>> createOrderRoleSync(@Url String url, @Body RequestBody body);

    /**
     * 根据角色查询音频结果 批量查询音频转写结果
     *
     * @param url
     */
    @GET
    Call<BaseResponse<TransferRoleResultsBean>> getRoleResultsSync(@Url String url, @Query("resultType") int resultType);

    /**
     * 检测账号状态
     *
     * @param url
     * @return
     */
    @GET
    Observable<TokenValidResponse<TokenValidBean>> checkTokenValid(@Url String url);

    /**
     * 获取播客反馈列表
     * @param url
     * @return
     */
    @GET
    Observable<BaseResponse<PlayerFeedBackBean>> feedBackList(@Url String url);

    /**
     * 创建音质反馈
     * @param url
     * @return
     */
    @POST
    Observable<BaseResponse<BaseResponseBiz>> audioFeedback(@Url String url, @Body RequestBody body);
}
