/*
 * Holds app-wide constants and builds storage paths under the SD card directory. getMyAudioDir and
 * getMscLog check the card status first and return an empty string when the check fails, so
 * callers must handle an empty path. configThreadPriority sets up the calling thread for audio
 * work. Several fields are plain static variables that any code can reassign at runtime.
 */
package com.elsavia.sdk.lib_app.constant;

import android.os.Process;

import com.elsavia.sdk.lib_app.ElsaViaSdk;
import com.elsavia.sdk.lib_app.record.pcm.PcmRecorder;
import com.elsavia.sdk.lib_common.system.SDCardUtil;

import java.io.File;

public class AppConstant {

    public static final String APP_ROOT_PATH = File.separator + "smartrecorder";
    public static final String CLASSIFY_NAME = "classifyName";//分类名称


    /**
     * The audio folder name comes from the SDK singleton at call time, so a name changed on the
     * singleton takes effect on the next call.
     */
    public static String getMyAudioDir() {
        if (SDCardUtil.checkSDCardStatus()) {
            return SDCardUtil.getSdDirectory() + File.separator
                    + ElsaViaSdk.getInstance().getAudioPathName();
        } else {
            return "";
        }
    }


    public static String getMscLog() {
        if (SDCardUtil.checkSDCardStatus()) {
            // The trailing separator lets callers append a file name directly, for example "<sd
            // dir>/smartrecorder/" plus "msc.log".
            return SDCardUtil.getSdDirectory() + APP_ROOT_PATH + File.separator;
        } else {
            return "";
        }
    }


    /**
     * This is not final, so any code can change the page size for every later reader.
     */
    public static int CATEGORY_PAGE_COUNT = 20;


    public interface TRANSFER_TEXT_SIZE {
        int small = 18;
        int middle = 21;
        int large = 24;
    }

    //1表示列表点进播放，0 表示从详情使用播放

    public static final int CACHE_PLAY_TYPE_INIT = -1; // 播放功能初始化
    public static final int CACHE_PLAY_TYPE_LIST_OUT = 0; // 播放按钮在设置界面
    public static final int CACHE_PLAY_TYPE_LIST_IN = 1; // 播放按钮在播放列表界面

    public static final int AUDIO_TYPE_LIST_IN = 1;//录音列表播放
    public static final int AUDIO_TYPE_LIST_OUT = 0;//录音详情

    public static final int AUDIO_PLAY_TYPE_WAIT = 0;
    public static final int AUDIO_PLAY_TYPE_PLAYING = 1;
    public static final int AUDIO_PLAY_TYPE_PAUSE = 2;

    public static final short DEF_LEVEL = 10;


    public static final boolean IS_SPEEX_ENCODER = true;


    /**
     * This is a shared mutable flag with no synchronization, so a write on one thread may not be
     * seen right away on another.
     */
    public static boolean canLogout = true;

    /**
     * Call this from the recording thread itself, because setThreadPriority without a thread id
     * changes the priority of the current thread.
     */
    public static void configThreadPriority() {
        PcmRecorder.bandCpu();
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
    }

    /**
     * 判断标识，界面是主界面还是悬浮球界面
     */
    public interface HomeType {
        int ACTIVITY_HOME = 1;//主界面
        int ACTIVITY_DIALOG = 2;//悬浮球界面
    }

    public interface SystemFilter {
        //任务栏所在包名
        String SETTINGS = "com.android.settings";
        //wifi设置界面
        String WIFI_SETTING_ACTIVITY = "com.android.settings.xf.WIFISettingActivity";
        //网络连接状态改变广播名称
        String CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
    }


    //短信限制发送时间
    public static long SMS_LIMITTIME = 0;

    /**
     * 5 h × 60 min × 60 s × 1000 ms = 18,000,000 ms; the L suffix makes the product a long.
     */
    public static final long MAX_AUDIO_DURATION = 5 * 60 * 60 * 1000L;

}
