/*
 * Error codes are plain ints grouped by range: 0 means success, 1xxxxx covers initialisation,
 * 2xxxxx adding a task, 30000x starting, 30001x stopping, 4xxxxx uploading, 5xxxxx status checks,
 * and 99999x general or server-side failures.
 */
package com.elsavia.sdk.engine_cloud.constant;

/**
 * 错误码
 */
public interface CloudErrorCode {

    /**
     * Only this value means success. Every other constant here is a distinct failure code.
     */
    int SUCCESS = 0;

    //初始化错误码
    int ERROR_INIT_NOT_FINISH = 100001;
    int ERROR_INIT_UPGRADE = 100002;
    int ERROR_INIT_PARAM = 100003;

    //任务添加错误码
    int ERROR_ADD_PARAM = 200001;
    int ERROR_ADD_MAX_TIME = 200002;
    int ERROR_ADD_EXIST = 200003;
    int ERROR_ADD_LOGIN = 200004;

    //任务开始错误码
    int ERROR_START_CALL_FAST = 300001;
    int ERROR_START_LOGIN = 300002;
    int ERROR_START_NOT_TASK = 300003;
    int ERROR_START_WORKING = 300004;
    int ERROR_START_PARAM = 300005;
    //任务停止错误码
    int ERROR_STOP_CALL_FAST = 300011;
    int ERROR_STOP_PARAM = 3000012;

    //上传audio错误码
    int ERROR_UPLOAD_NOT_NET = 400001;
    int ERROR_UPLOAD_FILE_NOT_FOUND = 400002;
    int ERROR_UPLOAD_REQUEST_PART_LIST = 400003;
    int ERROR_UPLOAD_REQUEST_COMPLETE = 400004;

    //状态查询错误码
    int ERROR_CHECK_STATE_NOT_NET = 500001;
    int ERROR_CHECK_STATE_LOGIN = 500002;
    int ERROR_CHECK_STATE_PARAM = 500003;
    int ERROR_CHECK_STATE_REQUEST = 500004;
    int ERROR_CHECK_STATE_TIMEOUT = 500005;
    int ERROR_CHECK_STATE_DEVICE = 500006;

    //服务器返回，云空间未激活
    int ERROR_CLOUD_NOT_ACTIVE = 999994;

    /**
     * 上传内容超出空间限制
     */
    int ERROR_NOT_SPACE = 999995;

    int ERROR_UNLOGIN = 999996;
    int ERROR_NOT_FOUND = 999997;
    int ERROR_PARAM = 999998;
    /**
     * Highest code in the general block, above ERROR_PARAM, ERROR_NOT_FOUND and ERROR_UNLOGIN.
     */
    int ERROR_UNKNOWN = 999999;
}
