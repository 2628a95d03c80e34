/*
 * Turns a protocol type number into a local copy of its web page in two asynchronous steps. First
 * the protocol link list is fetched from the request engine and the entry of the wanted type is
 * picked, then that page is handed to the download manager. Outcomes of both steps go to the
 * caller's observer: success as a DownloadPathBean holding the saved file path, failure with the
 * error's message and code. The context is needed both for the inner observer and to find the
 * app's files directory.
 */
package com.elsavia.sdk.module_account.business.login;

import android.content.Context;

import com.elsavia.sdk.lib_app.account.RequstEngine;
import com.elsavia.sdk.lib_app.databases.bean.DownloadInfo;
import com.elsavia.sdk.lib_app.net.CustomObserver;
import com.elsavia.sdk.lib_app.net.constant.BliUrlConstant;
import com.elsavia.sdk.lib_app.net.domain.ProtocolInformation;
import com.elsavia.sdk.lib_app.net.download.DownloadManager;
import com.elsavia.sdk.lib_app.net.download.IDownloadListener;
import com.elsavia.sdk.module_account.domain.DownloadPathBean;

import java.io.File;

/**
 * Implements ISimpleWeb.Presenter, keeping the context and view given at construction. The page
 * of a protocol type is looked up in the protocol links and downloaded into the app's files.
 */
public class SimpleWebPresenter implements ISimpleWeb.Presenter {
    private final String TAG = getClass().getName();
    private Context mContext;
    private ISimpleWeb.View mView;

    public SimpleWebPresenter(Context context, ISimpleWeb.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void downloadHtmlToLocalAndBackPath(final int fileType, final CustomObserver<DownloadPathBean> customObserver) {
        // The inner observer relays each error kind from the link request (failure, time error,
        // device check error) to the same method on the caller's observer. The caller therefore
        // sees the original message and code.
        RequstEngine.getInstance().requestProtoclLink(BliUrlConstant.BASE_URL_PROTOCOL_LINK, new CustomObserver<ProtocolInformation>(mContext) {
            @Override
            public void onSuccess(ProtocolInformation data) {
                // A null response or null list falls through to the not-found failure below
                // instead of throwing.
                if (null != data && null != data.getProtocalInformations()) {
                    for (ProtocolInformation.ProtocalInformationsBean bean : data.getProtocalInformations()) {
                        // Only the first entry whose type matches is downloaded, and the return
                        // keeps the not-found failure from also firing. Example: with entries of
                        // types 1, 2, 2 and fileType 2, the first type-2 entry wins.
                        if (bean.getProtocalType() == fileType) {
                            download(bean, customObserver);
                            return;
                        }
                    }
                }
                String message = "no protocol page of type " + fileType;
                // No match is reported as an ordinary failure with code "-1" and a message naming
                // the type.
                customObserver.onFailure(new Throwable(message), message, "-1");
            }

            @Override
            public void onFailure(Throwable throwable, String message, String code) {
                customObserver.onFailure(throwable, message, code);
            }

            @Override
            public void onTimeError(Throwable throwable, String message, String code) {
                customObserver.onTimeError(throwable, message, code);
            }

            @Override
            public void onDeviceCheckError(Throwable throwable, String message, String code) {
                customObserver.onDeviceCheckError(throwable, message, code);
            }
        });
    }

    /**
     * One task per type and version, so a page already downloaded is answered from its file.
     */
    private void download(ProtocolInformation.ProtocalInformationsBean bean, final CustomObserver<DownloadPathBean> customObserver) {
        // The task id and file name come from type and version. For example, type 3 version 5
        // gives "protocol_3_5" and "protocol_3_5.html" under a "protocol" folder in the app's
        // files directory, so a new version lands in a new file.
        String id = "protocol_" + bean.getProtocalType() + "_" + bean.getProtocalVersion();
        DownloadManager.getInstance().createTask(id).url(bean.getProtocalLink())
                .folder(new File(mContext.getFilesDir(), "protocol").getPath()).fileName(id + ".html")
                .setListener(new IDownloadListener() {
                    @Override
                    public void onDownloadComplete(DownloadInfo downloadInfo) {
                        // The returned path comes from the download record, not from the folder
                        // and name set above.
                        customObserver.onSuccess(new DownloadPathBean(downloadInfo.getFilePath()));
                    }

                    @Override
                    public void onDownloadFailure(int errorCode, String errerMsg, Throwable e, DownloadInfo downloadInfo) {
                        // The numeric error code is turned into a string to fit the observer's
                        // failure signature.
                        customObserver.onFailure(e, errerMsg, String.valueOf(errorCode));
                    }

                    // Progress, start and stop are ignored, so the caller learns only the final
                    // outcome.
                    @Override
                    public void onDownloadProgress(long currentSize, long totalSize) {
                    }

                    @Override
                    public void onDownloadStart() {
                    }

                    @Override
                    public void onDownloadStop() {
                    }
                }).start();
    }
}
