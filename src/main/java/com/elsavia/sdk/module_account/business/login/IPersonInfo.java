/*
 * Pairs a personal-info view with no callbacks and a presenter that fetches the user's info and
 * saves edited fields given as JSON, each answered through the caller's observer.
 */
package com.elsavia.sdk.module_account.business.login;

import com.elsavia.sdk.lib_app.net.CustomObserver;

import org.json.JSONObject;

public interface IPersonInfo {

    public interface View {
    }

    public interface Presenter {
        void requestUserInfo(CustomObserver customObserver);
        void saveModifyInfo(JSONObject json, CustomObserver customObserver);
    }
}
