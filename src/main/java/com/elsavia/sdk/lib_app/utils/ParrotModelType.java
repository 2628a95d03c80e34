/*
 * Classifies the running hardware by comparing android.os.Build.MODEL against the model strings in
 * DeviceDescHead, case-insensitively and by whole-string equality. getDeviceType turns a match
 * into an int code from DeviceType, and the boolean helpers sort models into groups.
 * isExampleMachine instead checks digits of the SIM serial number read from AppConfig. No result
 * is cached, so each call reads the model again, and getDeviceType, isMtkProduct and isNewProduct
 * also log it.
 */
package com.elsavia.sdk.lib_app.utils;

import android.os.Build;
import android.text.TextUtils;

import com.elsavia.sdk.lib_common.system.AppConfig;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

public class ParrotModelType {
    /**
     * Resolves to the nested DeviceType interface, so log lines are tagged "DeviceType" rather
     * than with this class's name.
     */
    private static final String TAG = DeviceType.class.getSimpleName();

    public interface DeviceDescHead {
        String DEVICE_301 = "SR301";
        String DEVICE_501 = "SR501";
        String DEVICE_701 = "SR701P";
        String DEVICE_301P = "SR301Plus";
        String DEVICE_702 = "SR702";
        String DEVICE_901 = "SR901";
        String DEVICE_101 = "SR101";
        String DEVICE_502 = "SR502";
        String DEVICE_502J= "SR502J";
    }

    /**
     * Codes do not follow the declaration order of DeviceDescHead; for example SR301Plus is 8 and
     * SR702 is 7, so compare against these constants rather than ordering them.
     */
    public interface DeviceType {
        int DEVICE_301 = 1;
        int DEVICE_501 = 2;
        int DEVICE_701 = 3;
        int DEVICE_101 = 4;
        int DEVICE_901 = 5;
        int DEVICE_502 = 6;
        int DEVICE_702 = 7;
        int DEVICE_301_P = 8;
        int DEVICE_502J=9;
    }

    public static int getDeviceType() {
        String model = android.os.Build.MODEL;
        DebugLog.d(TAG, "current device model is " + model);
        // Fallback for an empty or unrecognised model: "Pixel 7" yields 2, just as a real SR501
        // does, so callers cannot tell the two apart.
        int type = DeviceType.DEVICE_501;
        if (!TextUtils.isEmpty(model)) {
            model = model.toUpperCase();
            // Exact match only: "sr502j" maps to 9, not 6, because SR502 must equal the whole
            // model.
            if (model.equalsIgnoreCase(DeviceDescHead.DEVICE_301)) {
                type = DeviceType.DEVICE_301;
            } else if (model.equalsIgnoreCase(DeviceDescHead.DEVICE_501)) {
                type = DeviceType.DEVICE_501;
            } else if (model.equalsIgnoreCase(DeviceDescHead.DEVICE_701)) {
                type = DeviceType.DEVICE_701;
            } else if (model.equalsIgnoreCase(DeviceDescHead.DEVICE_301P)) {
                type = DeviceType.DEVICE_301_P;
            } else if (model.equalsIgnoreCase(DeviceDescHead.DEVICE_702)) {
                type = DeviceType.DEVICE_702;
            } else if (model.equalsIgnoreCase(DeviceDescHead.DEVICE_901)) {
                type = DeviceType.DEVICE_901;
            } else if (model.equalsIgnoreCase(DeviceDescHead.DEVICE_101)) {
                type = DeviceType.DEVICE_101;
            }else if (model.equalsIgnoreCase(DeviceDescHead.DEVICE_502)) {
                type = DeviceType.DEVICE_502;
            }else if (model.equalsIgnoreCase(DeviceDescHead.DEVICE_502J)) {
                type = DeviceType.DEVICE_502J;
            }
        }
        DebugLog.d(TAG, "current device is " + type);
        return type;
    }

    /**
     * 根据SIM卡序列号判断是否属于样机
     */
    public static boolean isExampleMachine() {
        int min=5000;
        int max=9999;
        try{
            // The value must be exactly 15 characters; null, empty or any other length returns
            // false.
            String imei = AppConfig.getInstance().getSimSerialNumber();
            if (TextUtils.isEmpty(imei) || imei.length()!=15) {
                return false;
            }
            // Takes the five characters before the last one, indices 9 to 13. For
            // "000000000056781" that is "05678", parsed to 5678, which lies in 5000..9999, so the
            // result is true. "000000000123451" gives 12345 and false, and a non-digit makes
            // parseInt throw, which also gives false.
            int imeiValue=Integer.parseInt(imei.substring(imei.length()-6,imei.length()-1));
            if(imeiValue<min||imeiValue>max){
                return false;
            }
            return true;
        }catch (Exception e){
            //数字转换异常
            return false;
        }
    }

    /**
     * 判断是否属于MTK方案
     * @return true：是MTK方案
     */
    public static boolean isMtkProduct() {
        String model = android.os.Build.MODEL;
        DebugLog.d(TAG, "current device model is " + model);
        if (!TextUtils.isEmpty(model)) {
            model = model.toUpperCase();
            // Only SR702 and SR901 return true; the other listed models and any unknown or empty
            // model return false.
            if (model.equalsIgnoreCase(DeviceDescHead.DEVICE_301)) {
                return false;
            } else if (model.equalsIgnoreCase(DeviceDescHead.DEVICE_501)) {
                return false;
            } else if (model.equalsIgnoreCase(DeviceDescHead.DEVICE_701)) {
                return false;
            } else if (model.equalsIgnoreCase(DeviceDescHead.DEVICE_301P)) {
                return false;
            } else if (model.equalsIgnoreCase(DeviceDescHead.DEVICE_702)) {
                return true;
            } else if (model.equalsIgnoreCase(DeviceDescHead.DEVICE_901)) {
                return true;
            } else if (model.equalsIgnoreCase(DeviceDescHead.DEVICE_101)) {
                return false;
            }else if (model.equalsIgnoreCase(DeviceDescHead.DEVICE_502)) {
                return false;
            }else if (model.equalsIgnoreCase(DeviceDescHead.DEVICE_502J)) {
                return false;
            }
        }
        return false;
    }

    /**
     * 判断是否是新终端（301、501、701P、301Plus为旧终端）
     * @return True：新终端
     */
    public static boolean isNewProduct() {
        String model = android.os.Build.MODEL;
        DebugLog.d(TAG, "current device model is " + model);
        if (!TextUtils.isEmpty(model)) {
            model = model.toUpperCase();
            // SR702, SR901, SR101, SR502 and SR502J return true; the four older models and any
            // unrecognised or empty model return false.
            if (model.equalsIgnoreCase(DeviceDescHead.DEVICE_301)) {
                return false;
            } else if (model.equalsIgnoreCase(DeviceDescHead.DEVICE_501)) {
                return false;
            } else if (model.equalsIgnoreCase(DeviceDescHead.DEVICE_701)) {
                return false;
            } else if (model.equalsIgnoreCase(DeviceDescHead.DEVICE_301P)) {
                return false;
            } else if (model.equalsIgnoreCase(DeviceDescHead.DEVICE_702)) {
                return true;
            } else if (model.equalsIgnoreCase(DeviceDescHead.DEVICE_901)) {
                return true;
            } else if (model.equalsIgnoreCase(DeviceDescHead.DEVICE_101)) {
                return true;
            }else if (model.equalsIgnoreCase(DeviceDescHead.DEVICE_502)) {
                return true;
            }else if (model.equalsIgnoreCase(DeviceDescHead.DEVICE_502J)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSR101() {
        // Calling equalsIgnoreCase on the constant means a null Build.MODEL yields false instead
        // of throwing.
        return DeviceDescHead.DEVICE_101.equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isSR901() {
        return DeviceDescHead.DEVICE_901.equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isHasOffline() {
        // Matches the same two models for which isMtkProduct returns true.
        return DeviceDescHead.DEVICE_702.equalsIgnoreCase(Build.MODEL) || DeviceDescHead.DEVICE_901.equalsIgnoreCase(Build.MODEL);
    }
}
