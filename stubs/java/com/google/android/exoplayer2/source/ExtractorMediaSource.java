package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Stand-in for ExoPlayer 2.9's ExtractorMediaSource (the library is not served): the media at a
 * URI, read through a data source factory. The stand-in SimpleExoPlayer opens the URI itself, so
 * only the URI is kept.
 */
public final class ExtractorMediaSource {

    private final Uri uri;

    private ExtractorMediaSource(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /** Builds ExtractorMediaSources that read through one data source factory. */
    public static final class Factory {

        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri);
        }
    }
}
