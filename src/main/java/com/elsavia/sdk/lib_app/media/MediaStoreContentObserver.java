package com.elsavia.sdk.lib_app.media;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/**
 * Observes a MediaStore URI and forwards each change to its listener.
 */
public class MediaStoreContentObserver extends ContentObserver {

    private IMediaStoreListener mListener;

    /**
     * @param handler  where onChange runs; null runs it on the notifying thread
     * @param listener gets each change
     */
    public MediaStoreContentObserver(Handler handler, IMediaStoreListener listener) {
        super(handler);
        mListener = listener;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        if (null != mListener) {
            mListener.onChange(selfChange, uri);
        }
    }
}
