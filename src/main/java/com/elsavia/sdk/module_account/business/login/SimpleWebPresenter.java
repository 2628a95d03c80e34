package com.elsavia.sdk.module_account.business.login;

import android.content.Context;

import com.elsavia.sdk.lib_app.net.CustomObserver;
import com.elsavia.sdk.module_account.domain.DownloadPathBean;

/**
 * Implements ISimpleWeb.Presenter, keeping the context and view given at construction.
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
    public void downloadHtmlToLocalAndBackPath(int fileType, CustomObserver<DownloadPathBean> customObserver) {
    }
}
