/*
 * Collects the string keys that name request parameters, grouped by feature area under its
 * comments: common fields, login and registration, hot words, orders, coupons, quotas, invoices,
 * offers, version checks, feedback, offline packs, cloud transfer, device registration,
 * transcription and judicial hot words, feature values, image translation and language detection.
 * Every member is an interface constant, implicitly public static final, and is read as
 * RequestParams.name without an instance. Most values equal their field names. The exceptions are
 * url, whose key is "requestUrl", and the fields noted below. The three int constants near the end
 * give the procType values 0, 1 and 2.
 */
package com.elsavia.sdk.lib_app.net.constant;

/**
 * Renaming a field only changes how Java code refers to it. Changing its string value changes the
 * key itself, and every caller that uses the field then produces the new key.
 */
public interface RequestParams {

    /**
     * 通用字段
     */
    String url = "requestUrl";

    String phone = "phone";
    String base = "base";
    String param = "param";
    String aid = "aid";
    String apn = "apn";
    String imei = "imei";
    String ua = "ua";
    String osid = "osid";
    String df = "df";

    /**
     * 登录，注册请求参数字段
     */
    String userId = "userId";
    String userName = "userName";
    String userAccount = "userAccount";
    String smsCaptcha = "smsCaptcha";
    String type = "type";
    String transcriptResult = "transcriptResult";
    String resultType = "resultType";
    /**
     * The field name is capitalised but its key is the lowercase "translation"; Java names are
     * case-sensitive, so there is no RequestParams.translation to use instead.
     */
    String Translation = "translation";
    String original = "original";
    String password = "password";
    String verifyCode = "verifyCode";
    String loginFrom = "loginFrom";
    String regFrom = "regFrom";
    String actionType = "actionType";
    /**
     * login through corpRegist hold words equal to their own field names; they sit in the login
     * group next to actionType, but nothing in this interface ties them to it.
     */
    String login = "login";
    String corpLogin = "corpLogin";
    String changePassword = "changePassword";
    String changeCorpPassword = "changeCorpPassword";
    String regist = "regist";
    String corpRegist = "corpRegist";
    String captcha = "captcha";
    String captchaString = "captchaString";
    String token = "token";
    String flowNo = "flowNo";
    String newPwd = "newPwd";
    /**
     * 热词表添加
     */
    String name = "name";
    String status = "status";
    String types = "types";

    /**
     * 订单
     */
    String orderId = "orderId";
    String offset = "offset";
    String limit = "limit";
    String createTimeBegin = "createTimeBegin";
    String createTimeEnd = "createTimeEnd";
    String audioId = "audioId";
    String orderIds = "orderIds";
    String audioName = "audioName";
    String audioPath = "audioPath";
    String audioSize = "audioSize";
    String audioTime = "audioTime";
    String audioDuration = "audioDuration";
    String isLast = "isLast";
    String blockIndex = "blockIndex";
    String orderType = "orderType";
    /**
     * Named orderlanguage, but the key it holds is plain "language".
     */
    String orderlanguage = "language";
    String orderName = "orderName";
    String orderFrom = "orderFrom";
    String outputType = "outputType";
    String professionalField = "professionalField";
    String keywords = "keywords";
    String hotWords = "hotWords";
    String hotWordId = "hotWordId";
    String files = "files";
    String file = "file";
    String result = "result";

    /**
     * 优惠券
     */
    String cardNo = "cardNo";
    String isAll = "isAll";
    String isValid = "isValid";
    String coupons ="coupons";
    String coupon = "coupon";
    String couponId = "couponId";

    /**
     * 配额
     */
    String quotas ="quotas";
    String quota = "quota";
    String quotaId = "quotaId";
    String quotaType = "quotaType";

    /**
     * 发票
     */
    String invoice = "invoice";

    /**
     * 特惠
     */
    String channel = "channel";
    String productId = "productId";

    String products = "products";
    String quantity ="quantity";
    String productType ="productType";
    String productCount = "productCount";
    String count = "count";
    String price = "price";

    /**
     * 版本检查
     */
    String platform = "platform";
    String version = "version";

    /**
     * 反馈，建议
     */
    String content = "content";

    /**
     * 离线语音包
     */
    String downloadPath = "downloadPath";
    String localFileSize = "localFileSize";

    /**
     * From here to nickName the keys carry no group comment; they cover audio ids, SMS, store
     * orders, trade info, translation input and profile details.
     */
    String audiouuid = "audiouuid";
    String needSms ="needSms";
    String smsPhone ="smsPhone";
    /**
     * Named cardorder, but the key it holds is "storeOrderCreateInfoDTO", so search by that value
     * when tracing where the key is used.
     */
    String cardorder = "storeOrderCreateInfoDTO";
    String id = "id";
    String storeOrderId = "storeOrderId";
    String tradeInfo = "tradeInfo";
    String tradeType = "tradeType";
    String inputContent = "inputContent";
    String from = "from";
    String to = "to";
    String translationPreInfo = "translationPreInfo";
    String documentId = "documentId";
    String gender = "gender";
    String birthday = "birthday";
    String address = "address";
    String industry = "industry";
    String getObjectFrom = "getObjectFrom";
    String companyName = "companyName";
    String occupation = "occupation";
    String qq = "qq";
    String email = "email";
    String nickName = "nickName";

    /**
     * 网盘传输
     */
    String audioTempname = "audioTempname";
    String fileId = "fileId";
    String fileDuration = "fileDuration";
    String deviceId = "deviceId";

    /**
     * 云空间业务接口
     */
    String fileName = "fileName";
    String fileSize = "fileSize";
    String size = "size";
    String crc32 = "crc32";
    String chunkIndex = "chunkIndex";
    String totalChunk = "totalChunk";
    String chunkSize = "chunkSize";
    String duration = "duration";
    String signature = "signature";

    /**
     * 注册设备
     */
    String hardwareType = "hardwareType";
    String sysVersion = "sysVersion";
    /**
     * qQ, iMEI and sN differ from qq and imei only in letter case, so each yields a different key
     * string; pick the field whose exact casing the request needs.
     */
    String qQ = "qQ";
    String iMEI = "iMEI";
    String sN = "sN";

    /**
     * 通用转写热词
     */
    String maxSegNum = "maxSegNum";
    String minSegNum = "minSegNUm";
    String segWeight = "segWeight";


    /**
     * 司法热词
     */
    String roleType = "roleType";
    String roleNum = "roleNum";

    /**
     * 特征值
     */
    String objectId = "objectId";
    String soundBearingObjectId = "soundBearingObjectId";

    /**
     * 图片翻译
     */
    String audioSource = "audioSource";
    String translateLanguage  ="translateLanguage";

    /**
     * 转写处理流程类型
     */
    String procType = "procType";
    /**
     * 转写-上传关闭处理流程
     */
    int procType_off = 0;
    /**
     * 转写-上传开启软件流程
     */
    int procType_soft_on = 1;
    /**
     * 转写-上传开启常规流程
     */
    int procType_regular_on = 2;

    /**
     * 多音字  家族热词
     */
    String featureIds = "featureIds";

    /**
     * 语种识别
     */
    String languageType = "languageType";

}
