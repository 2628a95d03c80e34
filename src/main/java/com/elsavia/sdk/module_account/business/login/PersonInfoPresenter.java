/*
 * Fetches the user's profile and saves edited profile fields by forwarding each call to the shared
 * request engine singleton, with the caller's observer getting the result. Neither call reads or
 * changes this object's fields, so they can be made in any order.
 */
package com.elsavia.sdk.module_account.business.login;

import android.content.Context;

import com.elsavia.sdk.lib_app.account.RequstEngine;
import com.elsavia.sdk.lib_app.net.CustomObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonInfoPresenter implements IPersonInfo.Presenter {
    private final String TAG = getClass().getName();
    private Context mContext;
    private IPersonInfo.View mView;

    public PersonInfoPresenter(Context context, IPersonInfo.View view) {
        mContext = context;
        mView = view;

    }

    @Override
    public void requestUserInfo(CustomObserver customObserver) {
        RequstEngine.getInstance().requestUserInfo(customObserver);

    }

    @Override
    public void saveModifyInfo(JSONObject json, CustomObserver customObserver) {
        // The engine takes the observer first and the JSON second, the reverse of this method's
        // parameters.
        RequstEngine.getInstance().saveModifyInfo(customObserver, json);

    }


    private String getRequestParams(String json) {
        JSONObject param = null;
        try {
            param = new JSONObject(json);
            if (param.has("requestUrl")) {
                param.remove("requestUrl");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param.toString();
    }
}
