/*
 * Gives the app one shared entry point for account, login, email, OCR, weather, cloud-space and
 * feedback requests, each method forwarding its arguments unchanged to the matching static
 * RequestUtils call. The engine holds no request state of its own. Results come back through the
 * CustomObserver or, for the AIDL and hot-word paths, through the retrofit Callback<JsonObject>
 * passed in. The string constants are the codes callers pass as the action, switch or login type
 * arguments.
 */
package com.elsavia.sdk.lib_app.account;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.elsavia.sdk.lib_app.net.CustomObserver;
import com.elsavia.sdk.lib_app.net.RequestUtils;
import com.elsavia.sdk.lib_app.net.domain.BaseResponseBiz;
import com.elsavia.sdk.lib_app.net.domain.CheckCloudSpaceBean;
import com.elsavia.sdk.lib_app.net.domain.CloudSpaceActivateStateBean;
import com.elsavia.sdk.lib_app.net.domain.GetEmailSwitchBean;
import com.elsavia.sdk.lib_app.net.domain.GetOCRUrlBean;
import com.elsavia.sdk.lib_app.net.domain.GetOfflineData;
import com.elsavia.sdk.lib_app.net.domain.GetOfflineDataPostBean;
import com.elsavia.sdk.lib_app.net.domain.LoginBean;
import com.elsavia.sdk.lib_app.net.domain.LoginPasswordPostBean;
import com.elsavia.sdk.lib_app.net.domain.LoginSmsCodePostBean;
import com.elsavia.sdk.lib_app.net.domain.LoginSuccessBeans;
import com.elsavia.sdk.lib_app.net.domain.OCRBean;
import com.elsavia.sdk.lib_app.net.domain.OcrRecovery;
import com.elsavia.sdk.lib_app.net.domain.ProtocolInformation;
import com.elsavia.sdk.lib_app.net.domain.QueryUserInfoBean;
import com.elsavia.sdk.lib_app.net.domain.ResetPwdRegisterPostBean;
import com.elsavia.sdk.lib_app.net.domain.SendShareEmailPostBean;
import com.elsavia.sdk.lib_app.net.domain.TokenValidBean;
import com.elsavia.sdk.lib_app.net.domain.UnlockScreenPostBean;
import com.elsavia.sdk.lib_app.net.domain.Validity;
import com.elsavia.sdk.lib_app.net.domain.Weather;
import com.elsavia.sdk.lib_app.net.domain.WeatherPostBean;

import java.io.File;
import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

import retrofit2.Callback;

public class RequstEngine {
    private static RequstEngine requstEngine;
    private static final String TAG = "RequstEngine";

    /**
     * Lazily creates the single engine on first call; later calls return the same object.
     */
    public static synchronized RequstEngine getInstance() {
        if (requstEngine == null) {
            synchronized (RequstEngine.class) {
                if (null == requstEngine) {
                    requstEngine = new RequstEngine();
                }
            }
        }
        return requstEngine;
    }

    /**
     * 生成热词
     */
    public void createHotWords(String param, Callback<JsonObject> callback){
        // Uses a retrofit Callback rather than a CustomObserver, so the caller receives a
        // JsonObject response.
        RequestUtils.createHotWords(param,callback);
    }

    /**
     * 获取实时天气
     */
    public void getWeatherLive(WeatherPostBean postBean, CustomObserver<Weather> observer) {
        // The weather query parameters travel in WeatherPostBean, and the reply is typed as
        // Weather.
        RequestUtils.getWeatherLive(postBean,observer);
    }

    /**
     * 发送分享邮件
     */
    public void sendShareEmail(SendShareEmailPostBean postBean, CustomObserver<BaseResponseBiz> observer) {
        RequestUtils.sendShareEmail(postBean,observer);
    }

    /**
     * 获取OCR地址
     */
    public void getOcrUrl(String params, CustomObserver<GetOCRUrlBean> observer) {
        RequestUtils.getOcrUrl(params,observer);
    }

    /**
     * OCR识别结果
     */
    public void  ocrByUrl(String url, String params, CustomObserver<OCRBean> observer){
        // The url is passed separately from params, so the address can be chosen at run time.
        RequestUtils.ocrByUrl(url,params, observer);
    }

    /**
     * Declares UnsupportedEncodingException because RequestUtils.recognizeJson does, so callers
     * must catch or rethrow it.
     */
    public void recognizeJson(String path,File imagaUrl,CustomObserver<OCRBean> observer) throws UnsupportedEncodingException {
        RequestUtils.recognizeJson(path,imagaUrl,observer);
    }


    public void ocrRecoveryByUrl(String url, String params,CustomObserver<OcrRecovery> observer) {
        RequestUtils.ocrRecoveryByUrl(url, params,observer);

    }

    /**
     * 获取离线数据
     */
    public void getOfflineData(GetOfflineDataPostBean getOfflineDataPostBean, CustomObserver<GetOfflineData> observer){
        RequestUtils.getOfflineData(getOfflineDataPostBean,observer);
    }

    /**
     * 邮箱开关状态查询
     */
    public void getEmailSwitch(CustomObserver<GetEmailSwitchBean> observer){
        RequestUtils.getEmailSwitch(observer);
    }

    /**
     * 邮箱开关修改
     */
    public static final String UPDATE_EMAIL_SWITCH_ON = "1";
    public static final String UPDATE_EMAIL_SWITCH_OFF = "2";
    /**
     * email_switch should be UPDATE_EMAIL_SWITCH_ON ("1") or UPDATE_EMAIL_SWITCH_OFF ("2"); the
     * value is forwarded without checking.
     */
    public void updateEmailSwitch(String email_switch,CustomObserver<BaseResponseBiz> observer){
        RequestUtils.updateEmailSwitch(email_switch,observer);
    }


    /**
     * 绑定过程中发送邮箱验证码
     */
    public  void sendEmailCode(String email, CustomObserver<BaseResponseBiz> observer){
        RequestUtils.sendEmailCode(email,observer);
    }

    /**
     * 绑定邮箱
     */
    public void accountBinding(String email,String code, CustomObserver<BaseResponseBiz> observer){
        RequestUtils.accountBinding(email,code,observer);
    }

    /**
     * 解除绑定邮箱
     */
    public void accountUnbinding( CustomObserver<BaseResponseBiz> observer){
        RequestUtils.accountUnbinding(observer);
    }

    /**
     * 锁屏界面解锁
     */
    public void unlockScreen(UnlockScreenPostBean params,CustomObserver<BaseResponseBiz> observer) {
        RequestUtils.unlockScreen(params, observer);
    }




    /**
     * 发送短信验证码
     */
    public static final String SEND_ACTION_TYPE_LOGIN = "login";
    public static final String SEND_ACTION_TYPE_CHANGE_PASSWORD = "changePassword";
    public static final String SEND_ACTION_TYPE_REGISTER = "regist";
    public static final String SEND_ACTION_TYPE_UNLOCK_SCREEN = "unlockScreen";
    /**
     * ActionType should be one of the SEND_ACTION_TYPE_ codes, such as "login" for a login code or
     * "regist" for registration. It is forwarded unchecked together with the phone number.
     */
    public void send(String ActionType, String phone,CustomObserver<BaseResponseBiz> observer){
        RequestUtils.send(ActionType,phone,observer);
    }

    /**
     * aidl通信发送短信验证码
     */
    public void send4Aidl(String phone, Callback<JsonObject> callback){
        // Takes only the phone number, with no action type, and replies through a retrofit
        // Callback for the AIDL caller.
        RequestUtils.send4Aidl(phone,callback);
    }
    /**
     * 登录
     */
    public static final String LOGIN_BY_SMS = "1";
    public static final String LOGIN_BY_PWD = "2";
    /**
     * SMS-code login. The overload below takes a password bean, and Java picks between them by the
     * declared bean type at compile time.
     */
    public void login(LoginSmsCodePostBean loginPostBean, CustomObserver<LoginBean> observer){
        RequestUtils.login(loginPostBean,observer);
    }


    /**
     * aidl登录
     */
    public void login4Aidl(String loginAction, String phone,String codeOrPassword, Callback<JsonObject> callback){
        // All three strings are forwarded as given, and the reply arrives as a JsonObject through
        // the retrofit Callback.
        RequestUtils.login4Aidl(loginAction,phone,codeOrPassword,callback);
    }

    public void login(LoginPasswordPostBean loginPostBean, CustomObserver<LoginBean> observer){
        // Password login, with the same LoginBean reply as the SMS-code overload.
        RequestUtils.login(loginPostBean,observer);
    }


    /**
     * 修改密码
     */
    public void resetPasswd(ResetPwdRegisterPostBean loginPostBean, CustomObserver<BaseResponseBiz> observer){
        // Password reset and register share ResetPwdRegisterPostBean; only the RequestUtils method
        // differs.
        RequestUtils.resetPasswd(loginPostBean,observer);
    }

    /**
     * 注册
     */
    public void register(ResetPwdRegisterPostBean loginPostBean, CustomObserver<BaseResponseBiz> observer){
        RequestUtils.register(loginPostBean,observer);
    }


    /**
     * 登录请求
     */

    public void loginRequest(String phoneNumber, String authCode, CustomObserver<LoginSuccessBeans> customObserver) {
        // Forwards to RequestUtils.loginPsd with authCode as its second argument and a
        // LoginSuccessBeans reply, separate from the LoginBean-based login overloads.
        RequestUtils.loginPsd(phoneNumber, authCode, customObserver);
    }

    /**
     * 获取云空间激活状态
     */

    public void cloudSpaceRequest(CustomObserver<CloudSpaceActivateStateBean> customObserver) {
        RequestUtils.checkCloudSpaceActivateState(customObserver);
    }


    /**
     * 请求用户信息
     */
    public void requestUserInfo(CustomObserver<QueryUserInfoBean> customObserver) {
        RequestUtils.requsetUserInfo(customObserver);
    }

    /**
     * 修改用户信息
     */
    public void saveModifyInfo(CustomObserver<QueryUserInfoBean> customObserver, JSONObject jsonObject) {
        // The arguments are swapped on the way through: RequestUtils.modidyUserInfo takes the
        // JSONObject first and the observer second.
        RequestUtils.modidyUserInfo(jsonObject, customObserver);
    }

    /**
     * 检查云空间
     */
    public void checkCloudSpace(CustomObserver<CheckCloudSpaceBean> customObserver) {
        // Differs from cloudSpaceRequest: that one queries the activation state through
        // checkCloudSpaceActivateState, while this one calls checkCloudSpace and replies with
        // CheckCloudSpaceBean.
        RequestUtils.checkCloudSpace(customObserver);
    }


    /**
     * 服务有效期查询
     */
    public void requestValite(CustomObserver<Validity> customObserver) {
        RequestUtils.validity(customObserver);
    }

    /**
     * 用户反馈
     */
    public void postFeedBackProblem(Activity context, CustomObserver<BaseResponseBiz> onPreDataListener, String qq, String phone,
                                    String email, String content) {
        // The Activity is passed straight through, along with the contact fields qq, phone and
        // email and the feedback content.
        RequestUtils.postFeedBackProblem(context, onPreDataListener, qq, phone, email, content);
    }

    /**
     * 请求协议链接地址信息
     */
    public void requestProtoclLink(String protocolLink, CustomObserver<ProtocolInformation> customObserver) {
        RequestUtils.requestProtoclLink(protocolLink,customObserver);

    }

    /**
     * 验证token是否有效
     */

    public void checkTokenValid(CustomObserver<TokenValidBean> observer) {
        // Validity is reported only through the TokenValidBean observer; the method itself returns
        // nothing.
        RequestUtils.checkTokenValid(observer);
    }

}
