/*
 * Builds the addresses the SDK's network code uses, as static String fields. Absolute addresses
 * join one of three prefixes read from ElsaViaSdk (base, web-socket or web) with a service path.
 * The other fields are bare paths or query pieces to be joined elsewhere, some with a leading
 * slash and some without. Fields set from plain literals are compile-time constants that Java
 * copies into every class that reads them, so changing one means rebuilding those classes. The
 * joined fields are read at run time and make this class load.
 */
package com.elsavia.sdk.lib_app.net.constant;

import com.elsavia.sdk.lib_app.ElsaViaSdk;

/**
 * All fields are read once, when this class is first loaded. ElsaViaSdk must already hold its
 * base, web-socket and web URLs by then, and later changes to them are not seen here.
 */
public class BliUrlConstant {
    /**
     * The prefix is joined with no separator, so the base URL has to end in a slash. With base
     * "B/" this gives "B/XFTJService/", with "B" it gives "BXFTJService/", and a null base gives
     * "nullXFTJService/".
     */
    public static final String BASE_URL = ElsaViaSdk.getInstance().getBaseUrl() + "XFTJService/";

    public static final String BASE_URL_INVOICE_SERVICE = ElsaViaSdk.getInstance().getBaseUrl() + "InvoiceService/";

    public static final String BASE_URL_STORE_ORDER_SERVICE = ElsaViaSdk.getInstance().getBaseUrl() + "StoreOrderService/";

    public static final String BASE_URL_TRANSLATION_SERVICE = ElsaViaSdk.getInstance().getBaseUrl() + "TranslationService/";

    /**
     * Same stem as BASE_URL_ORDERSERVICE below, with the "parrotOrders/" segment added; the next
     * field adds "parrotAudios/" instead.
     */
    public static final String BASE_URL_ORDER_SERVICE = ElsaViaSdk.getInstance().getBaseUrl() + "ParrotRecorderAdaptService/v1/parrotOrders/";

    public static final String BASE_URL_ORDERAUDIO_SERVICE = ElsaViaSdk.getInstance().getBaseUrl() + "ParrotRecorderAdaptService/v1/parrotAudios/";

    public static final String BASE_URL_ORDERSERVICE = ElsaViaSdk.getInstance().getBaseUrl() + "ParrotRecorderAdaptService/v1/";

    public static final String BASE_URL_CONFIG_SERVICE = ElsaViaSdk.getInstance().getBaseUrl() + "ConfigService/";

    public static final String BSAE_URL_ACCOUNT_SERVICE = ElsaViaSdk.getInstance().getBaseUrl() + "AccountService/v1/";

    /**
     * Uses v2 of the account service where BSAE_URL_ACCOUNT_SERVICE uses v1;
     * BSAE_URL_ACCOUNT_SERVICE_USER_INFO below is a path under this v2 stem.
     */
    public static final String BSAE_URL_ACCOUNT_SERVICE_USERINFO = ElsaViaSdk.getInstance().getBaseUrl() + "AccountService/v2/";

    public static final String BASE_URL_SHAREORDER_SERVICE = ElsaViaSdk.getInstance().getBaseUrl() + "ShareAudioService/v1/";

    /**
     * A fixed literal not joined to the SDK base URL, so it stays the same whatever base the SDK
     * holds.
     */
    public static final String BASE_URL_SHAREORDER = "https://files.example/ShareAudioService/v1/";

    //一句话体验时长
    public static final String BASE_URL_HARDACTION_SERVICE = ElsaViaSdk.getInstance().getBaseUrl() + "NewPromotionService/v1/";

    public static final String BASE_URL_UPLOAD_SERVICE = ElsaViaSdk.getInstance().getBaseUrl() + "AudioStreamService/v1/";

    public static final String BASE_URL_PROMOTION_SERVICE = ElsaViaSdk.getInstance().getBaseUrl() + "PromotionService/v1/";

    public static final String BASE_URL_MEET_SERVICE = ElsaViaSdk.getInstance().getBaseUrl() + "MeetingService/v1/";

    public static final String BASE_URL_NOTITY = ElsaViaSdk.getInstance().getBaseUrl() + "NoticeService/v1/";

    /**
     * Ends in "cloud_file", while the delete address differs only by a trailing "s". Neither ends
     * in a slash, so an id appended to either needs its own separator.
     */
    public static final String BASE_CLOUD_CREATE_URL = ElsaViaSdk.getInstance().getBaseUrl() + "CloudSpaceService/v1/cloud_file";
    public static final String BASE_CLOUD_DELETE_URL = ElsaViaSdk.getInstance().getBaseUrl() + "CloudSpaceService/v1/cloud_files";
    public static final String BASE_CLOUD_UPLOAD_URL = ElsaViaSdk.getInstance().getBaseUrl() + "CloudStreamService/v1/cloud_files";

    //实时转写
    public static final String BASE_WEBSOCKET_ORDER = ElsaViaSdk.getInstance().getBaseUrl() + "ParrotRecorderAdaptService/v1/parrotOrders/realTimeOrders";
    /**
     * Built on the web-socket prefix, unlike BASE_WEBSOCKET_ORDER above, which uses the base URL.
     * The trailing "?" lets query parameters such as "a=1&b=2" be appended directly.
     */
    public static final String WEBSOCKET_URL_MONEY = ElsaViaSdk.getInstance().getWebSocketUrl() + "RealTimeTranscriptService/v1/start?";
    public static final String WEBSOCKET_URL_FIVE_TEST = ElsaViaSdk.getInstance().getWebSocketUrl() + "RealTimeTranscriptService/v2/startTrial?";

    /**
     * Host-free and starting with a slash, like the send-SMS, captcha-login, user-info and
     * PARROT_VIP_SERVICE paths. The other bare paths here have no leading slash, so each must be
     * joined to a prefix of the matching form to avoid a doubled or missing slash.
     */
    public static final String BASE_URL_VALIDITY = "/ParrotRecorderAdaptService/v1/validity";
    /**
     * 用户中心相关
     */
    public interface LOGIN_PW_PATH {
        /**
         * The "2" here matches TYPE_PHONE_PASSWORD_LOGIN, just as LOGIN_PATH pairs "method=1" with
         * TYPE_PHONE_CODE_LOGIN "1".
         */
        String PW_LOGIN_QUERY_STRING = "method=2";
        //密码登录
        String TYPE_PHONE_PASSWORD_LOGIN = "2";
    }

    /**
     * Interface fields are implicitly public, static and final, so these are constants read as
     * LOGIN_PATH.NAME.
     */
    public interface LOGIN_PATH {
        //短信验证码登录
        String TYPE_PHONE_CODE_LOGIN = "1";
        String AUTH_LOGIN_SUFFIX = "/";
        String AUTH_LOGIN_SUFFIX_WENHAO = "?";
        String AUTH_LOGIN_PHONE = "phone=";

        /**
         * Ends with "phone=", so the number goes straight after it, and it has no leading slash.
         */
        String AUTH_LOGIN_URL = "sms/login/send?phone=";
        String AUTH_LOGIN_QUERY_STRING = "method=1";
    }

    /*账户服务*/
    public static final String BSAE_URL_ACCOUNT_SERVICE_PATH = "AccountService/v1/accounts/login";

    //发送短信接口
    public static final String BASE_URL_ACCOUNT_SERVICE_SEND_VERFY_PATH = "/AccountService/v1/sms/login/send";

    //短信登录接口
    public static final String BSAE_URL_ACCOUNT_SERVICE_CAPTCHA_LOGIN = "/AccountService/v1/captcha/login";

    public static final String BSAE_URL_ACCOUNT_SERVICE_CAPTCHA_LOGIN_TOKEN = "AccountService/v1/captcha/login/token";

    /**
     * Ends in a slash so a further segment can follow. The _PATH field below is the same path
     * without that slash, and the _TOKEN field above adds "/token".
     */
    public static final String BSAE_URL_ACCOUNT_SERVICE_CAPTCHA_LOGIN_CAPTCHA = "AccountService/v1/captcha/login/";

    public static final String BSAE_URL_ACCOUNT_SERVICE_CAPTCHA_LOGIN_CAPTCHA_PATH = "AccountService/v1/captcha/login";

    public static final String BSAE_URL_ACCOUNT_SERVICE_USER_INFO = "/AccountService/v2/users/currentUser";

    public static final String BSAE_URL_ACCOUNT_SERVICE_CLOUD_SPACE = "CloudSpaceService/v1/cloud_space";

    public static final String BSAE_URL_ROLESERVICE_USER_ROLES = "RoleService/v1/currentUser/roles";

    //订单接口
    public static final String BASE_URL_STORORDER_PAGE = "ParrotRecorderAdaptService/v1/storOrder/page";

    //服务时长剩余时间查询
    public static final String BASE_URL_TRANS_TIME_REMAIN = "ParrotRecorderAdaptService/v1/currentUser/parrotQuotas/remain";

    //帮助
    public static final String HELP_URL = ElsaViaSdk.getInstance().getParrotWebUrl() + "parrot/html/agreement/help.html";

    //服务价格
    public static final String PRICE_URL = "https://portal.example/XFTJOffic/help/help_charge.html";

    public interface CLOUD_SPACE_REQUEST {
        String PARROT_ACTIONS = "parrotActions";
    }

    /*转写相关*/

    /**
     * 获取服务时长
     */
    public static final String BSAE_URL_PARROT_VIP_SERVICE = ElsaViaSdk.getInstance().getBaseUrl() + "ParrotRecorderAdaptService/v1/";

    /**
     * The same path as BSAE_URL_PARROT_VIP_SERVICE without its prefix, but with a leading slash.
     */
    public static final String PARROT_VIP_SERVICE = "/ParrotRecorderAdaptService/v1/";


    public static final String BASE_URL_CREATEHOTWORDS = "ParrotAIService/v1/createHotWords";

    //购买套餐
    public static final String BASE_URL_TO_VIP = "https://portal.example/parrotH5";


    //套餐跳转没有开通过套餐的进入

    public static final String RIGHT_PURCHASE_URL = ElsaViaSdk.getInstance().getParrotWebUrl() + "parrot/index.html?buyType=meal";

    //开通过套餐的进入
    public static final String EVER_VIP_RIGHT_PURCHASE_URL = ElsaViaSdk.getInstance().getParrotWebUrl() + "parrot/index.html";

    //有音符没开通过套餐的
    public static final String NEVER_VIP_GOTO_URL = ElsaViaSdk.getInstance().getParrotWebUrl() + "parrot/index_buy.html";

    /*转写H5等相关协议*/

    //隐私政策等与拼接相关的路径
    public static final String INTENT_PRIVACY_URL_PATH = "parrot/html/agreement/privacy.html";
    public static final String INTENT_PROBLEM_URL_PATH = "parrot/html/agreement/help.html";

    /**
     * INTENT_PRIVACY_URL_PATH is a literal constant, so its position in the file does not affect
     * this value.
     */
    public static final String INTENT_PRIVACY_URL = ElsaViaSdk.getInstance().getParrotWebUrl() + INTENT_PRIVACY_URL_PATH;
    /**
     * Starts with "?", so it fits only an address that has no query yet, such as
     * INTENT_PRIVACY_URL or INTENT_PLATFORM_URL.
     */
    public static final String PROTOCOL_URL_SUFFIX = "?isShowTitle=true";

    public static final String BASE_URL_MISSERVICE_PATH = "ParrotRecorderAdaptService/v1/feedback";

    public static final String INTENT_PLATFORM_URL_PATH = "parrot/html/agreement/platform.html";

    public static final String INTENT_PLATFORM_URL = ElsaViaSdk.getInstance().getParrotWebUrl() + INTENT_PLATFORM_URL_PATH;

    /**
     * Base prefix plus BASE_URL_MISSERVICE_PATH, which has no leading slash, so the result has a
     * single separator when the base ends in one.
     */
    public static final String BASE_URL_MISSERVICE = ElsaViaSdk.getInstance().getBaseUrl() + BASE_URL_MISSERVICE_PATH;

    public static final String BASE_URL_PROTOCOL_LINK = "ParrotRecorderAdaptService/v1/protocalInformations";


    /**
     * 版本更新
     */
    //获取版本
    public static final String OTA_GET_VERSION_URL = ElsaViaSdk.getInstance().getBaseUrl() + "UpdateService/v1/updates/hardware/deltaPatch/check";

    //下载安装包
    public static final String OTA_DOWNLOAD_URL = ElsaViaSdk.getInstance().getBaseUrl() + "UpdateService/v1/packages/";
}
