/*
 * Pairs a web-page view with no callbacks and a presenter that downloads a page of a given type to
 * local storage and hands back its path through the observer.
 */
package com.elsavia.sdk.module_account.business.login;

import com.elsavia.sdk.lib_app.net.CustomObserver;
import com.elsavia.sdk.module_account.domain.DownloadPathBean;

public interface ISimpleWeb {

    public interface View {
    }

    public interface Presenter {
        void downloadHtmlToLocalAndBackPath(int fileType, CustomObserver<DownloadPathBean> customObserver);
    }
}
