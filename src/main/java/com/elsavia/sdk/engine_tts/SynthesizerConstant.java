/*
 * Holds the fixed values that the speech code hands to the synthesizer: an app id, three voice
 * names, a speed range, and pitch, volume and stream type strings. SynthesizerManager clamps any
 * requested speed to SPEECH_SPEED_DEFAULT..SPEECH_SPEED_MAX (50 to 80). It falls back to
 * SPEECH_VOICE_NAME_XIAOYAN for an empty voice name.
 */
package com.elsavia.sdk.engine_tts;

public class SynthesizerConstant {
    /**
     * 利用讯飞语音合成之前需要先接入讯飞平台开发者创建新应用后获取到的APPID
     */
    public final static String MSC_APPID = "your_msc_appid";

    /**
     * 普通女性
     */
    public static final String SPEECH_VOICE_NAME_CATHERINE = "catherine";

    /**
     * 普通男性
     */
    public static final String SPEECH_VOICE_NAME_XIAOFENG = "xiaofeng";

    /**
     * 普通女性
     */
    public static final String SPEECH_VOICE_NAME_XIAOYAN = "xiaoyan";

    /**
     * 语速：默认50
     */
    public static final int SPEECH_SPEED_DEFAULT = 50;

    /**
     * 语速：中速
     */
    public static final int SPEECH_SPEED_MIDDLE = 65;

    /**
     * 语速：1.6倍数
     */
    public static final int SPEECH_SPEED_MAX = 80;

    /**
     * 音调：默认50
     */
    public static final String SPEECH_PITCH = "50";

    /**
     * 音量：默认100
     */
    public static final String SPEECH_VOLUME = "100";

    /**
     * 播放器音频流类型
     */
    public final static String SPEECH_STREAM_TYPE = "3";
}
