package com.elsavia.sdk.engine_transfer.constant;

/**
 * function 转写SDK错误码配置
 */

public interface TransferErrorCode {

    /**
     * 成功
     */
    int SUCCESS = 0;

    /**** ------ 以下为TransferManager模块Error Code ------- **/
    // 转写SDK未做初始化
    int ERROR_INIT_NOT_FINISH = 100001;
    // 转写SDK处于Upgrade阶段中
    int ERROR_INIT_UPGRADE = 100002;

    /** ---- addTasks */
    // 参数错误
    int ERROR_ADD_PARAM = 200001;
    // 任务已达到最大数额
    int ERROR_ADD_MAX_TIME = 200002;
    // 任务已存在
    int ERROR_ADD_EXIST = 200003;
    // 未登陆
    int ERROR_ADD_LOGIN = 200004;
    // 后台状态
    int ERROR_ADD_SWITCH = 200005;

    /** ---- start */
    // 调用次数过多
    int ERROR_START_CALL_FAST = 300001;
    // 未登陆
    int ERROR_START_LOGIN = 300002;
    // 无任务
    int ERROR_START_NOT_TASK = 300003;
    // 任务处于工作中
    int ERROR_START_WORKING = 300004;

    /** ---- stop */
    // 调用次数过多
    int ERROR_STOP_CALL_FAST = 300011;

    /**** ------ 以下为UploadEngine模块Error Code ------- **/
    // 无网络
    int ERROR_UPLOAD_NOT_NET = 400001;
    // 录音文件未找到
    int ERROR_UPLOAD_FILE_NOT_FOUND = 400002;
    // 请求分片列表失败
    int ERROR_UPLOAD_REQUEST_PART_LIST = 400003;
    // 请求上传完成失败
    int ERROR_UPLOAD_REQUEST_COMPLETE = 400004;

    /**** ------ 以下为TransferEngine.createOrder模块Error Code ------- **/
    // 无网络
    int ERROR_ORDER_CREATE_NOT_NET = 500001;
    // 录音文件未找到
    int ERROR_ORDER_CREATE_AUDIO_NOT_FOUND = 500002;
    // 参数错误
    int ERROR_ORDER_CREATE_PARAM = 500003;
    // 请求失败(后台返回)
    int ERROR_ORDER_CREATE_REQUEST = 500004;

    /**** ------ 以下为TransferEngine.authorizationCbbFile模块Error Code ------- **/
    // 参数错误
    int ERROR_CBB_AUTH_PARAM = 600001;
    // 请求失败、或返回错误码(后台返回)
    int ERROR_CBB_AUTH_REQUEST = 600002;

    /**** ------ 以下为TransferEngine.topTranscriptTask Error Code ------- **/
    // 调用次数过多
    int ERROR_TOP_CALL_FAST = 700001;
    // 参数错误
    int ERROR_TOP_PARAM = 700002;
    // 任务不存在
    int ERROR_TOP_NOT_EXIST = 700003;
    // 任务已经存在
    int ERROR_TOP_ALREADY = 700004;

    /**** ------ 以下为TransferEngine.quickenTranscript Error Code ------- **/
    // 调用次数过多
    int ERROR_QUICKEN_CALL_FAST = 800001;
    // 参数错误
    int ERROR_QUICKEN_PARAM = 800002;
    // 无网络
    int ERROR_QUICKEN_NOT_NET = 800003;
    // 请求失败(后台返回)
    int ERROR_QUICKEN_REQUEST = 800004;
    // 已在加快转写
    int ERROR_QUICKEN_ALREADY = 800005;
    // 已完成
    int ERROR_QUICKEN_DONE = 800006;

    /**** ------ 以下为TransferEngine.queryTranscriptResult Error Code ------- **/
    // 转写结果为空
    int ERROR_QUERY_RESULT_NULL = 900001;
    // 转写中
    int ERROR_QUERY_RESULT_DOING = 900002;
    // 网络异常
    int ERROR_QUERY_RESULT_NOT_NET = 900003;
    // 请求失败(后台返回)
    int ERROR_QUERY_RESULT_REQUEST = 900004;
    // 保存失败
    int ERROR_QUERY_RESULT_SAVE = 900005;
    // 转写失败
    int ERROR_QUERY_RESULT_FAIL = 900006;

    /**** ------ 以下为TranscriptTranslateHandle Error Code ------- **/
    // 前台转译处理失败
    int ERROR_TRANSCRIPT_TRANSLATE_HANDLE_FAIL = 910001;

    /**** ------ SDK统一Code ------- **/
    // 未登陆
    int ERROR_UNLOGIN = 999996;
    // 未找到
    int ERROR_NOT_FOUND = 999997;
    // 参数错误
    int ERROR_PARAM = 999998;
    // 未知错误
    int ERROR_UNKNOWN = 999999;

}
