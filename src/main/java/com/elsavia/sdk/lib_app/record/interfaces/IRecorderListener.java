package com.elsavia.sdk.lib_app.record.interfaces;

import com.elsavia.sdk.lib_app.record.entities.RecordParams;
import com.elsavia.sdk.lib_app.record.entities.RecordPcmBean;

/**
 * 录音的一次性状态回调
 */
public interface IRecorderListener {

    /**
     * 录音启动倒计时中
     * @param params
     * @return true 表示不响应onRecordData数据回调
     */
    boolean onStart(RecordParams params);

    /**
     * 录音初始化失败，之前已启动过录音倒计时
     * @param params
     * @param errType 错误码
     */
    void onError(RecordParams params, int errType);

    /**
     * 录音数据回调
     * @param recordPcmBean
     * @return int为录音音频长度ms，不包括切割前的音频时长（音频时长可能包括录音中途切割的音频）
     */
    int onRecordData(RecordPcmBean recordPcmBean);

    /**
     * 录音失败
     */
    void onRecordInterrupt();

    /**
     * 正常结束录音
     *
     * @param param
     */
    void onFinished(RecordParams param);
}
