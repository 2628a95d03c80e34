/*
 * Collects response codes as interface constants, which are implicitly public, static and final;
 * most are six-character strings. Unlike the CommonCode groups, values repeat within this one
 * interface: "300001" is both CODE_CLOUD_NOT_SPACE and LOGIN_ERROR_CODE. A matched value therefore
 * does not show on its own which named case it is. Also, two such constants cannot both be case
 * labels in one switch, because Java rejects duplicate labels.
 */
package com.elsavia.sdk.lib_app.net.constant;

public interface OperationResponseCode {
    /**
     * The only int here. It cannot match any of the String codes through equals, since an Integer
     * -1 is never equal to a String.
     */
    int CODE_ERROR = -1;
    /**
     * Five characters, so it differs from "000001" (CODE_CAPATCHA_ISEMPTY and ERROR_000001).
     */
    String NET_ERROR = "00001";
    String LABEL_RECY_IS_NULL="00002";//用户标签信息为空

    /**
     * Same value as the SUCCESS constants in CommonCode.
     */
    String CODE_SUCCESS = "000000";
    String CODE_CLOUD_NOT_SPACE = "300001";

    String CODE_CLOUD_NOT_ACTIVE = "300007";

    String CODE_GIVED = "500005";

    String CODE_UNPERFECTED = "500006";

    String CODE_GIFT_FAILURE = "500002"; //激活码赠送失败


    String CODE_CODE_ISUSED = "000004";

    String CODE_ERROR_CODE = "100004";
    String USER_NAME_FORMATTER_INVALID = "100011";
    String USER_NAME_FORMATTER_EXCEPTION = "102001";
    String USER_REGISTERED = "100013";

    /**
     * 校验登录错误三次
     */
    String ERROR_PASSWORD = "100009";
    /**
     * 账户不存在
     **/
    String ERROR_USERNAME = "100008";
    /**
     * 用户状态已经被锁定
     **/
    String LOGIN_USER_LOCK = "100010";
    //输入的都没有错误，只是错误用户名或密码
    String ERROR_USER_PASSWORD = "100012";

    String LOGIN_ERROR_CODE = "300001";

    /**
     * Also the value of PAY_CODE_SUCCESS and CODE_FAST_ALREADY below.
     */
    String LOGIN_INVALID_CODE = "300009";

    /*验证码错误*/
    String ERROR_CODE = "300002";

    String ERROR_CODE_INVALIED = "300006";

    String INVALID_CODE = "300004";

    /**
     * 登录超过三次
     */
    String TRYLOGIN_OVERTIME = "304003";
    /**
     * 登录超过三次需要验证码
     */
    String TRYLOGIN_OVERTIME_THREE = "304002";
    /**
     * Same value as CommonCode.Parrot.ERR_PARAM_EMPTY_EXCEPTION.
     */
    String OVERTRY_NEEDCODE = "101001";

    /*会话TOKEN数量超过限制 */
    String SESSION_TOKEN_LIMIT = "999995";

    /**
     * Shares "300003" with CARD_HAS_PARTICIED below. The card codes continue to "300006",
     * overlapping INVALID_CODE ("300004") and ERROR_CODE_INVALIED ("300006").
     */
    String LOGIN_CODE_OVERTRYTIME = "300003";

    /**
     * 卡管理服务
     */
    //卡邀请无法参与,限制政策
    String CARD_HAS_PARTICIED = "300003";
    //助力失败,过期
    String CARD_OVER_TIME = "300004";
    //卡绑定失败
    String CARD_HAS_BOUND = "300005";
    //卡使用失败
    String CARD_USEQUOTA = "300006";

    /*会话ID错误*/
    String SESSION_ID_INVALID = "999997";

    /*会话ID过期*/
    String SESSION_ID_OVERTIME = "100003";

    /*会话异常*/
    String SESSION_ID_EXCEPTION = "100001";

    /*会话不存在*/
    String SESSION_ID_NOEXIST = "302001";

    /**
     * 相关返回码统一定义，不同服务类存在相同的返回码时进行统一定义
     */
    //验证码为空
    String CODE_CAPATCHA_ISEMPTY = "000001";

    //账户中用户名或密码错误
    String CODE_NAME_OR_PASSWORD_ERROR = "100001";

    //账户不存在
    String CODE_ACOUNT_ISNOT_EXIST = "100006";

    //账户名或者密码非法
    String CODE_NAME_OR_PASSWORD_ILLEGAL = "100007";

    /**
     * Same value as ERROR_USERNAME above; CODE_ERROR_PHONE_NUMBER and ERROR_PASSWORD share
     * "100009" in the same way.
     */
    String CODE_LOGIN_USER_LOCK = "100008";

    String CODE_ERROR_PHONE_NUMBER = "100009";
    //已注册用户(登录时才会返回)
    String CODE_REGISTERED_USER = "100010";

    //订单不存在
    String ORDER_NOT_EXIT = "200001";
    //订单已删除
    String ORDER_ALREADY_DELETE = "400002";

    /*验证码为空或无效*/
    String CODE_NOEMPTY = "300007";

    //服务时长不足
    String CODE_OVERRATE = "300011";

    //暂无服务时长
    String CODE_OVERTATE_2 = "300012";

    //用户无权限或并发过高
    String CODE_NORIGHT="100019";

    //无权限访问
    String CODE_NOACCESS="900015";

    //本会话订单信息不存在或未上传到云平台
    String ORDER_EXCEPTION = "200004";
    //服务器内部错误
    String CODE_SERVER_ERROR = "999999";
    //客户取消
    String CODE_CANCEL="999404";

    //订单进行中
    String PAY_CODE_DOING = "300008";
    //订单完成
    String PAY_CODE_SUCCESS = "300009";

    //音频文件未上传到保存服务
    String UPLOAD_AUDIO_ERROR="200008";
    //音频文件数据块组装不完整
    String UPLOAD_AUDIO_BLOCK_ERROR="200010";
    //音频文件数据已经上传到保存服务
    String UPLOAD_AUDIO_ALREADY="200007";

    //  录音笔已绑定其他账号
    String ALREADY_BUG = "400011";
    //  服务器版本不兼容固件版本,需要更新转写支持服务器
    String ALTER_UPDATE = "000009";

    //    设备获取云服务配置参数出错
    String ERROR_000001 = "000001";

    // AI属性设置错误
    String ERROR_200010 = "200010";

    //  listId不存在
    String ERROR_200012 = "200012";

    //    不支持的翻译参考
    String ERROR_0012 = "0012";

    //不支持的场景
    String ERROR_0013 = "0013";

    //不支持的语言
    String ERROR_0014 = "0014";

    //意外错误
    String ERROR_9999 = "9999";

    //不支持的质量控制模式
    String ERROR_0015 = "0015";

    //正常
    String ERROR_0000 = "0000";
    //本地时间戳过久
    String CODE_LOCAL_TIME_ERROR = "110004";

    //设备时间戳过久，客户端时间同步一点时间，也不能超过阈值
    String CODE_DEVICE_CHECK_ERROR_ACCOUNT = "999996";
    //设备时间戳过久，客户端时间同步一点时间，也不能超过阈值
    String CODE_DEVICE_CHECK_ERROR = "100002";

    //每天只能发送  次验证码
    String SEND_VERFIED_CODE_MAX_TIME = "100000";

    /**
     * Also the value of CommonCode.Cloud.SERVICE_ERROR.
     */
    String CODE_ILEAGAL_REQUEST = "999998";

    String CODE_ILEAGAL_REQUEST_RESOURCE = "999995";
    //会话异常请重新同步设备服务器时间
    String CODE_SESSION_EXCEPTION_DEVICE_CHECK_ERROR = "999994";

    //服务未准备好,请稍后再试
    String ERROR_CLOUD_SPACE = "988888";

    /**
     * Also the value of CODE_FAST_DONE below.
     */
    String ERROR_TRANSFER_TIME = "300010";

    /**
     * The only one-character code here, and no other constant shares its value.
     */
    String LOGIN_EXCEPTION = "1";

    //姓名或密码错误
    String ERROR_USER_PASSWORD_CODE = "304001";

    //临时摘要写入数据库售后处理中[（）待写入数据库])
    String CODE_DIGESTS_WAIT_ERROR = "999963";

    //已开始处理请勿重复处理[数据已存在
    String CODE_FAST_ALREADY = "300009";

    //已完成的加急或加急任务找不到对应音频
    String CODE_FAST_DONE = "300010";

    //上次未完成且不可重新生成
    String COED_FILE_NOT_EXIST = "410002";

    //角色已存在
    String CODE_ROLE_TASK_EXIST = "300202";

}
