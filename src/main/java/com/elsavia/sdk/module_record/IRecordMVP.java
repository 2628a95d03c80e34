/*
 * Declares the recording feature's contracts as three nested interfaces: a view that shows
 * recording state, a presenter that takes commands, and a model callback through which the
 * recorder reports events. Callback and view methods come in matching pairs, such as
 * notifyRecordStart with showRecordStart and notifyRecordSplitStart with showRecordSplitStart. The
 * presenter alone exposes commands such as startRecord, pauseRecord and stopRecord. Error codes
 * are described separately on each side: notifyError lists four codes and showRecordError two, and
 * they give code 0 different meanings. The only values fixed here are the presenter's
 * indicator-light codes.
 */
package com.elsavia.sdk.module_record;

import com.elsavia.sdk.engine_record.helper.RecorderSaveInfo;
import com.elsavia.sdk.engine_record.interfaces.IActionListener;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.record.entities.RecordPcmBean;

/**
 * 录音功能   对外接口定义
 */
public interface IRecordMVP {

    //【录音界面展示】---------------------------------------------------------------------------------------------------
    interface IRecordView {

        /**
         * 存储空间不足
         */
        void showStorageWarning();
        /**
         * 存储空间为 0，停止录音
         */
        void showStorageStop();

        /**
         * 延迟后才可用,免得报错
         */
        void delayRecordBtnEnable();

        /**
         * 录音开始
         */
        void showRecordStart();

        /**
         * 录音暂停
         */
        void showRecordPause();

        /**
         * 录音恢复
         */
        void showRecordResume();

        /**
         * 录音完成
         */
        void showRecordFinish();

        /**
         * 录音失败
         *
         * @param code 0录音意外中断，1PCM数据获取失败
         */
        void showRecordError(int code, String msg);

        /**
         * 录音分割开始
         */
        void showRecordSplitStart(String newPath);

        /**
         * 录音分割结束
         */
        void showRecordSplitEnd();

        /**
         * 展示录音文件信息的返回
         */
        void showRecordData(RecordPcmBean bean);

        /**
         * 当前录音时长实时回调
         *
         * @param duration us
         */
        void showTimeUpdate(long duration);

    }


    //【录音核心流程】------------------------------------------------------------------------------------------------
    interface IRecordPresenter {

        /**
         * 开始录音
         */
        void startRecord(boolean longSaveAudio);

        /**
         * 恢复录音
         */
        void resumeRecord();

        /**
         * 暂停录音
         */
        void pauseRecord();

        /**
         * 停止录音
         */
        void stopRecord();

        /**
         * 暂停 or 恢复录音
         */
        void pauseOrResumeRecord();

        /**
         * 开启声音检测
         */
        void setRecordApm(float maxSize);


        /**
         * 当前是否录音中
         */
        boolean isRecording();

        /**
         * 获取当前录音的的基本信息
         */
        FileInfo getRecordInfo();

        /**
         * 直接删除当前录音信息
         */
        void deleteRecordInfo();


        /**
         * 获取当前默认的Record的文件名
         */
        String getDefaultName();

        /**
         * 设置录音语种
         */
        void setRecordLanguage(String currentLanguage, int apimode);


        /**
         * 上传当前录音信息
         */
        void uploadRecordInfo();

        /**
         * 更新当前录音信息
         */
        void updateRecordInfo(RecorderSaveInfo info, IActionListener<FileInfo> infoIActionListener);

        /**
         * 销毁
         */
        void destroy();

        /**
         * 指示灯 操作
         */
        int LED_LIGHT=0x00;//亮灯
        /**
         * Interface fields are implicitly public, static and final. These int constants are
         * therefore compiled into any code that reads them, and changing a value means rebuilding
         * every user.
         */
        int LED_FLASH=0x01;//闪烁
        /**
         * The four light codes run from 0 to 3 and are all distinct, so a switch can treat each
         * one as its own case.
         */
        int LED_SHUT=0x02;//关闭
        /**
         * LED_CLEAN has no description here, and its value 3 is the last of the four codes.
         */
        int  LED_CLEAN=0x03;

    }


    /**
     * 录音相关回调
     */
    interface IRecordModelCallback {

        /**
         * 录音 开始
         */
        void notifyRecordStart();

        /**
         * 录音 暂停
         */
        void notifyRecordPause();

        /**
         * 录音 继续
         */
        void notifyRecordResume();

        /**
         * 录音 完成
         */
        void notifyRecordFinish();

        /**
         * 录音 开始新的子段落
         */
        void notifyRecordSplitStart(String splitName);

        /**
         * 录音 结束子段落
         */
        void notifyRecordSplitEnd();

        /**
         * 录音 异常
         * code
         * 0 系统分配系统资源失败，
         * 1 PCM获取,
         * 2音频流参数不支持
         * 3其他异常
         *
         */
        void notifyError(int code, String msg);


        /**
         * 定时更新当前的可供存储的用空间大小（用于录音拦截）
         * byte
         */
        void notifyStorageSizeChange(long availableSize);


        /**
         * 本次存储后的文件信息
         */
        void notifyRecordData(RecordPcmBean recorderModel);

        /**
         * 当前录音时长实时回调
         *
         * @param duration us
         */
        void notifyRecordDurationUpdate(long duration);

    }


}
