/*
 * Declares the recording settings a recorder adapter exposes. These are the audio source for a
 * given type, the channel mask, sample rate, PCM bit width, scene mode, gain, amplification and
 * angle flag. Setters exist for rate, channels, bit width and scene mode.
 */
package com.elsavia.sdk.lib_app.record.pcm;

import com.elsavia.sdk.lib_app.databases.bean.Scene_Mode;

public interface IRecorderAdapter {
    int TYPE_DEF = 0;
    int TYPE_RESERVE = 1;

    /**
     * 3 << 4 evaluates to 48.
     */
    int CHANNEL_IN_FRONT_BACK = 3 << 4;
    int CHANNEL_IN_MONO = 16;
    int CHANNEL_IN_STEREO = 12;

    /**
     * @return - AudioRecord.getAudioSource()
     */
    int getAudioSource(int type);

    /**
     * @return - AudioRecord.getChannelConfiguration()
     */
    int getAudioChannel();

    /**
     * @return - AudioRecord.getSampleRate()
     */
    int getSampleRate();

    void setSampleRate(int rate);

    void setAudioChannel(int channelCount);

    int getEncodePcmBit();

    void setEncodePcmBit(int pcmBit);

    void setSceneMode(Scene_Mode mode);

    Scene_Mode getSceneMode();

    int getGain();

    float getApm();

    boolean getAngleEnable();
}
