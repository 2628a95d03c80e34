/*
 * Used with retryWhen, it maps each upstream error either to a timer, which resubscribes after the
 * delay, or to an error, which ends the stream. mRetried belongs to the instance and is never
 * reset, so one instance shared by several subscriptions shares a single budget of three retries.
 */
package com.elsavia.sdk.lib_app.net.download.interceptor;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * retryWhen rule of the download: a connection failure or timeout is retried up to 3 times,
 * 3 s apart; any other error, and the last failure, end the download.
 */
public class RetryWhenNetworkException implements Function<Observable<Throwable>, ObservableSource<?>> {
    private static final String TAG = "RetryWhenNetwork";

    private final int mCount = 3;
    private final long mDelayMillis = 3000;
    private int mRetried = 0;

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) {
                boolean network = throwable instanceof ConnectException
                        || throwable instanceof SocketTimeoutException
                        || throwable instanceof TimeoutException;
                // The fourth network failure, or an exception of any other type, passes through
                // unchanged.
                if (network && mRetried < mCount) {
                    mRetried++;
                    DebugLog.d(TAG, "retry " + mRetried + " after " + throwable);
                    // The timer's single emission is what makes retryWhen resubscribe.
                    return Observable.timer(mDelayMillis, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
