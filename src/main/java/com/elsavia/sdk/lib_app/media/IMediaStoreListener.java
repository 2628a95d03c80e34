package com.elsavia.sdk.lib_app.media;

import android.net.Uri;

/**
 * MediaStore监听接口
 */
public interface IMediaStoreListener {
    /**
     * MediaStore监听
     *
     * @param selfChange 是否是app内部更改
     * @param uri        MediaStore的uri
     */
    void onChange(boolean selfChange, Uri uri);
}
