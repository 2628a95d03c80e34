/*
 * Wraps one local-engine SpeechSynthesizer behind a lazily created singleton and relays its
 * callbacks to one caller listener. The constructor creates the synthesizer with mTtsInitListener,
 * then applies defaults through setParam. The public control methods forward to mTts and do
 * nothing, return -1 or return false once it is null. Engine events flow from the two listener
 * fields into the notify methods, which drop the event if the weakly held listener is gone.
 * destroy releases the engine and clears the singleton, so the next getInstance builds a new
 * manager.
 */
package com.elsavia.sdk.engine_tts;

import android.os.Bundle;
import android.text.TextUtils;

import com.elsavia.sdk.lib_common.BaseApplication;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.lang.ref.WeakReference;

/**
 * Tts 管理器
 */
public class SynthesizerManager {
    private static final String TAG = "SynthesizerManager";
    /**
     * 语音合成对象
     */
    private SpeechSynthesizer mTts;

    /**
     * Held weakly, so the manager never keeps a caller's listener alive. The caller must keep its
     * own strong reference, or callbacks stop arriving without any notice.
     */
    private WeakReference<ISynthesizerLisener> mLisener;

    public interface ISynthesizerLisener {
        void onInitSuccess();

        void onInitError(String code, String desc);

        void onSpeakBegin();

        void onSpeakPaused();

        void onSpeakResumed();

        void onBufferProgress(int percent, int beginPos, int endPos, String info);

        void onSpeakProgress(int percent, int beginPos, int endPos);

        void onCompleted();

        void onError(String code, String desc);
    }

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed manager
     * to other threads.
     */
    private static volatile SynthesizerManager mInstance;

    public static SynthesizerManager getInstance() {
        if (mInstance == null) {
            synchronized (SynthesizerManager.class) {
                // This second check inside the lock stops two threads that both saw null from each
                // creating a synthesizer.
                if (mInstance == null) {
                    mInstance = new SynthesizerManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Field initializers, including mTtsInitListener and mTtsListener, run before this body, so
     * the listener passed to createSynthesizer is never null. A listener registered through
     * setLisener after getInstance returns only hears init results that arrive after registration.
     */
    private SynthesizerManager() {
        // 初始化合成对象
        mTts = SpeechSynthesizer.createSynthesizer(BaseApplication.getInstance(), mTtsInitListener);
        // 设置参数
        setParam();
    }

    /**
     * 开始tts
     */
    public int startTts(String text) {
        DebugLog.d(TAG, "startTts()");
        if (null == mTts) {
            DebugLog.d(TAG, "startTts() tts is null, create error");
            return -1;
        }
        // 开始Tts
        int code = mTts.startSpeaking(text, mTtsListener);
        return code;
    }

    /**
     * 停止tts
     */
    public void stopTts() {
        DebugLog.d(TAG, "stopTts()");
        if (null == mTts) {
            DebugLog.d(TAG, "stopTts() tts is null, create error");
            return;
        }
        // Stops only while speaking; destroy, by contrast, calls stopSpeaking unconditionally
        // before releasing the engine.
        if (mTts.isSpeaking()) {
            mTts.stopSpeaking();
        }
    }

    /**
     * 暂停tts
     */
    public void pauseTts() {
        DebugLog.d(TAG, "pauseTts()");
        if (null == mTts) {
            DebugLog.d(TAG, "pauseTts() tts is null, create error");
            return;
        }
        mTts.pauseSpeaking();
    }

    /**
     * 继续播放tts
     */
    public void resumeTts() {
        DebugLog.d(TAG, "resumeTts()");
        if (null == mTts) {
            DebugLog.d(TAG, "resumeTts() tts is null, create error");
            return;
        }
        mTts.resumeSpeaking();
    }

    /**
     * 判断是否正在播放
     */
    public boolean isSpeaking() {
        DebugLog.d(TAG, "isSpeaking()");
        if (null == mTts) {
            DebugLog.d(TAG, "isSpeaking() tts is null, create error");
            return false;
        }
        return mTts.isSpeaking();
    }

    /**
     * 设置发音人
     */
    public void setVoiceName(String name) {
        if (null == mTts) {
            DebugLog.d(TAG, "setVoiceNam() tts is null, create error");
            return;
        }
        // An empty or null name falls back to xiaoyan, so voice_name and the resource path always
        // name a voice.
        if (TextUtils.isEmpty(name)) {
            name = SynthesizerConstant.SPEECH_VOICE_NAME_XIAOYAN;
        }
        DebugLog.d(TAG, "setVoiceNam() name = " + name);
        // 设置合成发音人
        mTts.setParameter("voice_name", name);
        // 设置本地合成资源路径
        mTts.setParameter("tts_res_path", SynthesizePath.getResourcePath(BaseApplication.getInstance(), name));
    }

    /**
     * 设置语速
     */
    public void setSpeed(int speed) {
        if (null == mTts) {
            DebugLog.d(TAG, "setSpeed() tts is null, create error");
            return;
        }
        // Clamps to 50..80: for example, 90 becomes 80, 30 becomes 50 and 65 passes through
        // unchanged. The engine then receives the value as a decimal string.
        if (speed > SynthesizerConstant.SPEECH_SPEED_MAX) {
            speed = SynthesizerConstant.SPEECH_SPEED_MAX;
        }
        if (speed < SynthesizerConstant.SPEECH_SPEED_DEFAULT) {
            speed = SynthesizerConstant.SPEECH_SPEED_DEFAULT;
        }
        DebugLog.d(TAG, "setSpeed() speed = " + speed);
        mTts.setParameter("speed", speed + "");
    }

    /**
     * 销毁
     */
    public void destroy() {
        if (null != mTts) {
            mTts.stopSpeaking();
            // 释放合成对象
            mTts.destroy();
            mTts = null;
        }
        synchronized (SynthesizerManager.class) {
            // Clears the singleton only if it still refers to this object, so destroying an older
            // instance cannot discard a newer one created after it.
            if (mInstance == this) {
                mInstance = null;
            }
        }
    }

    /**
     * 设置语音合成监听器
     */
    public void setLisener(ISynthesizerLisener lisener) {
        // Passing null stores a reference whose get returns null, which silences every
        // notification until a new listener is set.
        mLisener = new WeakReference<ISynthesizerLisener>(lisener);
    }

    private ISynthesizerLisener getLisener() {
        WeakReference<ISynthesizerLisener> ref = mLisener;
        return null == ref ? null : ref.get();
    }

    /**
     * 参数设置
     */
    private void setParam() {
        if (null == mTts) {
            DebugLog.d(TAG, "setParam() tts is null, create error");
            return;
        }
        // 清空参数
        mTts.setParameter("params", null);
        // 引擎类型
        mTts.setParameter("engine_type", "local");
        // 设置设置合成发音人为默认的发音人
        String voice = SynthesizerConstant.SPEECH_VOICE_NAME_XIAOYAN;
        mTts.setParameter("voice_name", voice);
        // 设置本地合成资源路径
        mTts.setParameter("tts_res_path", SynthesizePath.getResourcePath(BaseApplication.
                getInstance(), voice));
        // 设置合成语速
        mTts.setParameter("speed", SynthesizerConstant.SPEECH_SPEED_DEFAULT + "");
        // 设置合成音调
        mTts.setParameter("pitch", SynthesizerConstant.SPEECH_PITCH);
        // 设置合成音量
        mTts.setParameter("volume", SynthesizerConstant.SPEECH_VOLUME);
        // 关闭合成网络检测
        mTts.setParameter("net_check", String.valueOf(false));
        // 关闭音频焦点管理
        mTts.setParameter("request_audio_focus", "false");
    }

    /**
     * 语音合成初始化监听器
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            DebugLog.d(TAG, "InitListener init() code = " + code);
            // Any nonzero init code is reported as an init error, with the code as a string; zero
            // reports success.
            if (code != 0) {
                DebugLog.d(TAG, "InitListener init() error, code = " + code);
                notifyInitError(code + "", "init error");
            } else {
                notifyInitSuccess();
            }
        }
    };

    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            DebugLog.d(TAG, "onSpeakBegin()");
            notifySpeakBegin();
        }

        @Override
        public void onSpeakPaused() {
            DebugLog.d(TAG, "onSpeakPaused()");
            notifySpeakPaused();
        }

        @Override
        public void onSpeakResumed() {
            DebugLog.d(TAG, "onSpeakResumed()");
            notifySpeakResumed();
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            notifyBufferProgress(percent, beginPos, endPos, info);
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            notifySpeakProgress(percent, beginPos, endPos);
        }

        @Override
        public void onCompleted(SpeechError error) {
            // A null error means the utterance finished normally. Otherwise the engine's error
            // code and description go to onError instead of onCompleted, so exactly one of the two
            // fires per completion callback.
            if (error == null) {
                DebugLog.d(TAG, "onCompleted()");
                notifyCompleted();
            } else {
                DebugLog.d(TAG, "onCompleted() error = " + error.getErrorDescription());
                notifyError(error.getErrorCode() + "", error.getErrorDescription());
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            DebugLog.d(TAG, "onEvent() eventType = " + eventType);
            // 会话id事件
            if (20001 == eventType) {
                String sid = obj.getString("session_id");
                DebugLog.d(TAG, "onEvent() session id =" + sid);
            }
        }
    };

    /**
     * 通知初始化成功
     */
    private void notifyInitSuccess() {
        // Each notify method reads the listener afresh, so a listener collected or replaced since
        // the last event is handled without extra bookkeeping.
        ISynthesizerLisener lisener = getLisener();
        if (null != lisener) {
            lisener.onInitSuccess();
        }
    }

    /**
     * 通知初始化失败
     */
    private void notifyInitError(String errorCode, String errorDesc) {
        ISynthesizerLisener lisener = getLisener();
        if (null != lisener) {
            lisener.onInitError(errorCode, errorDesc);
        }
    }

    /**
     * 通知播放开始
     */
    private void notifySpeakBegin() {
        ISynthesizerLisener lisener = getLisener();
        if (null != lisener) {
            lisener.onSpeakBegin();
        }
    }

    /**
     * 通知播放暂停
     */
    private void notifySpeakPaused() {
        ISynthesizerLisener lisener = getLisener();
        if (null != lisener) {
            lisener.onSpeakPaused();
        }
    }

    /**
     * 通知播放继续
     */
    private void notifySpeakResumed() {
        ISynthesizerLisener lisener = getLisener();
        if (null != lisener) {
            lisener.onSpeakResumed();
        }
    }

    /**
     * 通知合成进度
     */
    private void notifyBufferProgress(int percent, int beginPos, int endPos,
                                      String info) {
        ISynthesizerLisener lisener = getLisener();
        if (null != lisener) {
            lisener.onBufferProgress(percent, beginPos, endPos, info);
        }
    }

    /**
     * 通知播放进度
     */
    private void notifySpeakProgress(int percent, int beginPos, int endPos) {
        ISynthesizerLisener lisener = getLisener();
        if (null != lisener) {
            lisener.onSpeakProgress(percent, beginPos, endPos);
        }
    }

    /**
     * 完成
     */
    private void notifyCompleted() {
        ISynthesizerLisener lisener = getLisener();
        if (null != lisener) {
            lisener.onCompleted();
        }
    }

    /**
     * 异常
     */
    private void notifyError(String errorCode, String errorDesc) {
        // Carries errors from finished utterances only; init failures go through notifyInitError
        // instead.
        ISynthesizerLisener lisener = getLisener();
        if (null != lisener) {
            lisener.onError(errorCode, errorDesc);
        }
    }
}
