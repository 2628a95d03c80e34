/*
 * Sends a user's feedback (message text plus phone, QQ and email contacts) through the shared
 * request engine, and the caller's observer receives the result. The activity and view from the
 * constructor are kept. The activity is passed along with each request and is also used to read
 * the app's version name from the package manager.
 */
package com.elsavia.sdk.module_account.business.login;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.elsavia.sdk.lib_app.account.RequstEngine;
import com.elsavia.sdk.lib_app.net.CustomObserver;
import com.elsavia.sdk.lib_app.net.constant.BliUrlConstant;
import com.elsavia.sdk.lib_app.utils.SystemPropertyUtil;
import com.elsavia.sdk.lib_common.system.AppConfig;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import org.json.JSONObject;

public class FeedBackPresenter implements IFeedBack.Presenter {
    private final String TAG = getClass().getName();
    private Activity mContext;
    private IFeedBack.View mView;

    public FeedBackPresenter(Activity context, IFeedBack.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void postFeedBackProblem(String content, String phone, String qq, String email ,CustomObserver customObserver) {
        // The engine takes the fields in a different order from this method: qq, phone, email,
        // then content. A change to either signature must keep this mapping aligned.
        RequstEngine.getInstance().postFeedBackProblem(mContext,customObserver,qq,phone,email,content);
    }


    private String getParams(String content,String phone,String qq,String email) {
        JSONObject param = new JSONObject();
        try {
            String requestUrl = BliUrlConstant.BASE_URL_MISSERVICE + "feedbacks";
            param.put("requestUrl", requestUrl);
            param.put("hardwareType", Build.MODEL);//手机型号
            param.put("sysVersion", SystemPropertyUtil.getSystemVersion());//系统版本
            param.put("version", getVersion());//app版本
            param.put("content", content);
            param.put("phone", phone);
            param.put("qQ", qq);
            param.put("email", email);
            param.put("iMEI", AppConfig.getInstance().getIMEI());
            param.put("sN", AppConfig.getInstance().getSimSerialNumber());
        } catch (Exception e) {
            DebugLog.d("", "buildParam", e);
        }
        return param.toString();
    }
    /**
     * Falls back to "1.0.1001" only when the package lookup throws NameNotFoundException. A
     * package that is found but has a null versionName yields null rather than the fallback.
     */
    private String getVersion() {
        String versionName = "1.0.1001";
        PackageManager manager = null;
        PackageInfo info = null;
        try {
            manager = mContext.getPackageManager();
            info = manager.getPackageInfo(mContext.getPackageName(), 0);
            if (info != null) {
                versionName = info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;

    }
}
