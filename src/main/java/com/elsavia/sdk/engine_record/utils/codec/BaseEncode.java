/*
 * Thin wrapper that owns a MediaEncode built from a MediaFormat and an optional PCM data listener,
 * and forwards path, start, stop and listener calls to it. If construction throws, the error is
 * logged and the encoder stays null, so every later call does nothing.
 */
package com.elsavia.sdk.engine_record.utils.codec;

import android.annotation.TargetApi;
import android.media.MediaFormat;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;

@TargetApi(24)
public class BaseEncode {
    private final String TAG = "BaseEncode";
    private MediaEncode mediaEncode = null;
    private MediaFormat mediaFormat = null;

    public BaseEncode(MediaFormat mediaFormat, MediaEncode.EncodePcmDataListener dataListener) {
        try {
            this.mediaEncode = new MediaEncode(mediaFormat, dataListener);
            this.mediaFormat = mediaFormat;
        } catch (Exception e) {
            DebugLog.e("BaseEncode", "", e);
        }
    }

    public BaseEncode(MediaFormat mediaFormat) {
        this(mediaFormat, null);
    }

    /**
     * Empty paths are not forwarded to the encoder.
     */
    public void setEncodePath(String filePath) {
        if (!StringUtil.isEmpty(filePath) && this.mediaEncode != null) {
            this.mediaEncode.setEncodePath(filePath);
        }
    }

    public void startEncode() {
        if (this.mediaEncode != null) {
            this.mediaEncode.startEncode();
        }
    }

    /**
     * Forwards to MediaEncode.stopDecode; nothing held by this wrapper changes.
     */
    public void stop() {
        if (this.mediaEncode != null) {
            this.mediaEncode.stopDecode();
        }
    }

    public void setEncodeListenr(MediaEncode.EncodeListener listenr) {
        if (this.mediaEncode != null) {
            this.mediaEncode.setEncodeListenr(listenr);
        }
    }
}
