/*
 * Share types form a chain in which each value is the previous one plus 1, starting from 0. In
 * declaration order they run from 0 to 12. Inserting a constant in the middle shifts every later
 * value.
 */
package com.elsavia.sdk.engine_cloud.constant;

/**
 * @Title: CloudShareType.java
 * @Description: 上传分享类型
 */

public interface CloudShareType {

    int CLOUD_SHARE_AUDIO_AUDIO_TXT = 0;
    int CLOUD_SHARE_AUDIO_AUDIO = CLOUD_SHARE_AUDIO_AUDIO_TXT + 1;
    int CLOUD_SHARE_AUDIO_TXT = CLOUD_SHARE_AUDIO_AUDIO + 1;
    int CLOUD_SHARE_OCR_TXT = CLOUD_SHARE_AUDIO_TXT + 1;

    int CLOUD_SHARE_OCR_PIC_TXT = CLOUD_SHARE_OCR_TXT + 1;
    int CLOUD_SHARE_VIDEO_VIDEO_TXT = CLOUD_SHARE_OCR_PIC_TXT + 1;

    int CLOUD_SHARE_VIDEO_VIDEO = CLOUD_SHARE_VIDEO_VIDEO_TXT + 1;
    int CLOUD_SHARE_PICTURE = CLOUD_SHARE_VIDEO_VIDEO + 1;
    int CLOUD_SHARE_AUDIO_ROLE = CLOUD_SHARE_PICTURE + 1;
    int CLOUD_SHARE_TRANS_AUDIO_TXT = CLOUD_SHARE_AUDIO_ROLE + 1;

    int CLOUD_SHARE_TRANS_AUDIO = CLOUD_SHARE_TRANS_AUDIO_TXT + 1;
    int CLOUD_SHARE_TRANS_TXT = CLOUD_SHARE_TRANS_AUDIO + 1;

    /**
     * Last in the chain, so it resolves to 12. A new type appended after it would get 13.
     */
    int CLOUD_SHARE_OCR_EXCEL = CLOUD_SHARE_TRANS_TXT + 1;
}
