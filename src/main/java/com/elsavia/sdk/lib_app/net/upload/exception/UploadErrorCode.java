/*
 * Negative integer codes for upload failures: -1xxx values cover local problems, and -2xxx values
 * cover errors returned by the server interface.
 */
package com.elsavia.sdk.lib_app.net.upload.exception;

public class UploadErrorCode {

    //上传的错误码

    //本地文件不存在
    public static final int FILE_NOT_EXIST = -1001;
    //未联网
    public static final int FAIL_NOT_NET = -1002;

    //接口返回错误
    public static final int RESPONSE_UNKONW = -2001;

}
