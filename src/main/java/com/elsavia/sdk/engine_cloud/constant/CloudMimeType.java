/*
 * String tags compared with CloudInfo.getMimeType(). ShareManager uses TXT, OCR, XLSX and MP4 to
 * choose its re-upload rules.
 */
package com.elsavia.sdk.engine_cloud.constant;

/**
 * @Title: CloudMimeType.java
 * @Description: 上传文件类型
 */
public interface CloudMimeType {

    //文件类型
    String AUDIO = "audio";
    String OCR = "ocr";
    String VIDEO = "video";

    // 文件后缀
    String AAC = "aac";
    String WAV = "wav";
    String TXT = "txt";
    String DOC = "doc";
    String JPG = "jpg";
    String MP4 = "mp4";
    String GP3 = "3gp";
    String XLSX = "xlsx";
}
