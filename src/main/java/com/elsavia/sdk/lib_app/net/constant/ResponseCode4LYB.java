package com.elsavia.sdk.lib_app.net.constant;

/**
 * 服务器响应码
 */
public class ResponseCode4LYB {
    /**成功*/
    public final static String SUCCESS = "000000";
    /**请求参数非法*/
    public final static String ERR_PARAM = "000001";
    /**用户反馈意见:请求参数非空*/
    public final static String ERR_FEEDBACK_CONTENT_LENGTH="000002";
    /**请求参数格式非法*/
    public final static String ERR_PARAMTER_FORMAT = "000003";
    /**请求参数格式不合法*/
    public final static String ERR_PARAMTER_FORMAT_INVALID = "000004";
    /**验证session错误*/
    public final static String ERR_CHECK_SESSION_ERROR = "000009";
    /**内容类型不合法,请求参数content type 错误*/
    public final static String ERR_CONTENT_TYPE = "010000";
    /**用户名不存在*/
    public final static String ERR_USER_NOT_EXIST = "100002";
    /**用户信息不存在*/
    public final static String ERR_USERINFO_NOT_EXIST = "100004";
    /**用户名已存在 (注册申请)*/
    public final static String ERR_USER_ALREADY_REG = "100005";
    /**用户名不存在 (修改密码)*/
    public final static String ERR_USER_NOT_REG = "100006";
    /**参数空异常*/
    public final static String ERR_PARAM_EMPTY_EXCEPTION = "101001";
    /**未找到该设备的录音记录*/
    public final static String ERR_NOT_RECORD_DEVICE = "110000";
    /**签名错误*/
    public final static String ERR_SIGNATURE = "600006";
    /**会话过期*/
    public final static String ERR_SESSION_EXPIRE = "999997";
    /**系统异常*/
    public final static String ERR_SYSTEM_EXCEPTION = "999999";
    /**imei不正确*/
    public final static String ERR_IMEI_INCORRECT = "110001";
    /**sn不正确*/
    public final static String ERR_SNID_INCORRECT = "110002";
    /**imei 与sn不对应*/
    public final static String ERR_IMEI_SNID_NON_CORRESPONDING = "110003";
    /**卡密/兑换码不正确*/
    public final static String ERR_CARD_KEY_INCORRECT = "110004";
    /**卡密/兑换码已经被领取*/
    public final static String ERR_CARD_DRAWN = "110005";
    /**没有领取记录*/
    public final static String ERR_NO_DRAW_RECORD = "110006";
    /**token 为空*/
    public final static String ERR_TOKEN_IS_NULL = "106000";
    /**token 过期*/
    public final static String ERR_TOKEN_EXPIRED = "106001";
    /**token 错误*/
    public final static String ERR_TOKEN_IS_WRONG = "106002";
    /**用户名不合法*/
    public final static String ERR_ILLEGAL_MOBILE= "102001";
    /**密码不合法*/
    public final static String ERR_ILLEGAL_PASSWORD= "102002";
    /**认证类型不合法*/
    public final static String ERR_ILLEGAL_AUTHORIZE= "102003";
    /**调用云平台失败, 请稍后再试*/
    public final static String ERR_CONNECT_TJ = "888888";
    /**验证码错误（注册和忘记密码）*/
    public final static String ERR_SMS_CAPTCHA= "300002";
    /**获取验证码次数超出限制（需图形验证码）*/
    public final static String ERR_SMS_CAPTCHA_LIMIT= "300003";
    /**验证码过期（注册和忘记密码）*/
    public final static String ERR_SMS_CAPTCHA_EXPIRE= "300004";
    /**没有获取过该手机号的验证码（注册和忘记密码）*/
    public final static String ERR_NONE_BOUND_MOBILE_CAPTCHA = "300005";
    /**验证码不合法*/
    public final static String ERR_INVIDE_SMS_CAPTCHA= "300006";
    /**用户发送短信，请求过于频繁*/
    public final static String SEND_SMS_FREQUENTLY = "300008";
    /**用户所在IP短时间内被锁定*/
    public final static String IP_LOCKED = "300009";
    /**调用短信接口失败。请稍后再试*/
    public final static String ERR_GET_SMS_FROM_ALIBABA = "330000";
    /**账号已存在，请前往登录页登录。*/
    public final static String  ERR_AUTH_FAILED = "304001";
    /**当前登录网络不稳定，请登录重试*/
    public final static String  ERR_AUTH_FAILED_LIMIT = "304002";
    /**因多次输入错误，您的账号已锁定，请稍后重新登录。*/
    public final static String ERR_LOGIN_FAILED_LIMIT = "304003";
    /**用户云空间容量不足*/
    public final static String USER_CLOUD_SPACE_INSUFFICIENT = "300001";
    /**非法地调用CBB云空间*/
    public final static String INVALID_INVOCATION_TO_CBB_CLOUD_SPACE = "320000";

    /**订单不存在*/
    public final static String ERR_ORDER_NOT_EXIST = "200001";

    /**认证失败*/
    public final static String AUTH_VALIDATE_FAILED = "600004";
    /**离线转写未回调*/
    public final static String AUDIO_NOT_CALLBACK = "600001";
    /**文件不存在*/
    public final static String AUDIO_NOT_EXIST = "600007";
    /**文件已经在转写队列*/
    public final static String ALREADY_IN_ORDER = "600008";
    /**不在当前月样品赠送时间内*/
    public final static String GIFT_RECEIVE_DISABLE = "600002";
    /**已领取该月份免费赠送的样品*/
    public final static String GIFT_ALREADY_RECEIVE = "600003";
    /**云空间不足，无法赠送样品*/
    public final static String GIFT_ERROR_CLOUD_SPACE_SIZE = "610001";
    /**用户云空间未进行激活*/
    public final static String USER_CLOUD_SPACE_NOT_ACTIVE = "300007";
    /**用户云空间未分配*/
    public final static String USER_CLOUD_SPACE_NOT_ALLOCATE = "310000";
    /**用户校验session调用账号系统接口失败*/
    public final static String ERR_FAILED_TO_VERIFY_SESSION = "400003";
    /**账号系统获取验证码接口失败*/
    public final static String ERR_ACCOUNT_SYSTEM_VERIFICATION_CODE_INTERFACE_FAILURE = "600017";
    /**百科转写未回调*/
    public final static String ERR_ORDER_NONE_REALTIME_TRANSLATE = "200002";
    /**调用天机行实时转写详情接口反馈错误*/
    public final static String ERR_GET_RESULT_OF_NONE_REALTIME_TRANSLATE_FROM_TJ = "200003";
    /**设备未备案*/
    public final static String ERROR_NOT_ACTIVE_DEVICE = "120000";
    /**硬件型号与机型不匹配*/
    public final static String ERROR_MODELTYPE_NOT_MATCH_MODEL = "120001";
}
