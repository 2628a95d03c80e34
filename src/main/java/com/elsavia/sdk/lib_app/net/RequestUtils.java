/*
 * Wraps the app's HTTP endpoints as static calls that each assemble a URL, usually from
 * ElsaViaSdk's base URL plus a fixed path, turn the payload into JSON with Gson or org.json, and
 * hand it to the Retrofit interface from RetrofitEngine.getNetApi(). Three delivery styles
 * coexist. Methods taking a CustomObserver subscribe an RxJava stream on the io scheduler and
 * deliver on the Android main thread, methods taking a Retrofit Callback enqueue the call, and
 * methods returning Response block the calling thread with execute(). json2RequestBody is the
 * shared step that wraps a JSON string as an application/json body for most POSTs. Several account
 * methods reset stored user info, and some also the saved cookie set, before issuing their
 * request. A separate group builds HMAC signature maps from path, method, body, query, device
 * identifiers, a random ID and a synced time, signed with the device key.
 */
package com.elsavia.sdk.lib_app.net;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elsavia.sdk.engine_realtime.online.bean.RealTimeUrlBean;
import com.elsavia.sdk.engine_transfer.digests.DigestResult;
import com.elsavia.sdk.lib_app.ElsaViaSdk;
import com.elsavia.sdk.lib_app.account.AccountManager;
import com.elsavia.sdk.lib_app.account.LoginRequestParam;
import com.elsavia.sdk.lib_app.net.constant.BliUrlConstant;
import com.elsavia.sdk.lib_app.net.core.BaseResponse;
import com.elsavia.sdk.lib_app.net.domain.BaseResponseBiz;
import com.elsavia.sdk.lib_app.net.domain.CbbBaseResponse;
import com.elsavia.sdk.lib_app.net.domain.CbbUploadPartListBean;
import com.elsavia.sdk.lib_app.net.domain.CheckCloudSpaceBean;
import com.elsavia.sdk.lib_app.net.domain.CloudSpaceActivateStateBean;
import com.elsavia.sdk.lib_app.net.domain.FeatureDeletePostBean;
import com.elsavia.sdk.lib_app.net.domain.FeatureGet;
import com.elsavia.sdk.lib_app.net.domain.FeatureList;
import com.elsavia.sdk.lib_app.net.domain.FeatureRegister;
import com.elsavia.sdk.lib_app.net.domain.FeatureRegisterPostBean;
import com.elsavia.sdk.lib_app.net.domain.FeatureUpdate;
import com.elsavia.sdk.lib_app.net.domain.FeatureUpdatePostBean;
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
import com.elsavia.sdk.lib_app.net.domain.PlayerFeedBackBean;
import com.elsavia.sdk.lib_app.net.domain.ProtocolInformation;
import com.elsavia.sdk.lib_app.net.domain.QrCodeUrl;
import com.elsavia.sdk.lib_app.net.domain.QrCodeUrlPostBean;
import com.elsavia.sdk.lib_app.net.domain.QueryUserInfoBean;
import com.elsavia.sdk.lib_app.net.domain.ResetPwdRegisterPostBean;
import com.elsavia.sdk.lib_app.net.domain.SendShareEmailPostBean;
import com.elsavia.sdk.lib_app.net.domain.TokenValidBean;
import com.elsavia.sdk.lib_app.net.domain.TransferAuthorizationBean;
import com.elsavia.sdk.lib_app.net.domain.TransferOrderCreateBean;
import com.elsavia.sdk.lib_app.net.domain.TransferOrderQueryBean;
import com.elsavia.sdk.lib_app.net.domain.TransferOrderResultsBean;
import com.elsavia.sdk.lib_app.net.domain.TransferRoleResultsBean;
import com.elsavia.sdk.lib_app.net.domain.UnlockScreenPostBean;
import com.elsavia.sdk.lib_app.net.domain.Validity;
import com.elsavia.sdk.lib_app.net.domain.Weather;
import com.elsavia.sdk.lib_app.net.domain.WeatherPostBean;
import com.elsavia.sdk.lib_app.utils.SystemPropertyUtil;
import com.elsavia.sdk.lib_common.BaseApplication;
import com.elsavia.sdk.lib_common.system.AppConfig;
import com.elsavia.sdk.lib_common.system.RequestTimeSyncUtil;
import com.elsavia.sdk.lib_common.utils.FileUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.websocket.util.Base64;
import com.iflytek.util.hmac.HmacLib;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only static methods and two constant strings, so calls share no mutable state inside this
 * class; methods are independent except where one delegates to another, as the ByFilepath,
 * postFeedBackProblem and HMAC helpers do.
 */
public class RequestUtils {

    /**
     * Log tag for the DebugLog calls below, taken from the simple class name "RequestUtils".
     */
    private static final String TAG = RequestUtils.class.getSimpleName();

    // 测试用的baseUrl
    private static final String testUrl = "http://test-server.example/";

    /***
     * 生成二维码图片
     *
     * @param objectIds
     * @param shareType
     * @param partRoleIds
     * @param observer
     */
    public static void qrCodeUrl(final List<String> objectIds, String shareType, final String partRoleIds,
            CustomObserver<QrCodeUrl> observer) {
        // Plain concatenation keeps whatever form the base URL has, so the base must end with a
        // slash for "share/qrcode/url" to join as a separate path; the same pattern repeats in
        // most methods below.
        String url = ElsaViaSdk.getInstance().getBaseUrl() + "share/qrcode/url";
        QrCodeUrlPostBean qrCodeUrlPostBean = new QrCodeUrlPostBean();
        List<QrCodeUrlPostBean.File> fileList = new ArrayList<>();
        // Each object ID becomes one File entry, in the same order; an empty list posts an empty
        // file array, and a null list throws NullPointerException in the for-each before any
        // request is made.
        for (String objectId : objectIds) {
            QrCodeUrlPostBean.File file = new QrCodeUrlPostBean.File();
            file.setObjectId(objectId);
            fileList.add(file);
        }
        qrCodeUrlPostBean.setIds(partRoleIds);
        qrCodeUrlPostBean.setFile(fileList);
        qrCodeUrlPostBean.setShareType(shareType);

        // subscribeOn runs the network call on the io scheduler; observeOn(mainThread, false, 200)
        // delivers results on the UI thread, does not hold errors back behind queued items, and
        // buffers up to 200 items, the pipeline each subscribing method here uses.
        RetrofitEngine.getNetApi().qrCodeUrl(url, json2RequestBody(new Gson().toJson(qrCodeUrlPostBean)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    /***
     * 获取RealTime Engine 的Ast Url
     *
     * @param params
     * @param observer
     */
    public static void getRealTimeEngineAstUrl(String params, CustomObserver<RealTimeUrlBean> observer) {
        String url = ElsaViaSdk.getInstance().getBaseUrl() + "engine/ast";

        // params is sent verbatim as the body, with no bean or Gson step, so the caller must
        // already supply valid JSON text.
        RetrofitEngine.getNetApi().getRealTimeEngineAstUrl(url, json2RequestBody(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    /***
     * 声纹注册
     *
     * @param roleName
     * @param content
     * @param observer
     */
    public static void featureRegister(String roleName, String content, CustomObserver<FeatureRegister> observer) {
        String url = ElsaViaSdk.getInstance().getBaseUrl() + "ParrotAIService/v1/feature/register";

        FeatureRegisterPostBean featureRegisterPostBean = new FeatureRegisterPostBean();
        featureRegisterPostBean.setRoleName(roleName);
        featureRegisterPostBean.setContent(content);
        // content goes into the JSON as given; featureRegisterByFilepath fills it with the Base64
        // text of a file.
        RetrofitEngine.getNetApi().featureRegister(url, json2RequestBody(new Gson().toJson(featureRegisterPostBean)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    /***
     * 声纹注册
     *
     * @param roleName
     * @param filepath
     * @param observer
     */
    public static void featureRegisterByFilepath(String roleName, String filepath,
            CustomObserver<FeatureRegister> observer) {
        // The whole file is read into memory and Base64-encoded on the calling thread, before the
        // io scheduler applies, so calling this from the main thread does the file work there; a
        // 3000-byte file becomes 4000 characters of content.
        byte[] bytes = FileUtils.getFileBytes(filepath);
        String contentStr = Base64.encodeBytes(bytes);
        featureRegister(roleName, contentStr, observer);
    }

    /***
     * 声纹更新
     *
     * @param roleName
     * @param featureId
     * @param content
     * @param observer
     */
    public static void featureUpdate(String roleName, String featureId, String content,
            CustomObserver<FeatureUpdate> observer) {
        String url = ElsaViaSdk.getInstance().getBaseUrl() + "ParrotAIService/v1/feature/update";

        FeatureUpdatePostBean featureUpdatePostBean = new FeatureUpdatePostBean();
        featureUpdatePostBean.setRoleName(roleName);
        featureUpdatePostBean.setContent(content);
        featureUpdatePostBean.setFeatureId(featureId);
        RetrofitEngine.getNetApi()
                .featureUpdate(url, json2RequestBody(new Gson().toJson(featureUpdatePostBean)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    /***
     * 声纹更新
     *
     * @param roleName
     * @param featureId
     * @param filepath
     * @param observer
     */
    public static void featureUpdateByFilepath(String roleName, final String featureId, String filepath,
            CustomObserver<FeatureUpdate> observer) {
        // Same read-and-encode step as featureRegisterByFilepath, then featureId passes through
        // unchanged to featureUpdate.
        byte[] bytes = FileUtils.getFileBytes(filepath);
        String contentStr = Base64.encodeBytes(bytes);
        featureUpdate(roleName, featureId, contentStr, observer);
    }

    /***
     * 声纹删除
     *
     * @param featureIds
     * @param observer
     */
    public static void featureDelete(List<String> featureIds, CustomObserver<BaseResponseBiz> observer) {
        String url = ElsaViaSdk.getInstance().getBaseUrl() + "ParrotAIService/v1/feature/delete";
        FeatureDeletePostBean featureDeletePostBean = new FeatureDeletePostBean();
        // Gson writes the list as a JSON array and nothing checks it, so an empty list is still
        // posted, while a null list leaves the field out because Gson skips null fields by
        // default.
        featureDeletePostBean.setFeatureIds(featureIds);

        RetrofitEngine.getNetApi().featureDelete(url, json2RequestBody(new Gson().toJson(featureDeletePostBean)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    /***
     * 声纹列表查询
     *
     * @param observer
     */
    public static void featureList(CustomObserver<FeatureList> observer) {
        String url = ElsaViaSdk.getInstance().getBaseUrl() + "ParrotAIService/v1/feature/list";
        // No body is built; the URL alone is handed to the API method.
        RetrofitEngine.getNetApi().featureList(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);

    }

    /***
     * 声纹查询
     *
     * @param featureId
     * @param observer
     */
    public static void featureGet(String featureId, CustomObserver<FeatureGet> observer) {
        // An empty or null ID short-circuits: onFailure is called at once on the caller's thread
        // with code "-1", and no request or subscription is made.
        if (TextUtils.isEmpty(featureId)) {
            observer.onFailure(new NullPointerException("要查询的声纹id参数为空"), "要查询的声纹id参数为空", "-1");
        } else {
            // The ID is appended raw as the last path segment with no URL encoding, so an ID
            // containing "/" or "?" changes the path or starts a query string.
            String url = ElsaViaSdk.getInstance().getBaseUrl() + "ParrotAIService/v1/feature/get/" + featureId;
            RetrofitEngine.getNetApi().featureGet(url).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
        }
    }

    public static void getOfflineData(GetOfflineDataPostBean bean,
            CustomObserver<GetOfflineData> observer) {
        String url = ElsaViaSdk.getInstance().getBaseUrl() + "offLinePack/getOfflineData";
        // A null bean serializes to the text "null", which json2RequestBody still wraps and sends
        // as a body.
        String postData = new Gson().toJson(bean);
        RetrofitEngine.getNetApi().getOfflineData(url, json2RequestBody(postData)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    public static void getOcrUrl(String path, CustomObserver<GetOCRUrlBean> observer) {
        // path is concatenated without encoding, so any separators it contains become part of the
        // URL structure.
        String url = ElsaViaSdk.getInstance().getBaseUrl() + "ocr/getUrl/" + path;
        RetrofitEngine.getNetApi().getOcrUrl(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    public static void ocrByUrl(String path, String data, CustomObserver<OCRBean> observer) {
        // path here is the complete target URL, not a suffix of the base URL, and data is the raw
        // JSON body.
        RetrofitEngine.getNetApi().ocrByUrl(path, json2RequestBody(data)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    public static void recognizeJson(String url, File file, CustomObserver<OCRBean> observer)
            throws UnsupportedEncodingException {
        // The part is labelled image/jpeg whatever the file's real type; OkHttp reads the file
        // when the body is written, so a missing or unreadable file shows up during the request
        // rather than at this line.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // The form field is "image" and the file name is URL-encoded as UTF-8, so "a b.jpg" is
        // sent as "a+b.jpg"; the declared UnsupportedEncodingException comes from
        // URLEncoder.encode.
        MultipartBody.Part part = MultipartBody.Part.createFormData("image",
                URLEncoder.encode(file.getName(), "UTF-8"), requestBody);
        RetrofitEngine.getNetApi().recognizeJson(url, part).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    /***
     * ocr纠错
     *
     * @param path
     * @param data
     * @param observer
     */
    public static void ocrRecoveryByUrl(String path, String data, CustomObserver<OcrRecovery> observer) {
        // As with ocrByUrl, path is the full URL used as given, and data is passed through as the
        // JSON body.
        RetrofitEngine.getNetApi().ocrRecoveryByUrl(path, json2RequestBody(data)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    /***
     * 查询实时天气
     *
     * @param bean
     * @param observer
     */
    public static void getWeatherLive(WeatherPostBean bean, CustomObserver<Weather> observer) {
        String url = ElsaViaSdk.getInstance().getBaseUrl() + "weather/getWeatherLive";
        String postData = new Gson().toJson(bean);
        RetrofitEngine.getNetApi().getWeatherLive(url, json2RequestBody(postData)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    /***
     * 发送邮件 postData
     *
     * @param bean
     * @param observer
     */
    public static void sendShareEmail(SendShareEmailPostBean bean,
            CustomObserver<BaseResponseBiz> observer) {
        String url = ElsaViaSdk.getInstance().getBaseUrl() + "share/email";
        String postData = new Gson().toJson(bean);
        RetrofitEngine.getNetApi().sendShareEmail(url, json2RequestBody(postData)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    public static void getEmailSwitch(CustomObserver<GetEmailSwitchBean> observer) {
        String url = ElsaViaSdk.getInstance().getBaseUrl() + "email/getEmailSwitch";
        RetrofitEngine.getNetApi().getEmailSwitch(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    public static void updateEmailSwitch(String email_switch, CustomObserver<BaseResponseBiz> observer) {
        try {
            JSONObject jsonObject = new JSONObject();
            // org.json removes the key when the value is null, so a null email_switch posts "{}";
            // if a JSONException occurs it is only logged and no request is sent.
            jsonObject.put("email_switch", email_switch);
            String url = ElsaViaSdk.getInstance().getBaseUrl() + "email/updateEmailSwitch";
            RetrofitEngine.getNetApi().updateEmailSwitch(url, json2RequestBody(jsonObject.toString()))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread(), false, 200)
                    .subscribe(observer);
        } catch (JSONException e) {
            DebugLog.d(TAG, "RequestUtils-->updateEmailSwitch: " + e.toString());
        }
    }

    public static void sendEmailCode(String email, CustomObserver<BaseResponseBiz> observer) {
        try {
            JSONObject jsonObject = new JSONObject();
            // A null email leaves an empty object "{}" as the body, as in updateEmailSwitch.
            jsonObject.put("email", email);
            String url = ElsaViaSdk.getInstance().getBaseUrl() + "email/sendEmailCode";
            RetrofitEngine.getNetApi().sendEmailCode(url, json2RequestBody(jsonObject.toString()))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread(), false, 200)
                    .subscribe(observer);
        } catch (JSONException e) {
            DebugLog.d(TAG, "RequestUtils-->sendEmailCode: " + e.toString());
        }
    }

    public static void accountBinding(String email, String code, CustomObserver<BaseResponseBiz> observer) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Both fields share one object; a null email or code is dropped from the JSON rather
            // than written as null.
            jsonObject.put("email", email);
            jsonObject.put("code", code);
            String url = ElsaViaSdk.getInstance().getBaseUrl() + "email/accountBinding";
            RetrofitEngine.getNetApi().accountBinding(url, json2RequestBody(jsonObject.toString()))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread(), false, 200)
                    .subscribe(observer);
        } catch (JSONException e) {
            DebugLog.d(TAG, "RequestUtils-->sendEmailCode: " + e.toString());
        }
    }

    public static void accountUnbinding(CustomObserver<BaseResponseBiz> observer) {
        String url = ElsaViaSdk.getInstance().getBaseUrl() + "email/accountUnbinding";
        RetrofitEngine.getNetApi().accountUnbinding(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    /***
     * 开启/关闭智能锁屏功能
     *
     * @param bean
     * @param observer
     */
    public static void unlockScreen(UnlockScreenPostBean bean,
            CustomObserver<BaseResponseBiz> observer) {
        String url = ElsaViaSdk.getInstance().getBaseUrl() + "AccountService/v1/device/unlockScreen";
        String postData = new Gson().toJson(bean);
        RetrofitEngine.getNetApi().unlockScreen(url, json2RequestBody(postData)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    /***
     * 获取验证码
     *
     * @param actionType
     * @param phone
     * @param observer
     */
    public static void send(String actionType, String phone, CustomObserver<BaseResponseBiz> observer) {
        // 发送验证码前，先清除之前存储的用户信息和cookie
        if (actionType.equals("login") || actionType.equals("regist") || actionType.equals("changePassword")) {
            // Only the "login", "regist" and "changePassword" action types reset stored data;
            // other types send the code without touching it. actionType must be non-null, since
            // equals is called on it.
            AccountManager.getInstance().saveUserInfo("", "", "");
            SharedPreferences sharedPreferences = BaseApplication.getInstance()
                    .getSharedPreferences("config", Context.MODE_PRIVATE);
            // Storing a null set under "cookie" in the "config" preferences is the same as
            // removing that key; apply() updates memory at once and writes to disk in the
            // background, so the removal is visible before the request below starts.
            sharedPreferences.edit().putStringSet("cookie", null).apply();
        }

        // actionType becomes a path segment, so "login" gives "AccountService/v1/sms/login/send";
        // phone is passed to the API method as its own argument, not in a JSON body.
        String url = ElsaViaSdk.getInstance().getBaseUrl() + "AccountService/v1/sms/" + actionType + "/send";
        RetrofitEngine.getNetApi().send(url, phone).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    /***
     * 获取登录验证码
     *
     * @param phone
     * @param callback
     */
    public static void send4Aidl(String phone, Callback<JsonObject> callback) {
        // The action is fixed to "login", so unlike send the reset below always runs.
        String phoneType = "login";
        // 发送验证码前，先清除之前存储的用户信息和cookie
        AccountManager.getInstance().saveUserInfo("", "", "");
        SharedPreferences sharedPreferences = BaseApplication.getInstance()
                .getSharedPreferences("config", Context.MODE_PRIVATE);
        sharedPreferences.edit().putStringSet("cookie", null).apply();

        String url = ElsaViaSdk.getInstance().getBaseUrl() + "AccountService/v1/sms/" + phoneType + "/send";

        // Uses enqueue with a plain Retrofit Callback instead of the RxJava pipeline, so the
        // caller receives the raw JsonObject response through Retrofit's own dispatch.
        RetrofitEngine.getNetApi().send4Aidl(url, phone).enqueue(callback);
    }

    /***
     * 验证码登录
     *
     * @param bean
     * @param observer
     */
    public static void login(LoginSmsCodePostBean bean, CustomObserver<LoginBean> observer) {
        // 登录前，先清除之前存储的用户信息
        AccountManager.getInstance().saveUserInfo("", "", "");
        String url = ElsaViaSdk.getInstance().getBaseUrl() + "AccountService/v1/accounts/login";
        // setMethod(1) overwrites any method already on the caller's bean, and the same "1" is
        // passed as a separate argument, so body and argument agree for SMS-code login.
        bean.setMethod(1);
        String postData = new Gson().toJson(bean);
        RetrofitEngine.getNetApi().login(url, "1", json2RequestBody(postData)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    /***
     * 登录，type为"1"时用验证码，为"2"时用密码
     *
     * @param type
     * @param phone
     * @param codeOrPassword
     * @param callback
     */
    public static void login4Aidl(String type, String phone, String codeOrPassword, Callback<JsonObject> callback) {
        // Only "1" and "2" build a payload; any other type leaves postData as "", and that empty
        // body is still posted with the given type. A null type throws at equals.
        String postData = "";
        if (type.equals("1")) {
            LoginSmsCodePostBean loginSmsCodePostBean = new LoginSmsCodePostBean();
            loginSmsCodePostBean.setMethod(1);
            loginSmsCodePostBean.setUserAccount(phone);
            loginSmsCodePostBean.setSmsCaptcha(codeOrPassword);
            postData = new Gson().toJson(loginSmsCodePostBean);
        } else if (type.equals("2")) {
            LoginPasswordPostBean loginPasswordPostBean = new LoginPasswordPostBean();
            loginPasswordPostBean.setMethod(2);
            loginPasswordPostBean.setUserAccount(phone);
            loginPasswordPostBean.setPassword(codeOrPassword);
            postData = new Gson().toJson(loginPasswordPostBean);
        }
        // 登录前，先清除之前存储的用户信息
        AccountManager.getInstance().saveUserInfo("", "", "");
        // Here the stored user info is reset after the body is built, but still before the request
        // is enqueued.
        String url = ElsaViaSdk.getInstance().getBaseUrl() + "AccountService/v1/accounts/login";
        RetrofitEngine.getNetApi().login4Aidl(url, type, json2RequestBody(postData)).enqueue(callback);
    }

    /***
     * 密码登录
     *
     * @param bean
     * @param observer
     */
    public static void login(LoginPasswordPostBean bean, CustomObserver<LoginBean> observer) {
        // 登录前，先清除之前存储的用户信息
        AccountManager.getInstance().saveUserInfo("", "", "");
        String url = ElsaViaSdk.getInstance().getBaseUrl() + "AccountService/v1/accounts/login";
        // Password login mirrors the SMS overload, with method 2 set in both the bean and the
        // separate argument.
        bean.setMethod(2);
        String postData = new Gson().toJson(bean);
        RetrofitEngine.getNetApi().login(url, "2", json2RequestBody(postData)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    /***
     * 重置密码
     *
     * @param bean
     * @param observer
     */
    public static void resetPasswd(ResetPwdRegisterPostBean bean,
            CustomObserver<BaseResponseBiz> observer) {
        // 修改密码前，先清除之前存储的用户信息
        AccountManager.getInstance().saveUserInfo("", "", "");
        String url = ElsaViaSdk.getInstance().getBaseUrl() + "AccountService/v1/accounts/resetPasswd";
        String postData = new Gson().toJson(bean);
        RetrofitEngine.getNetApi().resetPasswd(url, json2RequestBody(postData)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    /***
     * 注册用户
     *
     * @param bean
     * @param observer
     */
    public static void register(ResetPwdRegisterPostBean bean,
            CustomObserver<BaseResponseBiz> observer) {
        // 注册前，先清除之前存储的用户信息
        AccountManager.getInstance().saveUserInfo("", "", "");
        String url = ElsaViaSdk.getInstance().getBaseUrl() + "AccountService/v1/accounts/register";
        String postData = new Gson().toJson(bean);
        RetrofitEngine.getNetApi().register(url, json2RequestBody(postData)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    /**
     * 验证接口，url1 不使用
     *
     * @param url1
     * @param observer
     */
    public static void validity(String url1, CustomObserver<Validity> observer) {
        String baseUrl = ElsaViaSdk.getInstance().getBaseUrl();
        // Cuts the base URL at its last slash. For "h/api/" the result matches plain
        // concatenation, but for "h/api" the last segment is dropped, giving
        // "h/ParrotRecorderAdaptService/v1/validity"; a base with no slash makes lastIndexOf
        // return -1 and substring throw StringIndexOutOfBoundsException.
        String basePreUrl = baseUrl.substring(0, baseUrl.lastIndexOf("/"));
        String urlTemp = basePreUrl + "/ParrotRecorderAdaptService/v1/validity";

        RetrofitEngine.getNetApi().validity(urlTemp).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    /**
     * 验证接口
     *
     * @param observer
     */
    public static void validity(CustomObserver<Validity> observer) {
        String baseUrl = ElsaViaSdk.getInstance().getBaseUrl();
        // Same URL derivation as the other validity overload, so the two send identical requests.
        String basePreUrl = baseUrl.substring(0, baseUrl.lastIndexOf("/"));
        String urlTemp = basePreUrl + "/ParrotRecorderAdaptService/v1/validity";

        RetrofitEngine.getNetApi().validity(urlTemp).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    /**
     * 登录接口
     *
     * @param url
     * @param requestParamsForKey
     * @param observer
     */
    public static void login(String url, String requestParamsForKey, CustomObserver<LoginSuccessBeans> observer) {
        // Both url and the JSON body come from the caller; unlike the bean-based login overloads,
        // no stored data is reset here.
        RetrofitEngine.getNetApi().login(url, json2RequestBody(requestParamsForKey)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    /**
     * 登录接口
     *
     * @param phoneNumber
     * @param authCode
     * @param observer
     */
    public static void loginPsd(String phoneNumber, String authCode, CustomObserver<LoginSuccessBeans> observer) {
        // The body comes from getLoginParams with type "1", while method=1 travels in the query
        // string instead of as a separate argument.
        String params = getLoginParams(phoneNumber, authCode);

        String query = "method=1";
        String mLoginUrl = ElsaViaSdk.getInstance().getBaseUrl() + "AccountService/v1/accounts/login";
        // Yields the login path followed by "?method=1"; the query is appended directly to a URL
        // that carries none of its own.
        String url = mLoginUrl + "?" + query;

        RetrofitEngine.getNetApi().login(url, json2RequestBody(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    private static String getLoginParams(String phoneNum, String authCode) {
        LoginRequestParam requestParam = new LoginRequestParam();
        // type and authfrom are fixed at "1" and only the phone and code vary;
        // LoginRequestParam.toJsonString decides the final JSON shape.
        requestParam.setType("1");
        requestParam.setPhone(phoneNum);
        requestParam.setVerifycode(authCode);

        requestParam.setAuthfrom("1");
        return requestParam.toJsonString();
    }

    /***
     * 获取个人信息
     *
     * @param observer
     */
    public static void requsetUserInfo(CustomObserver<QueryUserInfoBean> observer) {
        // Built from a fixed constant rather than getBaseUrl(), so this request does not follow
        // the SDK's configured base URL.
        String url = BliUrlConstant.BSAE_URL_ACCOUNT_SERVICE_USERINFO + "users/currentUser";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestUrl", url);
        } catch (JSONException e) {
            DebugLog.e(TAG, e.toString());
        }
        RetrofitEngine.getNetApi().requsetUserInfo(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    /***
     * 修改个人信息
     *
     * @param json
     * @param observer
     */
    public static void modidyUserInfo(JSONObject json, CustomObserver<QueryUserInfoBean> observer) {
        String url = BliUrlConstant.BSAE_URL_ACCOUNT_SERVICE_USERINFO + "users/currentUser";
        // The JSONObject is sent as its string form to the same currentUser URL that
        // requsetUserInfo reads from.
        String params = json.toString();
        RetrofitEngine.getNetApi().modifyUserInfo(url, json2RequestBody(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    /**
     * 查询云空间
     *
     * @param observer
     */
    public static void checkCloudSpace(CustomObserver<CheckCloudSpaceBean> observer) {
        String url = ElsaViaSdk.getInstance().getBaseUrl() + "CloudSpaceService/v1/cloud_space";
        RetrofitEngine.getNetApi().checkCloudSpace(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    @Deprecated
    public static void checkCloudSpaceActivateState(String url1, String snId1,
            CustomObserver<CloudSpaceActivateStateBean> observer) {
        // Both parameters are ignored: the URL is the constant path and the identifier is
        // AppConfig's IMEI, so this sends the same request as the one-argument overload.
        String urlTemp = BliUrlConstant.BSAE_URL_PARROT_VIP_SERVICE + "parrotActions";
        String snIdTemp = AppConfig.getInstance().getIMEI();
        RetrofitEngine.getNetApi().checkCloudSpaceActivateState(urlTemp, snIdTemp).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    public static void checkCloudSpaceActivateState(CustomObserver<CloudSpaceActivateStateBean> observer) {
        String url = BliUrlConstant.BSAE_URL_PARROT_VIP_SERVICE + "parrotActions";
        // The device identifier comes from AppConfig.getIMEI() and is passed next to the URL
        // rather than in a JSON body.
        String snId = AppConfig.getInstance().getIMEI();
        RetrofitEngine.getNetApi().checkCloudSpaceActivateState(url, snId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    /**
     * 领取云空间权益接口
     *
     * @param url
     * @param observer
     */
    public static void getCloudSpaceGift(String url, CustomObserver<BaseResponseBiz> observer) {
        // url is used verbatim with no base URL added.
        RetrofitEngine.getNetApi().getCloudSpaceGift(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    // ---------------------------------------------------------------------------------------------------------------------

    /***
     * 获取上传连接的授权
     *
     * @param url
     * @param params
     * @return
     * @throws Exception
     */
    public static Response<BaseResponse<TransferAuthorizationBean>> getAuthorization(String url, String params)
            throws Exception {
        // execute() blocks the calling thread until the reply arrives, so callers must stay off
        // the main thread; an HTTP error status still returns a Response to inspect, while network
        // failures are thrown to the caller.
        return RetrofitEngine.getNetApi().getAuthorizationSync(url, json2RequestBody(params)).execute();
    }

    /***
     * 生成转写任务
     *
     * @param url
     * @param params
     * @return
     * @throws Exception
     */
    public static Response<BaseResponse<TransferOrderCreateBean>> parrotOrders(String url, String params)
            throws Exception {
        // Same blocking pattern as getAuthorization; params must already be JSON text.
        return RetrofitEngine.getNetApi().parrotOrdersSync(url, json2RequestBody(params)).execute();
    }

    /***
     * 查询转写结果状态
     *
     * @param url
     * @return
     * @throws Exception
     */
    public static Response<BaseResponse<TransferOrderQueryBean>> getTranscriptQuery(String url) throws Exception {
        // No body is sent; the URL alone selects the task, and the call blocks until the server
        // replies.
        return RetrofitEngine.getNetApi().getTranscriptQuerySync(url).execute();
    }

    /***
     * 查询转写结果
     *
     * @param url
     * @param resultType
     * @return
     * @throws Exception
     */
    public static Response<BaseResponse<TransferOrderResultsBean>> getTranscriptResults(String url, int resultType)
            throws Exception {
        // resultType is forwarded unchanged; this class gives its values no meaning.
        return RetrofitEngine.getNetApi().getTranscriptResultsSync(url, resultType).execute();
    }

    /***
     * 设定用户选择转写结果文字的声道
     *
     * @param url
     * @return
     * @throws Exception
     */
    public static Response<BaseResponse<Object>> changeChannel(String url) throws Exception {
        // URL-only blocking call; the Response comes back unchecked, leaving status handling to
        // the caller.
        return RetrofitEngine.getNetApi().changeChannelSync(url).execute();
    }

    /***
     * 生成智能纪要
     *
     * @param url
     * @return
     * @throws Exception
     */
    public static Response<BaseResponse<DigestResult>> intelligentDigests(String url) throws Exception {
        // Same URL-only blocking pattern; the typed DigestResult is inside the returned
        // BaseResponse body.
        return RetrofitEngine.getNetApi().intelligentDigestsSync(url).execute();
    }

    /***
     * 上传音频完毕后调用此接口告之已上传
     *
     * @param url
     * @param params
     * @return
     * @throws Exception
     */
    public static Response<BaseResponse> audioUploadCallback(String url, String params) throws Exception {
        // Declared with the raw BaseResponse type, so the caller gets no typed payload from this
        // acknowledgement.
        return RetrofitEngine.getNetApi().audioUploadCallbackSync(url, json2RequestBody(params)).execute();
    }

    // -------------------------------------------cbb的接口----------------------------------------------------------------

    /***
     * 从云服务获取已上传的分片 cbb
     *
     * @param url
     * @param params
     * @param queryMap
     * @return
     * @throws Exception
     */
    public static Response<CbbBaseResponse<List<CbbUploadPartListBean>>> getCbbUploadPartList(String url,
            String params, Map<String, String> queryMap) throws Exception {
        // The JSON body and queryMap are both forwarded unchanged; no entry is validated here.
        return RetrofitEngine.getNetApi().getCbbUploadPartListSync(url, json2RequestBody(params), queryMap)
                .execute();
    }

    /***
     * cbb 完成了分段上传的操作，通知cbb进行合并
     *
     * @param url
     * @param params
     * @param queryMap
     * @return
     * @throws Exception
     */
    public static Response<CbbBaseResponse> cbbUploadPartComplete(String url, String params,
            Map<String, String> queryMap) throws Exception {
        // Blocking like the other cbb call; per its description it reports the part uploads as
        // finished, so it belongs after them.
        return RetrofitEngine.getNetApi().uploadPartCompleteSync(url, json2RequestBody(params), queryMap)
                .execute();
    }

    // -------------------------------------------cbb的接口----------------------------------------------------------------
    // -------------------------------------------角色识别接口----------------------------------------------------------------

    /***
     * 生成角色
     *
     * @param url
     * @param params
     * @return
     * @throws Exception
     */
    public static Response<BaseResponse<Object>> createOrderRoleSync(String url, String params) throws Exception {
        // Blocking POST of caller-built JSON; the payload type is Object, so the caller must
        // interpret the body itself.
        return RetrofitEngine.getNetApi().createOrderRoleSync(url, json2RequestBody(params)).execute();
    }

    /***
     * 查询生成后的角色结果
     *
     * @param url
     * @param resultType
     * @return
     * @throws Exception
     */
    public static Response<BaseResponse<TransferRoleResultsBean>> getRoleResultsSync(String url, int resultType)
            throws Exception {
        // resultType is forwarded unchanged, as in getTranscriptResults.
        return RetrofitEngine.getNetApi().getRoleResultsSync(url, resultType).execute();
    }

    // -------------------------------------------角色识别接口----------------------------------------------------------------

    // -------------------------------------------播放器页面接口----------------------------------------------------------------
    // 获取音频反馈类型列表
    public static void feedBackList(CustomObserver<PlayerFeedBackBean> observer) {
        // The last segment "audio_feedback" selects which config value the server returns.
        String url = ElsaViaSdk.getInstance().getBaseUrl() + "config/getConfigValue/audio_feedback";
        RetrofitEngine.getNetApi().feedBackList(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    // 提交音频反馈
    public static void audioFeedback(String json, CustomObserver<BaseResponseBiz> observer) {
        String url = ElsaViaSdk.getInstance().getBaseUrl() + "audioFeedback";
        // json is sent verbatim as the body.
        RetrofitEngine.getNetApi().audioFeedback(url, json2RequestBody(json)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    // ----------------------------------------------播放器页面接口----------------------------------------------------------------

    public static RequestBody json2RequestBody(String json) {
        if (json == null) return null;
        // A null string yields a null body instead of an empty one, and callers pass that null on
        // to the API method; any non-null string, even "" or invalid JSON, is wrapped unchecked
        // with the UTF-8 JSON media type.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    // 创建热词
    public static void createHotWords(String json, Callback<JsonObject> callback) {
        String url = ElsaViaSdk.getInstance().getBaseUrl() + "ParrotAIService/v1/createHotWords";
        // Posts to the createHotWords path, while createHotWordsV2 below uses the hotWord path
        // that queryHotWords also uses.
        RetrofitEngine.getNetApi().createHotWords(url, json2RequestBody(json)).enqueue(callback);
    }

    public static void createHotWordsV2(String json, Callback<JsonObject> callback) {
        String url = ElsaViaSdk.getInstance().getBaseUrl() + "ParrotAIService/v1/hotWord";
        RetrofitEngine.getNetApi().createHotWordsV2(url, json2RequestBody(json)).enqueue(callback);
    }

    // 查询热词列表
    public static void queryHotWords(Callback<JsonObject> callback) {
        String url = ElsaViaSdk.getInstance().getBaseUrl() + "ParrotAIService/v1/hotWord";
        RetrofitEngine.getNetApi().queryHotWords(url).enqueue(callback);
    }

    // 删除热词
    public static void clearHotWords(String hotWordId, Callback<JsonObject> callback) {
        // hotWordId is appended without encoding; a null ID becomes the literal segment "null"
        // through string concatenation.
        String url = ElsaViaSdk.getInstance().getBaseUrl() + "ParrotAIService/v1/delHotWord/" + hotWordId;
        RetrofitEngine.getNetApi().clearHotWords(url).enqueue(callback);
    }

    // -------------------------------------------其他接口----------------------------------------------------------------

    public static void requestProtoclLink(String url, CustomObserver<ProtocolInformation> observer) {
        // url is used as given, with no base URL added.
        RetrofitEngine.getNetApi().requestProtocolLink(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    public static void checkTokenValid(CustomObserver<TokenValidBean> observer) {
        // 判断token是否过期
        String url = ElsaViaSdk.getInstance().getBaseUrl() + "validate/token";
        RetrofitEngine.getNetApi().checkTokenValid(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    public static Map<String, String> getMethodForHmac(String loginRequestPath, String queryString) {
        // GET carries no body, so null is passed, and getRequestBasicParamsForHmac leaves
        // bodyString out of the signed map.
        return requestMethodForHmac("GET", null, loginRequestPath, queryString);
    }

    /***
     * 获取访问的hmac的相关参数
     *
     * @param requestType
     * @return
     */
    public static Map<String, String> requestMethodForHmac(String requestType, String requestParams, String requestPath,
            String queryString) {

        String uuid;
        // Each call takes RequestTimeSyncUtil's formatted request time and a new random ID from
        // AppConfig, so every map returned here carries its own pair.
        String requestHmacTime = RequestTimeSyncUtil.getInstance().getFormatRequestTime();
        uuid = AppConfig.getInstance().generateStringID();

        Map<String, String> hmacMap = getRequestBasicParamsForHmac(requestPath, requestType, requestParams,
                queryString, uuid, requestHmacTime);
        //获取硬件识别码deviceKey
        String deviceKey = AppConfig.getInstance().getDeviceKey();
        // The signature is computed over the whole field map using the device key from AppConfig.
        String localHmacKey = HmacLib.doFinal(hmacMap, deviceKey, 1);
        DebugLog.i(TAG, "localHmacKey: " + localHmacKey);

        Map<String, String> paramsPostMethodMap = new HashMap<>();
        // The random ID and time placed here are the same values that were signed, so they must go
        // out unchanged with a request whose path, method, body and query match the signed ones.
        paramsPostMethodMap.put("X-Random", uuid);
        paramsPostMethodMap.put("X-UTCTime", requestHmacTime);
        paramsPostMethodMap.put("signature", localHmacKey);

        return paramsPostMethodMap;
    }

    /**
     * Lets the caller supply the random ID and UTC time, so a signature can be produced for values
     * already chosen elsewhere; only the signature string is returned.
     */
    public static String getHmacString(String requestType, String requestParams, String requestPath, String queryString,
            String uuid, String utcTime) {

        Map<String, String> hmacMap = getRequestBasicParamsForHmac(requestPath, requestType, requestParams,
                queryString, uuid, utcTime);
        //获取硬件识别码deviceKey
        String deviceKey = AppConfig.getInstance().getDeviceKey();
        String localHmacKey = HmacLib.doFinal(hmacMap, deviceKey, 1);
        DebugLog.i(TAG, "localHmacKey: " + localHmacKey);
        return localHmacKey;
    }

    public static Map<String, String> getRequestBasicParamsForHmac(String requestPath, String requestType,
            String requestParamsForKey, String queryString, String randomUUID, String requestHmacTime) {

        Map<String, String> hmacMap = new HashMap<>();

        hmacMap.put("path", requestPath);//请求路径
        hmacMap.put("method", requestType);

        // The comparison ignores case, so "get" also omits the body; for any other method the body
        // is added even when null, since HashMap accepts null values.
        if (!"GET".equalsIgnoreCase(requestType)) {
            hmacMap.put("bodyString", requestParamsForKey);
        }

        hmacMap.put("queryString", queryString);
        // The device ID, SIM serial and the fixed device type "parrot" join the caller's values in
        // every signed map, so the signature depends on these too.
        hmacMap.put("X-Device-Id", AppConfig.getInstance().getIMEI());
        hmacMap.put("X-SN-Id", AppConfig.getInstance().getSimSerialNumber());
        hmacMap.put("X-Device-Type", "parrot");
        hmacMap.put("X-Random", randomUUID);
        hmacMap.put("X-UTCTime", requestHmacTime);
        DebugLog.i(TAG, hmacMap.toString());
        return hmacMap;
    }

    // -------------------------------------------其他接口----------------------------------------------------------------
    // ----------------------------------------------问题反馈----------------------------------------------------------------
    // Post on ParrotRecorderAdaptService/v1/feedback
    public static void postFeedBackProblem(final Activity activity, CustomObserver<BaseResponseBiz> customObserver,
            String qq, String phone, String email, String content) {
        // Builds the JSON from the Activity's package info and AppConfig identifiers, then
        // delegates to the URL-based overload.
        String postData = getFeedBackParams(activity, content, phone, qq, email);
        String url = ElsaViaSdk.getInstance().getBaseUrl() + "ParrotRecorderAdaptService/v1/feedback";
        postFeedBackProblem(url, postData, customObserver);
    }

    public static void postFeedBackProblem(String url, String requestParamsForKey,
            CustomObserver<BaseResponseBiz> observer) {
        RetrofitEngine.getNetApi().postFeedBackProblem(url, json2RequestBody(requestParamsForKey))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread(), false, 200).subscribe(observer);
    }

    private static String getFeedBackParams(Activity activity, String content, String phone, String qq, String email) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("hardwareType", Build.MODEL);
            jsonObject.put("sysVersion", SystemPropertyUtil.getSystemVersion());
            // If versionName is null, getVersion returns null and the "version" key is left out of
            // the object.
            jsonObject.put("version", getVersion(activity));
            jsonObject.put("content", content);
            // org.json drops keys whose value is null, so a null phone, qq or email is omitted
            // rather than sent as null.
            jsonObject.put("phone", phone);
            jsonObject.put("qQ", qq);
            jsonObject.put("email", email);
            jsonObject.put("iMEI", AppConfig.getInstance().getIMEI());
            jsonObject.put("sN", AppConfig.getInstance().getSimSerialNumber());
        } catch (Exception e) {
            // Any failure is only logged, and the partly filled object is still returned, so
            // fields put before the failure are kept.
            DebugLog.d("", "buildParam", e);
        }
        return jsonObject.toString();
    }

    private static String getVersion(Activity activity) {
        // Fallback kept when the package lookup throws NameNotFoundException; a found package
        // replaces it with its versionName, which may itself be null.
        String version = "1.0.1001";
        try {
            PackageManager packageManager = activity.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
            if (packInfo != null) version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
    // ----------------------------------------------问题反馈----------------------------------------------------------------
}
