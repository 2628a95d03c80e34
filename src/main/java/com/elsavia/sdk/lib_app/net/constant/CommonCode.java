/*
 * Defines result codes as String constants grouped in three nested classes: Parrot, Cloud and
 * WebSocket. Because the codes are strings, they are compared as text and keep their leading
 * zeros, so "010000" and "10000" are different codes. Within each group every value is distinct.
 * Across groups, though, one value often has different names: "300001" is
 * USER_CLOUD_SPACE_INSUFFICIENT in Parrot, ERROR_FILE_UNIQUE in Cloud and UTC_SIGNATURE_TIMEOUT in
 * WebSocket. For that reason the group must be chosen before a code is looked up.
 */
package com.elsavia.sdk.lib_app.net.constant;

/**
 * Holds only nested classes of static final literals, which Java copies into callers at compile
 * time, so a changed value requires the callers to be rebuilt.
 */
public class CommonCode {

    /**
     * SUCCESS is "000000" here, in Cloud and WebSocket, and in OperationResponseCode.CODE_SUCCESS,
     * so a success check gives the same answer whichever of these constants it uses.
     */
    public static class Parrot {
        /* 成功 */
        public static final String SUCCESS = "000000";

        /* ********************  4** 客户端错误  ***************************** */
        public static final String ERR_PARAM = "000001";

        /**
         * Together with ERR_PARAM these run from "000001" to "000004".
         * ERR_PARAMETER_FORMAT_INVALID appears with the same value in Cloud and WebSocket.
         */
        public static final String ERR_FEEDBACK_CONTENT_LENGTH = "000002";

        public static final String ERR_PARAMETER_FORMAT = "000003";

        public static final String ERR_PARAMETER_FORMAT_INVALID = "000004";

        // 系统异常
        public static final String ERR_SYSTEM_EXCEPTION = "999999";

        /**
         * Same value as Cloud.PARAM_NULL_ERROR and OperationResponseCode.OVERTRY_NEEDCODE.
         */
        public static final String ERR_PARAM_EMPTY_EXCEPTION = "101001";

        // 请求方式异常
        public static final String ERR_REQUEST_METHOD_EXCEPTION = "202002";

        // 非法用户状态
        public static final String ERR_ILLEGAL_USER_STATE = "100004";


        // token相关
        public static final String ERR_TOKEN_IS_NULL = "106000";

        /**
         * The three token codes "106000", "106001" and "106002" have the same names and values in
         * Parrot, Cloud and WebSocket, so a token failure matches the same way whichever group is
         * checked.
         */
        public static final String ERR_TOKEN_EXPIRED = "106001";

        public static final String ERR_TOKEN_IS_WRONG = "106002";

        /* ********************  11** 数据库异常  ***************************** */
        // 记录仪设备未注册
        public static final String ERR_NOT_RECORD_DEVICE = "110000";
        // 签名错误
        public static final String ERR_SIGNATURE = "600006";
        //用户不存在
        public static final String ERR_USER_NOT_EXIST = "100002";
        /**
         * Six characters with a leading zero; parsing it as a number gives 10000, which no longer
         * matches the string.
         */
        public static final String ERR_CONTENT_TYPE = "010000";
        //手机号格式异常
        public static final String ERR_ILLEGAL_MOBILE = "102001";
        //手机号重复
        public static final String ERR_DUPLICATE_MOBILE = "103000";
        //短信接口服务异常
        public static final String ERR_GET_SMS_FROM_ALIBABA = "330000";
        //请求过于频繁
        public static final String ERR_GET_SMS_FROM_ALIBABA_TIMES_LIMITED = "330001";
        //短信验证码异常
        public static final String ERR_SMS_CAPTCHA = "300002";
        //密码格式错误
        public static final String ERR_ILLEGAL_PASSWORD = "102002";
        //空密码
        public static final String ERR_BLANK_PASSWORD = "102012";
        //短信验证码 检测超限次数
        public static final String ERR_SMS_CAPTCHA_LIMIT = "300003";
        /**
         * Same value as OperationResponseCode.INVALID_CODE and
         * OperationResponseCode.CARD_OVER_TIME.
         */
        public static final String ERR_SMS_CAPTCHA_EXPIRE = "300004";
        //授权失败
        public static final String ERR_AUTH_FAILED = "304001";
        //用户基本信息未创建
        public static final String ERR_USER_INFO_NOT_EXIST = "100014";

        //用户未注册
        public static final String ERR_USER_NOT_REG = "100006";
        //未激活设备
        public static final String ERROR_NOT_ACTIVE_DEVICE = "120000";
        //不匹配的设备和套餐
        public static final String ERROR_MODEL_TYPE_NOT_MATCH_MODEL = "120001";

        //设备未注册或注册过期
        public static final String ERR_ACTIVE_DEVICE = "110007";


        // 免费账户空间不足
        public static final String USER_CLOUD_SPACE_INSUFFICIENT = "300001";
        // 用户云空间未分配
        public static final String USER_CLOUD_SPACE_NOT_ALLOCATE = "310000";
        // 用户开通云空间失败
        public static final String USER_CLOUD_SPACE_NOT_ACTIVE = "300007";
        // 用户已经领取免费的云空间
        public static final String GIFT_ALREADY_RECEIVE = "600003";
        public static final String ERR_GIFT_RECEIVE = "660000";
        // 激活码异常
        public static final String GIFT_ERROR_CLOUD_SPACE_SIZE = "610001";
        // 用户已经接收过激活码
        public static final String GIFT_RECEIVE_DISABLE = "600002";

        //短信验证接口 短信请求频繁
        public static final String SEND_SMS_FREQUENTLY = "300008";
        //短信验证接口 ip被封
        public static final String IP_LOCKED = "300009";
        //短信验证接口 该用户被锁定，请通过短信方式登录
        public static final String USER_LOCKED_DO_SMS_LOGIN = "300010";

        //实时提醒错误
        public static final String ERROR_YUJI_INVALID_NOTIFY = "400001";

        //邮箱验证码验证过期
        public static final String ERR_EMAIL_CAPTCHA_EXPIRE = "500000";

        //邮箱验证码验证错误
        public static final String ERR_EMAIL_CAPTCHA = "500001";

        //邮箱不正确
        public static final String ERR_EMAIL_ISNULL = "500002";

        //请求过于频繁
        public static final String EMAIL_TOO_FREQUENTLY_SENDING = "500003";

        //邮箱格式异常
        public static final String EMAIL_FORMAT_INCORRECT = "500005";

        //邮箱已经绑定
        public static final String EMAIL_BOUND = "500006";

        //当前用户没有推送权限
        public static final String EMAIL_NOT_ACCOUNT_NUMBER = "500007";

        //发送天气提醒没有参数
        public static final String WEATHER_NOT_PARAM = "500008";

        //发送天气提醒超过次数
        public static final String EMAIL_SEND_TRANSFINITE = "500009";

        //分享邮箱发送失败
        public static final String EMAIL_SEND_SHARE_ERROR = "500010";

        //当前无数据可用
        public static final String NOT_DATA = "500011";
    }

    /**
     * Cloud reuses several Parrot values for other outcomes. For example, "300007" is
     * USER_CLOUD_SPACE_NOT_ACTIVE in Parrot but ERROR_ORDER_DETAIL here, and "400001" is
     * ERROR_YUJI_INVALID_NOTIFY there but ERROR_ORDER_NOT_EXISTS here.
     */
    public static class Cloud {

        /* 成功 */
        public static final String SUCCESS = "000000";


        /* ********************  9** 网络异常  ***************************** */
        public static final String ERROR = "999999";

        /**
         * ERROR, SERVICE_ERROR, ERROR_REMOTE_SERVICE and the signature codes fall in the "9999xx"
         * range. OperationResponseCode uses that range under other names; there, "999998" is
         * CODE_ILEAGAL_REQUEST.
         */
        public static final String SERVICE_ERROR = "999998";

        /* ********************  4** 客户端错误  ***************************** */

        public static final String ERROR_REMOTE_SERVICE = "999991";

        // 没有权限 操作失败
        public static final String ERROR_SIGNATURE_ERROR = "999993";

        // 签名过期
        public static final String ERROR_SIGNATURE_EXPIRE_ERROR = "999994";

        /**
         * param error
         */
        public static final String PARAM_ERROR = "000001";

        /**
         * Same value as Parrot.ERR_PARAM_EMPTY_EXCEPTION.
         */
        public static final String PARAM_NULL_ERROR = "101001";

        /**
         * Same value as OperationResponseCode.ORDER_NOT_EXIT.
         */
        public static final String ERROR_DEVICE_ID = "200001";

        /**
         * 订单不存在
         */
        public static final String ERROR_ORDER_NOT_EXISTS = "400001";

        /**
         * 没有权限
         */
        public static final String INSUFFICIENT_PRIVILEGE = "100019";

        //用户不存在
        public static final String ERR_USER_NOT_EXIST = "100002";

        /* ********************  4** 客户端错误  ***************************** */
        public static final String ERR_PARAMETER_FORMAT_INVALID = "000004";

        // 非法用户状态
        public static final String ERR_ILLEGAL_USER_STATE = "100004";


        // token相关
        public static final String ERR_TOKEN_IS_NULL = "106000";

        public static final String ERR_TOKEN_EXPIRED = "106001";

        public static final String ERR_TOKEN_IS_WRONG = "106002";

        /**
         * 文件唯一索引异常
         */
        public static final String ERROR_FILE_UNIQUE = "300001";

        /**
         * 加急转写排队
         */
        public static final String ERROR_EXPEDITE_TRANSCRIPT = "300006";

        /**
         * 加急转写完成
         */
        public static final String ERROR_EXPEDITE_FINISH = "300010";

        /**
         * 订单详情
         */
        public static final String ERROR_ORDER_DETAIL = "300007";

        /**
         * 转写结果
         */
        public static final String ERROR_AUDIO_RESULT = "300008";

        /**
         * 加急转写中
         */

        public static final String ERROR_EXPEDITE_PROCESSING = "300009";

        /**
         * 订单未完成
         */
        public static final String ERROR_ORDER_NOT_COMPLETE = "400002";

        /**
         * Apart from SUCCESS, PARAM_ERROR and ERR_PARAMETER_FORMAT_INVALID, this is the only Cloud
         * code in the "0000xx" range.
         */
        public static final String CREATE_HOT_WORDS_FAIL = "000013";

        /**
         * 音频不存在
         */
        public static final String AUDIO_NOT_EXIST = "600007";

        /**
         * 上传文件后缀名错误
         */
        public static final String ERROR_AUDIO_EXTENSION = "100010";

    }

    /**
     * WebSocket codes vary in length. ERR_CODE_PARAMETER, ENGINE_INITIALIZE_FAIL and
     * NO_AVAILABLE_ENGINE have five characters ("37000" to "37002") while the rest have six, so no
     * fixed width can be assumed.
     */
    public static class WebSocket {

        /* 成功 */
        public static final String SUCCESS = "000000";


        /* ********************  9** 网络异常  ***************************** */
        public static final String UNKNOWN_ERROR = "999999";


        /* ********************  4** 客户端错误  ***************************** */
        public static final String ERR_CODE_PARAMETER = "37000";

        /**
         * 引擎初始化失败
         */
        public static final String ENGINE_INITIALIZE_FAIL = "37001";

        /**
         * 无可用引擎
         */
        public static final String NO_AVAILABLE_ENGINE = "37002";

        /**
         * 超出服务允许的并发量
         */
        public static final String EXCEED_SPEED_LIMIT = "100001";

        /**
         * 音频解码错误
         */
        public static final String DECODE_ERROR = "100021";

        /**
         * 传的时间是utc时间或者utc时间戳参数，服务器收到的时间超过3分钟
         */
        public static final String UTC_SIGNATURE_TIMEOUT = "300001";

        /**
         * 连接引擎异常,code<300
         */
        public static final String CONN_ENGINE_ERROR = "340006";


        /**
         * 试用时长用完
         */
        public static final String TRY_TEST_TIME_LIMIT = "340007";

        /**
         * 引擎处理超时
         */
        public static final String TIMEOUT_WITH_ENGINE = "340008";


        /**
         * 签名验证失败
         */
        public static final String ERR_SIGNATURE = "600006";

        /**
         * 记录仪为注册
         */
        public static final String ERR_NOT_RECORD_DEVICE = "110000";


        /**
         * 会话过期
         */
        public static final String ERR_SESSION_EXPIRE = "302001";

        //用户不存在
        public static final String ERR_USER_NOT_EXIST = "100002";

        /* ********************  4** 客户端错误  ***************************** */
        public static final String ERR_PARAMETER_FORMAT_INVALID = "000004";

        // 非法用户状态
        public static final String ERR_ILLEGAL_USER_STATE = "100004";


        // token相关
        public static final String ERR_TOKEN_IS_NULL = "106000";

        public static final String ERR_TOKEN_EXPIRED = "106001";

        /**
         * Like the rest of the token codes, this matches Parrot and Cloud. In this group,
         * ERR_SESSION_EXPIRE "302001" also has the same value as
         * OperationResponseCode.SESSION_ID_NOEXIST.
         */
        public static final String ERR_TOKEN_IS_WRONG = "106002";

    }

}
