/*
 * Checked exception for upload failures; its static factories each build a new instance with a
 * fixed English message, and the constructor takes any other message.
 */
package com.elsavia.sdk.lib_app.net.upload.exception;

public class UploadException extends Exception {


    public UploadException(String detailMessage) {
        super(detailMessage);
    }

    public static UploadException UNKNOWN(){
        return new UploadException("unknown exception!");
    }


    public static UploadException FILE_NOT_EXIST(){
        return new UploadException("breakpoint file does not exist!");
    }
}
