package com.elsavia.sdk.engine_transfer.constant;

import com.elsavia.sdk.lib_app.ElsaViaSdk;

/**
 * function 转写SDK
 */

public class TransferConstant {

    /**
     * BASE_URL_PARROT is read once, when this class is first loaded. ElsaViaSdk must already hold
     * its base URL by then. A later change to the base URL reaches none of the constants below,
     * because they are all built from this value.
     */
    public static final String BASE_URL_PARROT = ElsaViaSdk.getInstance().getBaseUrl();
    public static final String URL_PARROT_AUTH = BASE_URL_PARROT + "AuthorizationService/getAuthorization";

    public static final String URL_PARROT_UPLOAD_CALLBACK = BASE_URL_PARROT + "ParrotRecorderAdaptService/v1/audioUploadCallback";

    /*** 提交录音转写订单 */
    public static final String URL_PARROT_CREATE_ORDER = BASE_URL_PARROT + "ParrotAIService/v1/parrotOrders";

    /*** 查看订单*/
    public static final String URL_PARROT_TRANSCRIPT_QUERY = BASE_URL_PARROT + "ParrotAIService/v1/parrotOrders/";
    /*** 录音转写结果*/
    public static final String URL_PARROT_TRANSCRIPT_RESULT = BASE_URL_PARROT + "ParrotAIService/v1/parrotAudios/";

    /*** 加快转写进度 */
    public static final String URL_PARROT_QUICKEN_ORDER = BASE_URL_PARROT + "ParrotAIService/v1/parrotAudios/";

    /*** 录音文件摘要接口 */
    public static final String URL_PARROT_DIGESTS = BASE_URL_PARROT + "ParrotAIService/v1/orders/";

    /*** 添加角色 */
    public static final String URL_PARROT_CREATE_ROLE = BASE_URL_PARROT + "ParrotAIService/v1/order/role";
    /*** 获取角色结果 */
    public static final String URL_PARROT_ROLE_RESULT          = BASE_URL_PARROT + "ParrotAIService/v1/order/";

    /*** CBB分片上传相关 */
    private static final String BASE_URL_CBB = "https://cbb-test.example/CloudBaseServer";
    public static final String URL_CBB_GET_PART_LIST = BASE_URL_CBB + "/cbb/file/getPartList";
    public static final String URL_CBB_UPLOAD_ONE_PART = BASE_URL_CBB + "/cbb/file/uploadOnePartAndClean";
    public static final String URL_CBB_UPLOAD_COMPLETE = BASE_URL_CBB + "/cbb/file/uploadPart/complete";
    /**
     * Clean time in seconds: 60 * 60 * 24 * 7 = 604800, which is seven days.
     */
    public static final int CBB_UPLOAD_CLEAN_TIME = 60 * 60 * 24 * 7;

}
