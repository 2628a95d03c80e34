/*
 * Pairs a feedback view, which declares no callbacks, with a presenter that posts feedback and
 * reports through the caller's observer.
 */
package com.elsavia.sdk.module_account.business.login;

import com.elsavia.sdk.lib_app.net.CustomObserver;

public interface IFeedBack {

    public interface View {
    }

    public interface Presenter {
         void postFeedBackProblem(String content, String phone, String qq, String email , CustomObserver customObserver);
    }
}
