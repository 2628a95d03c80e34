/*
 * Holds recording parameters behind IRecorderAdapter as plain mutable fields, so anything reading
 * the adapter sees the latest setter value. Values are stored exactly as given, with no range or
 * format checks.
 */
package com.elsavia.sdk.engine_record.adapter;

import android.media.AudioFormat;
import android.media.MediaRecorder;

import com.elsavia.sdk.lib_app.databases.bean.Scene_Mode;
import com.elsavia.sdk.lib_app.record.pcm.IRecorderAdapter;

public class SimpleRecorderAdapter  implements IRecorderAdapter {

    private int mSampleRates;
    private int mAudioChannel;
    private int mEncodePcmBit;
    private Scene_Mode mSceneMode;
    private int mGain = 0;
    /**
     * Neither constructor touches mApm or angleEnable, so they start at 20000.0f and true until
     * setApm or setAngleEnable is called.
     */
    private float mApm = 20000.0f;
    private boolean angleEnable = true;

    /**
     * Default setup: 16000 Hz, mono input, 16-bit PCM and gain 0, with only the scene mode
     * supplied by the caller.
     */
    public SimpleRecorderAdapter(Scene_Mode mode) {
        this.mSceneMode = mode;
        this.mSampleRates = 16000;
        this.mAudioChannel = AudioFormat.CHANNEL_IN_MONO;
        this.mEncodePcmBit = AudioFormat.ENCODING_PCM_16BIT;
        this.mGain = 0;
    }

    /**
     * Channel and encoding take the same kind of AudioFormat constants the default constructor
     * uses, and they are stored unchecked.
     */
    public SimpleRecorderAdapter(Scene_Mode mode, int sampleRates, int audioChannel,
                                 int encodePcmBit, int gain) {
        this.mSceneMode = mode;
        this.mSampleRates = sampleRates;
        this.mAudioChannel = audioChannel;
        this.mEncodePcmBit = encodePcmBit;
        this.mGain = gain;
    }

    @Override
    public int getSampleRate() {
        return mSampleRates;
    }

    @Override
    public void setSampleRate(int sampleRate) {
        this.mSampleRates = sampleRate;
    }

    /**
     * The channel count is ignored, so every call returns the microphone source whatever the
     * channel setting is.
     */
    @Override
    public int getAudioSource(int channelCount) {
        return MediaRecorder.AudioSource.MIC;
    }

    @Override
    public int getAudioChannel() {
        return mAudioChannel;
    }

    @Override
    public void setAudioChannel(int audioChannel) {
        this.mAudioChannel = audioChannel;
    }

    @Override
    public int getEncodePcmBit() {
        return mEncodePcmBit;
    }

    @Override
    public void setEncodePcmBit(int encodePcmBit) {
        this.mEncodePcmBit = encodePcmBit;
    }

    @Override
    public void setSceneMode(Scene_Mode sceneMode) {
        this.mSceneMode = sceneMode;
    }

    @Override
    public Scene_Mode getSceneMode() {
        return mSceneMode;
    }

    @Override
    public int getGain() {
        return mGain;
    }

    public void setGain(int gain) {
        this.mGain = gain;
    }

    @Override
    public float getApm() {
        return mApm;
    }


    public void setApm(float apm) {
        this.mApm = apm;
    }

    @Override
    public boolean getAngleEnable() {
        return angleEnable;
    }

    public void setAngleEnable(boolean angleEnable) {
        this.angleEnable = angleEnable;
    }
}
