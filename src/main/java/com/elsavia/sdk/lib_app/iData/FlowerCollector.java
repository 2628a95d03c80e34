/*
 * Wraps the IFlyCollector analytics SDK. initIData configures and starts the SDK and, when an
 * account is logged in, binds that user with default attributes. The recordEvent overloads send an
 * event code with a duration. The two map overloads first fill a fresh map with device model, user
 * name, user id, SIM serial, IMEI and current time, then merge the caller's map over it. When
 * ElsaViaSdk's iData debug flag is on, every recorded event is flushed at once.
 */
package com.elsavia.sdk.lib_app.iData;

import android.os.Build;

import com.elsavia.sdk.lib_app.ElsaViaSdk;
import com.elsavia.sdk.lib_app.account.AccountManager;
import com.elsavia.sdk.lib_common.BaseApplication;
import com.elsavia.sdk.lib_common.system.AppConfig;
import com.elsavia.sdk.lib_common.utils.date.DateUtil;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;
import com.iflytek.idata.IFlyCollector;
import com.iflytek.idata.OnlineConfigListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FlowerCollector {
    public static final String TAG = FlowerCollector.class.getSimpleName();

    public static void initIData() {
        initIData("YOUR_IDATA_APP_ID");
    }

    public static void initIData(String appID) {
        boolean forDebug = ElsaViaSdk.getInstance().isIdataDebug();
        // Debug mode follows the same SDK flag that makes each recordEvent call flush.
        IFlyCollector.setDebugMode(forDebug);
        IFlyCollector.Config config = new IFlyCollector.Config();
        config.setAppId(appID);
        config.setAutoPage(true);//通过统计sdk来获取页面跳转事件
        config.setChannel(Build.MODEL);//渠道，一般设置设备型号
        config.setMaxCacheSize(3);//限制最大缓存日志文件size
        config.setCatchUncaughtException(true);
        config.setCatchBlock(true);
        // 10 * 60 * 1000 = 600000 ms, so cached events go out every ten minutes unless flushed
        // earlier.
        config.setSendInterval(10 * 60 * 1000);
        // The device id comes from the SIM serial in AppConfig and is set before init is called.
        IFlyCollector.setDUID(AppConfig.getInstance().getSimSerialNumber());
        IFlyCollector.init(BaseApplication.getInstance(), config);
        //如果当前用户已经登录了，就把用户默认信息绑定到事件上去
        if (AccountManager.getInstance().isLogin()) {
            // bindUser drops this binding if the user id is empty, even though isLogin returned
            // true.
            bindUser(AccountManager.getInstance().getmUserid(), EventExtraBuilder.newBuilder()
                    .setExtra(FlowerCollectorParams.d_username, AccountManager.getInstance().getmUserName())
                    .setExtra(FlowerCollectorParams.d_device, Build.MODEL)
                    .setExtra(FlowerCollectorParams.d_version, AppConfig.getInstance().getVersion())
                    .setExtra(FlowerCollectorParams.d_imei, AppConfig.getInstance().getIMEI())
                    .build());
        }
        IFlyCollector.updateCustomConfig(new OnlineConfigListener() {
            @Override
            public void onDataReceived(JSONObject jsonObject) {
            }
        });
    }

    public static void bindUser(String userID, Map<String, String> map) {
        // The call goes through only with a non-null map and a non-empty user id; otherwise
        // nothing is bound.
        if (null != map && !StringUtil.isEmpty(userID)) {
            IFlyCollector.bindUser(userID, map);
        }
    }

    /**
     * 埋点事件
     */
    public static void recordEvent(String eventCoder) {
        DebugLog.d(TAG, "recordEvent:flowerCollectorCode = " + eventCoder);
        // Events from this overload carry a fixed 3000 ms duration and no attribute map.
        IFlyCollector.EventInfo eventInfo = new IFlyCollector.EventInfo(eventCoder).setDuration(3000L);
        IFlyCollector.onEvent(eventInfo);
        // With the debug flag on, flush sends the cached event now instead of waiting for the
        // ten-minute send interval.
        if (ElsaViaSdk.getInstance().isIdataDebug()) {
            IFlyCollector.flush();
        }
    }

    /**
     * 埋点事件
     */
    public static void recordEvent(String eventCoder, Map<String, String> map) {
        DebugLog.d(TAG, "recordEvent:flowerCollectorCode = " + eventCoder);
        // A new map is built for each call. Each identity field is added only when non-empty, so a
        // missing value leaves its key out rather than storing an empty string.
        Map<String, String> params = new HashMap<String, String>();
        params.put(FlowerCollectorParams.d_device, Build.MODEL);
        String userName = AccountManager.getInstance().getmUserName();
        if (!StringUtil.isEmpty(userName)) {
            params.put(FlowerCollectorParams.d_username, userName);
        }
        String userID = AccountManager.getInstance().getmUserid();
        if (!StringUtil.isEmpty(userID)) {
            params.put(FlowerCollectorParams.d_userid, userID);
        }
        String snNumber = AppConfig.getInstance().getSimSerialNumber();
        if (!StringUtil.isEmpty(snNumber)) {
            params.put(FlowerCollectorParams.d_snnumber, snNumber);
        }
        String imei = AppConfig.getInstance().getIMEI();
        if (!StringUtil.isEmpty(imei)) {
            params.put(FlowerCollectorParams.d_imei, imei);
        }
        // The time is stored as text formatted by DateUtil.getDateFomat2 from the current clock.
        params.put(FlowerCollectorParams.d_current_time, DateUtil.getDateFomat2(System.currentTimeMillis()));
        if(null != map) {
            DebugLog.d(TAG, "recordEvent:extraParams = " + map.toString());
            // Caller keys are put last and win. For example, passing d_device = "S4" replaces
            // Build.MODEL for this event. A null map sends only the defaults.
            params.putAll(map);
        }
        // This overload keeps the fixed 3000 ms duration; only the attribute map differs from the
        // one-argument form.
        IFlyCollector.EventInfo eventInfo = new IFlyCollector.EventInfo(eventCoder).setDuration(3000L).setUdMap(params);
        IFlyCollector.onEvent(eventInfo);
        if (ElsaViaSdk.getInstance().isIdataDebug()) {
            IFlyCollector.flush();
        }
    }

    /**
     * 埋点事件
     */
    public static void recordEvent(String eventCoder, long duration, Map<String, String> map) {
        DebugLog.d(TAG, "recordEvent:flowerCollectorCode = " + eventCoder);
        // The default attributes and merge order are the same as in the two-argument map overload.
        // Only the duration comes from the caller.
        Map<String, String> params = new HashMap<String, String>();
        params.put(FlowerCollectorParams.d_device, Build.MODEL);
        String userName = AccountManager.getInstance().getmUserName();
        if (!StringUtil.isEmpty(userName)) {
            params.put(FlowerCollectorParams.d_username, userName);
        }
        String userID = AccountManager.getInstance().getmUserid();
        if (!StringUtil.isEmpty(userID)) {
            params.put(FlowerCollectorParams.d_userid, userID);
        }
        String snNumber = AppConfig.getInstance().getSimSerialNumber();
        if (!StringUtil.isEmpty(snNumber)) {
            params.put(FlowerCollectorParams.d_snnumber, snNumber);
        }
        String imei = AppConfig.getInstance().getIMEI();
        if (!StringUtil.isEmpty(imei)) {
            params.put(FlowerCollectorParams.d_imei, imei);
        }
        params.put(FlowerCollectorParams.d_current_time, DateUtil.getDateFomat2(System.currentTimeMillis()));
        if(null != map) {
            DebugLog.d(TAG, "recordEvent:extraParams = " + map.toString());
            params.putAll(map);
        }
        // The caller's duration is passed through unchecked, so zero or negative values reach the
        // SDK as given.
        IFlyCollector.EventInfo eventInfo = new IFlyCollector.EventInfo(eventCoder).setDuration(duration).setUdMap(params);
        IFlyCollector.onEvent(eventInfo);
        if (ElsaViaSdk.getInstance().isIdataDebug()) {
            IFlyCollector.flush();
        }
    }
}
