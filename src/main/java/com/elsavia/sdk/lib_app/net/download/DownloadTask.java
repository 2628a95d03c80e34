/*
 * Runs one resumable HTTP download whose state lives in a DownloadInfo record, loaded from or
 * saved to DownloadCacheHelper by id. Setters fill the record, then start() or restart() pass it
 * to startDownload. That method builds a fresh OkHttp client and Retrofit service, requests the
 * remaining bytes with a Range header, writes the body to disk on an IO thread and reports to a
 * DownloadObserver on the main thread. The record, listener list and Disposable are shared across
 * calls, so pause(), reset() and delete() act on whatever download start() last launched.
 */
package com.elsavia.sdk.lib_app.net.download;

import android.text.TextUtils;

import com.elsavia.sdk.lib_app.databases.bean.DownloadInfo;
import com.elsavia.sdk.lib_app.databases.bean.DownloadStatus;
import com.elsavia.sdk.lib_app.net.download.exception.DownloadException;
import com.elsavia.sdk.lib_app.net.download.exception.StorageException;
import com.elsavia.sdk.lib_app.net.download.interceptor.DownloadInterceptor;
import com.elsavia.sdk.lib_app.net.download.interceptor.RetryWhenNetworkException;
import com.elsavia.sdk.lib_app.net.download.utils.FileUtil;
import com.elsavia.sdk.lib_app.net.download.utils.IOUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import static com.elsavia.sdk.lib_app.net.download.constants.DownloadConstants.BASE_DOWNLOAD_URL;

public class DownloadTask {
    private static final String TAG = "DownloadTask";

    private List<IDownloadListener> mListeners;
    /**
     * Holds id, url, folder, file name, sizes and status; the same instance is passed to the
     * observer and written back to the cache.
     */
    private DownloadInfo mDownloadInfo;
    private DownloadCacheHelper mCacheHelper;
    /**
     * Subscription of the running download, kept so pause() can dispose it; it is replaced on
     * every startDownload.
     */
    private Disposable mDisposable;

    /**
     * Applied to connect, read and write timeouts when startDownload builds the client, so
     * timeout() only affects downloads started after it is called.
     */
    private long mTimeout = 10L;
    private TimeUnit mTimeUnit = TimeUnit.SECONDS;


    /**
     * A stored record for this id is reused with its saved currentSize and status, so a later
     * start() resumes from there; otherwise a blank IDLE record is created.
     */
    public DownloadTask(String id) {
        mListeners = new ArrayList<>();
        mCacheHelper = DownloadCacheHelper.getInstance();
        mDownloadInfo = mCacheHelper.queryById(id);
        if (null == mDownloadInfo) {
            mDownloadInfo = new DownloadInfo();
            mDownloadInfo.setId(id);
            mDownloadInfo.setDownloadStatus(DownloadStatus.IDLE);
        }
    }

    public DownloadTask url(String url) {
        if (!TextUtils.isEmpty(url))
            mDownloadInfo.setUrl(url);
        return this;
    }

    public DownloadTask type(String type) {
        if (!TextUtils.isEmpty(type))
            mDownloadInfo.setType(type);
        return this;
    }

    public DownloadTask md5(String md5) {
        if (!TextUtils.isEmpty(md5))
            mDownloadInfo.setMd5(md5);
        return this;
    }

    public DownloadTask size(long size) {
        mDownloadInfo.setTotalSize(size);
        return this;
    }

    /**
     * Adds a trailing separator, so "a/b" becomes "a/b/". The file path is recomputed here and
     * again in fileName(), so whichever of the two is called last decides the final path.
     */
    public DownloadTask folder(String folder) {
        if (!TextUtils.isEmpty(folder)) {
            if (!folder.endsWith(File.separator)) {
                folder += File.separator;
            }
            mDownloadInfo.setFolder(folder);
            mDownloadInfo.setFilePath(folder + mDownloadInfo.getFileName());
        }
        return this;
    }

    public DownloadTask fileName(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            // 去掉开头的分隔符，再拼接到目录后面
            if (fileName.startsWith(File.separator)) {
                fileName = fileName.substring(1);
            }
            mDownloadInfo.setFileName(fileName);
            mDownloadInfo.setFilePath(mDownloadInfo.getFolder() + fileName);
        }
        return this;
    }

    public DownloadTask timeout(long timeout, TimeUnit timeUnit) {
        mTimeout = timeout;
        mTimeUnit = timeUnit;
        return this;
    }

    public DownloadTask extraObject1(Object extraObject1) {
        mDownloadInfo.setExtraObject1(extraObject1);
        return this;
    }

    public DownloadTask extraObject2(Object extraObject2) {
        mDownloadInfo.setExtraObject2(extraObject2);
        return this;
    }

    public DownloadTask extraObject3(Object extraObject3) {
        mDownloadInfo.setExtraObject3(extraObject3);
        return this;
    }


    public DownloadTask addListener(IDownloadListener listener) {
        // The contains check keeps the same listener from being added, and so notified, twice.
        if (null != mListeners && !mListeners.contains(listener)) {
            DebugLog.d(TAG, "addListener() listener = " + listener);
            mListeners.add(listener);
        }
        return this;
    }

    /**
     * Replaces every registered listener with this one.
     */
    public DownloadTask setListener(IDownloadListener listener) {
        if (null != mListeners) {
            DebugLog.d(TAG, "addListener() listener = " + listener);
            mListeners.clear();
            mListeners.add(listener);
        }

        return this;
    }

    public DownloadInfo getDownloadInfo() {
        return mDownloadInfo;
    }

    public void start() {
        startDownload(mDownloadInfo);
    }

    /**
     * Deletes the partial file and zeroes currentSize, so the new request starts at byte 0; total
     * size is set to -1 so a stale length cannot match the file in the finished check.
     */
    public void restart() {
        if (null == mDownloadInfo) {
            return;
        }
        if (mDownloadInfo.getDownloadStatus() == DownloadStatus.DOWNLOADING) {
            pause();
        }
        IOUtils.delFileOrFolder(mDownloadInfo.getFilePath());
        mDownloadInfo.setTotalSize(-1L);
        mDownloadInfo.setFraction(0F);
        mDownloadInfo.setCurrentSize(0L);
        mDownloadInfo.setDownloadStatus(DownloadStatus.IDLE);

        startDownload(mDownloadInfo);
    }

    /**
     * Same clearing as restart() but keeps totalSize and does not start a download.
     */
    public void reset() {
        if (null == mDownloadInfo) {
            return;
        }
        if (mDownloadInfo.getDownloadStatus() == DownloadStatus.DOWNLOADING) {
            pause();
        }
        IOUtils.delFileOrFolder(mDownloadInfo.getFilePath());
        mDownloadInfo.setFraction(0F);
        mDownloadInfo.setCurrentSize(0L);
        mDownloadInfo.setDownloadStatus(DownloadStatus.IDLE);
    }

    public void pause() {
        if (null == mDownloadInfo) {
            return;
        }
        if (mDownloadInfo.getDownloadStatus() == DownloadStatus.PAUSE) {
            DebugLog.d(TAG, "pause() pausing, do nothing");
            return ;
        }
        // Disposing cancels the subscription; the status is then set to PAUSE, and currentSize
        // keeps its last value for a later resume.
        if (null != mDisposable) {
            mDisposable.dispose();
        }
        mDownloadInfo.setDownloadStatus(DownloadStatus.PAUSE);
    }

    public void delete(boolean isDeleteFile) {
        if (mDownloadInfo.getDownloadStatus() == DownloadStatus.DOWNLOADING) {
            pause();
        }
        // Removes both the stored record and the manager's entry for this id; the file is kept
        // unless isDeleteFile is true.
        mCacheHelper.delete(mDownloadInfo.getId());
        DownloadManager.getInstance().removeTask(mDownloadInfo.getId());

        if (isDeleteFile)
            IOUtils.delFileOrFolder(mDownloadInfo.getFilePath());
    }

    /**
     * Persists the record as it is now, including progress, so a new DownloadTask with this id can
     * resume.
     */
    public void save() {
        if (mDownloadInfo != null) {
            mCacheHelper.insertOrReplace(mDownloadInfo);
        }
    }

    private void startDownload(final DownloadInfo info) {
        if (!checkParam(info)) {
            DebugLog.e(TAG, "you must set param(id、url、folder and filename) before start");
            return;
        }

        // 正在下载，不管了
        if (info.getDownloadStatus() == DownloadStatus.DOWNLOADING) {
            DebugLog.d(TAG, "startDownload() downloading, do nothing");
            return ;
        }

        File file = new File(info.getFilePath());
        // Counts as finished only if the status is at or beyond FINISH and the file on disk has
        // exactly totalSize bytes. Listeners are then told directly and no request is made.
        if (info.getDownloadStatus().getValue() >= DownloadStatus.FINISH.getValue() && file.exists()
                && file.length() == info.getTotalSize()) {
            DebugLog.d(TAG, "startDownload() download finished!");
            for (IDownloadListener listener : mListeners) {
                listener.onDownloadComplete(info);
            }
            return ;
        } else {
            info.setDownloadStatus(DownloadStatus.DOWNLOADING);
        }

        // 断点续传的起始位置
        final long startPosition = info.getCurrentSize();
        final DownloadObserver downloadObserver = new DownloadObserver(info, mListeners);
        // The interceptor gets the same observer that ends the chain below, together with the
        // start offset.
        DownloadInterceptor interceptor = new DownloadInterceptor(startPosition, downloadObserver);
        // 手动创建一个OkHttpClient并设置超时时间
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(mTimeout, mTimeUnit);
        builder.readTimeout(mTimeout, mTimeUnit);
        builder.writeTimeout(mTimeout, mTimeUnit);
        builder.addInterceptor(interceptor);

        // 建立Retrofit对象
        Retrofit retrofit = new Retrofit.Builder().client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BASE_DOWNLOAD_URL)
                .build();

        DownloadService service = retrofit.create(DownloadService.class);

        mDisposable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Runs on subscription, so the DOWNLOADING status is stored before any bytes
                // arrive.
                mCacheHelper.insertOrReplace(info);
                // 开始位置小于0，断点已失效
                if (startPosition < 0) {
                    emitter.onError(DownloadException.BREAKPOINT_EXPIRED());
                    return;
                }

                // 之前有下载过（不管完整还是不完整）
                if (startPosition > 0 && !TextUtils.isEmpty(info.getFilePath())) {
                    File file = new File(info.getFilePath());
                    if (!file.exists()) {
                        emitter.onError(DownloadException.BREAKPOINT_NOT_EXIST());
                        return;
                    }
                }

                if (!FileUtil.createFolder(info.getFolder())) {
                    emitter.onError(StorageException.NOT_AVAILABLE());
                }

                // 判断当前是否已经下载过，并是完整的，如果是那么就直接返回了
                File file = new File(info.getFilePath());
                if (file.exists() && file.length()== info.getTotalSize()) {
                    emitter.onComplete();
                }
                emitter.onNext(0);
                emitter.onComplete();
            }
        }).flatMap(new Function<Integer, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(Integer integer) throws Exception {
                // The full file URL is passed per call, so the Retrofit base URL is not part of
                // the request path.
                return service.download("bytes=" + startPosition + "-", info.getUrl());
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).retryWhen(new RetryWhenNetworkException())
                .map(new Function<ResponseBody, DownloadInfo>() {
                    @Override
                    public DownloadInfo apply(ResponseBody responseBody) throws Exception {
                        DebugLog.d(TAG, "apply() responseBody = " + responseBody );

                        // Runs on the IO thread, as set by subscribeOn, so file writing stays off
                        // the main thread; info is passed along with the body and file.
                        FileUtil.writeCache(responseBody, new File(info.getFilePath()), info);
                        return info;
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        DebugLog.d(TAG, "doOnComplete() id = " + info.getId());
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLog.d(TAG, "doOnError() id = " + info.getId());
                    }
                }).observeOn(AndroidSchedulers.mainThread(), false, 200)
                .subscribeWith(downloadObserver);
    }


    /**
     * Requires id, url, folder and file name to be non-empty; size, type and md5 are optional.
     */
    private boolean checkParam(DownloadInfo info) {
        DebugLog.d(TAG, "checkParam: ");
        if (null == info) {
            return false;
        }
        DebugLog.d(TAG, "checkParam: " + info.toString());
        if (TextUtils.isEmpty(info.getId()) || TextUtils.isEmpty(info.getUrl())) {
            return false;
        }
        if (TextUtils.isEmpty(info.getFolder()) || TextUtils.isEmpty(info.getFileName())) {
            return false;
        }

        return true;
    }
}
