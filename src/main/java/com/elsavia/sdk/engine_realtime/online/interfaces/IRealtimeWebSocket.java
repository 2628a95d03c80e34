package com.elsavia.sdk.engine_realtime.online.interfaces;

/**
 * Same lifecycle as IRealtimeEngine, but beginRecognize takes no sample rate, and there is no
 * initialize or language setter.
 */
public interface IRealtimeWebSocket {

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
     * 开始录音转写
     */
    void beginRecognize();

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
