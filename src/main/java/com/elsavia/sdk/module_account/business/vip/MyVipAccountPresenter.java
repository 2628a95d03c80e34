/*
 * Backs the VIP account screen. It asks the cloud-space service whether this device's space is
 * active and tells the view one of two states, and it forwards validity and cloud-space queries to
 * the shared request engine. It also formats byte counts as short sizes with a unit letter,
 * relying on removeZeroAndDot to strip trailing zeros after rounding to two decimals.
 */
package com.elsavia.sdk.module_account.business.vip;

import android.content.Context;

import com.elsavia.sdk.lib_app.account.RequstEngine;
import com.elsavia.sdk.lib_app.net.CustomObserver;
import com.elsavia.sdk.lib_app.net.RequestUtils;
import com.elsavia.sdk.lib_app.net.constant.BliUrlConstant;
import com.elsavia.sdk.lib_app.net.domain.CheckCloudSpaceBean;
import com.elsavia.sdk.lib_app.net.domain.CloudSpaceActivateStateBean;
import com.elsavia.sdk.lib_app.net.domain.Validity;
import com.elsavia.sdk.lib_common.system.AppConfig;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MyVipAccountPresenter implements MyVipAccountVP.Presenter {
    private MyVipAccountVP.View mView;
    /**
     * These are 2^30, 2^20 and 2^10 bytes, so sizes use binary units throughout.
     */
    private static final double GBUNIT = 1073741824;  //1G
    private static final double MBUNIT = 1048576;    //1M
    private static final double KBUNIT = 1024;  //1K

    public MyVipAccountPresenter(MyVipAccountVP.View view) {
        mView = view;
    }

    @Override
    public void checkCloudSpaceActivateState(Context context) {
        String queryCloudSpaceUrl = BliUrlConstant.BSAE_URL_PARROT_VIP_SERVICE + "parrotActions";
        String verifyCloudSpaceUrl = "/ParrotRecorderAdaptService/v1/parrotActions";
        // The IMEI from the app config serves as the device identifier for the activation query.
        String snId = AppConfig.getInstance().getIMEI();
        RequestUtils.checkCloudSpaceActivateState(queryCloudSpaceUrl, snId, new CustomObserver<CloudSpaceActivateStateBean>(context) {


            @Override
            public void onSuccess(CloudSpaceActivateStateBean cloudSpaceActivateStateBean) {
                // Only an explicit status of 1 counts as activated. A null body, status 0, any
                // other value and all three error callbacks show the not-activated state, so each
                // outcome of this request ends in one of the two view calls.
                if(null == cloudSpaceActivateStateBean){
                    mView.checkCloudSpaceActivateStateNotActivated();
                    return;
                }
                int status = cloudSpaceActivateStateBean.isActive();
                if (status == 0) {
                    mView.checkCloudSpaceActivateStateNotActivated();
                } else if (status == 1) {
                    mView.checkCloudSpaceActivateStateActivated();
                } else {
                    mView.checkCloudSpaceActivateStateNotActivated();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String message, String code) {
                mView.checkCloudSpaceActivateStateNotActivated();
            }

            @Override
            public void onTimeError(Throwable throwable, String message, String code) {
                mView.checkCloudSpaceActivateStateNotActivated();
            }

            @Override
            public void onDeviceCheckError(Throwable throwable, String message, String code) {
                mView.checkCloudSpaceActivateStateNotActivated();
            }
        });
    }

    @Override
    public void requestValite(CustomObserver<Validity> customObserver) {
        RequstEngine.getInstance().requestValite(customObserver);
    }

    @Override
    public void checkCloudSpace(CustomObserver<CheckCloudSpaceBean> customObserver) {
        RequstEngine.getInstance().checkCloudSpace(customObserver);
    }

    /**
     * Picks the largest unit the value reaches, rounds half-up to two decimals and drops trailing
     * zeros. For example, 1572864 bytes is 1.5 MB, giving "1.50" then "1.5M", and 1610612736 is
     * 1.5 GB, giving "1.5G". Values under 1 KB but above zero show "1K", zero or negative values
     * show "0", and NaN matches no branch and returns "".
     */
    @Override
    public String getByteUnit(double cloudSpace) {
        DecimalFormat df = new DecimalFormat("0.00");
        String cloudSpaceString = "";
        if (cloudSpace >= GBUNIT) {
            cloudSpace = cloudSpace / GBUNIT;
            BigDecimal spaceData = new BigDecimal(cloudSpace).setScale(2, BigDecimal.ROUND_HALF_UP);
            Double dou = spaceData.doubleValue();
            // A value of 1024 GB or more is shown in terabytes instead. For example, 2^40 bytes is
            // 1024 GB, which divides to 1.00 and shows as "1T".
            if (cloudSpace >= KBUNIT) {
                cloudSpace = cloudSpace / KBUNIT;
                BigDecimal spaceData2 = new BigDecimal(cloudSpace).setScale(2, BigDecimal.ROUND_HALF_UP);
                Double dou2 = spaceData2.doubleValue();
                cloudSpaceString = removeZeroAndDot(spaceData2.toString()) + "T";
            } else {
                cloudSpaceString = removeZeroAndDot(spaceData.toString()) + "G";
            }
        } else if (cloudSpace >= MBUNIT && cloudSpace < GBUNIT) {
            cloudSpace = cloudSpace / MBUNIT;
            BigDecimal spaceData = new BigDecimal(cloudSpace).setScale(2, BigDecimal.ROUND_HALF_UP);
            cloudSpaceString = removeZeroAndDot(spaceData.toString()) + "M";
        } else if (cloudSpace >= KBUNIT && cloudSpace < MBUNIT) {
            // Kilobytes are rounded to a whole number before scaling, so 1536 bytes (1.5 KB)
            // becomes 2 and shows as "2K". This branch never shows decimals.
            cloudSpace = Math.round(cloudSpace / KBUNIT);
            BigDecimal spaceData = new BigDecimal(cloudSpace).setScale(2, BigDecimal.ROUND_HALF_UP);
            cloudSpaceString = removeZeroAndDot(spaceData.toString()) + "K";
        } else if (cloudSpace < KBUNIT && cloudSpace > 0) {
            cloudSpaceString = 1 + "K";
        } else if (cloudSpace <= 0) {
            cloudSpaceString = 0 + "";
        }
        return cloudSpaceString;
    }
    /**
     * Returns null for an empty string. Only strings whose dot sits after the first character are
     * trimmed, so whole numbers such as "100" keep their zeros. "1.50" becomes "1.5", and "2.00"
     * becomes "2." and then "2".
     */
    @Override
    public String removeZeroAndDot(String s) {
        if (s.isEmpty()) {
            return null;
        }
        if (s.indexOf(".") > 0) {

            // Although the match is reluctant, it is anchored at the end, so it keeps growing
            // until it has removed the whole trailing run of zeros.
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉

        }
        return s;
    }
}
