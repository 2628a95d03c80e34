package com.elsavia.sdk.engine_realtime.online.interfaces;

/**
 * 实时转写引擎接口
 */
public interface IRealtimeEngine {

    /**
     * 初始化实时转写
     */
    void initialize();

    /**
     * Sets the language of the spoken audio. Unlike IRealtimeWebSocket, this engine takes the
     * sample rate in beginRecognize and accepts paired PCM and AI data.
     */
    void setOriginLanguage(String originLanguage);

    /**
     * 实时转写是否在运行
     *
     * @return true是在运行，false, 停止
     */
    boolean isWorkStatus();

    /**
     * 放置录音数据
     *
     * @param data：数据
     */
    void putRecordData(byte[] data);

    /**
     * 放置录音数据 和 AI处理的数据
     * @param pcmData
     * @param aiData
     */
    void putMultiFuncRecordData(byte[] pcmData, byte[] aiData);

    /**
     * 开始录音转写
     */
    void beginRecognize(int sampleRate);

    /**
     * 停止录音转写
     */
    void stopRecognize();

    /**
     * 取消
     */
    void abortRecognize();


    /**
     * 销毁
     */
    void destroy();

}
