/*
 * Decouples the recording callbacks from the writing of data. Producers call appendData or
 * appendDataV2 to copy each chunk into a RecordPcmBean and add it to a queue. threadProc, running
 * on this thread, takes the beans one at a time, passes each to the registered
 * IRecorderDataWriter, and returns it to a small pool for reuse. The queue is thread-safe on its
 * own, while the pool is guarded by synchronizing on mPoolData. If no writer is set, dequeued
 * beans are only logged and then recycled.
 */
package com.elsavia.sdk.lib_app.record;

import com.elsavia.sdk.lib_app.record.entities.RecordPcmBean;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.thread.BaseThread;

import java.util.LinkedList;
import java.util.concurrent.LinkedBlockingQueue;

public class RecorderDataThread extends BaseThread {

    private static final String TAG = "RecorderDataThread";
    /**
     * The check is size() > MAX_QUEUE_SIZE before adding, so the queue can hold up to 1001 beans
     * before new chunks are dropped.
     */
    private static final int MAX_QUEUE_SIZE = 1000;
    /**
     * Largest number of idle beans kept for reuse; beans the worker finishes with beyond this are
     * simply not kept.
     */
    private static final int MAX_POOL_SIZE = 5;

    /**
     * 音频数据队列
     */
    private final LinkedBlockingQueue<RecordPcmBean> mQueueAudioData = new LinkedBlockingQueue<>();

    /**
     * Called on the worker thread for each dequeued bean; the bean goes back to the pool as soon
     * as onWriteData returns, so the writer must not keep the bean or its arrays.
     */
    private IRecorderDataWriter recorderDataWriter;    //录音数据

    /**
     * 记录Pool
     */
    private final LinkedList<RecordPcmBean> mPoolData = new LinkedList<>();

    public void setRecorderDataListener(IRecorderDataWriter recorderDataWriter){
        this.recorderDataWriter = recorderDataWriter;
    }

    /**
     * Copies the caller's arrays, so the caller may reuse them after this returns. A pooled bean
     * is reused only if its wav and aac array lengths equal the given lengths, where a missing
     * array counts as length 0; otherwise a new bean sized to the lengths is built. Example: a
     * pooled bean with a 640-byte wav array and no aac array is reused for (640, 0) but replaced
     * for (320, 0). Angle data plays no part in this test and is reallocated separately when its
     * length differs.
     */
    public void appendData(byte[] wavData, int wavDataLength, byte[] aacData, int aacDataLength, short[] angleData, int angleDataLength) {
        RecordPcmBean pcmBean = getPool();
        boolean isChangeBean = false;
        if (pcmBean == null) {
            isChangeBean = true;
        } else {
            byte[] tempArr = pcmBean.getWavData();
            int tempSize = tempArr != null ? tempArr.length : 0;
            if (tempSize != wavDataLength) {
                isChangeBean = true;
            } else {
                tempArr = pcmBean.getAacData();
                tempSize = tempArr != null ? tempArr.length : 0;
                if (tempSize != aacDataLength) {
                    isChangeBean = true;
                }
            }
        }
        if (isChangeBean) {
            pcmBean = new RecordPcmBean();
            if (wavDataLength > 0) {
                pcmBean.setWavData(new byte[wavDataLength]);
            }
            if (aacDataLength > 0) {
                pcmBean.setAacData(new byte[aacDataLength]);
            }
            if (angleDataLength > 0) {
                pcmBean.setAngleData(new short[angleDataLength]);
            }
        }
        // Only the first length elements are copied, so the source arrays may be longer than the
        // given lengths.
        if (wavDataLength > 0) {
            System.arraycopy(wavData, 0, pcmBean.getWavData(), 0, wavDataLength);
        }
        if (aacDataLength > 0) {
            System.arraycopy(aacData, 0, pcmBean.getAacData(), 0, aacDataLength);
        }
        if (angleDataLength > 0) {
            short[] tempAngle = pcmBean.getAngleData();
            if (tempAngle == null || tempAngle.length != angleDataLength) {
                pcmBean.setAngleData(new short[angleDataLength]);
            }
            System.arraycopy(angleData, 0, pcmBean.getAngleData(), 0, angleDataLength);
        }
        // When the queue is already over the limit, the copied chunk is dropped and its bean is
        // neither queued nor returned to the pool.
        int size = mQueueAudioData.size();
        if (size > MAX_QUEUE_SIZE) {
            DebugLog.e(TAG, "mQueueAudioData size large. " + size);
            return;
        }
        mQueueAudioData.add(pcmBean);
    }
    /**
     * Same flow as appendData with doa data added. Here the wav, aac and doa lengths must all
     * match for a pooled bean to be reused, and doa is copied last.
     */
    public void appendDataV2(byte[] wavData, int wavDataLength, byte[] aacData, int aacDataLength, short[] angleData, int angleDataLength,byte[] doaData,int doaDataLength) {
        RecordPcmBean pcmBean = getPool();
        boolean isChangeBean = false;
        if (pcmBean == null) {
            isChangeBean = true;
        } else {
            byte[] tempData = pcmBean.getWavData();
            int tempSize = tempData != null ? tempData.length : 0;
            if (tempSize != wavDataLength) {
                isChangeBean = true;
            }
            tempData = pcmBean.getAacData();
            tempSize = tempData != null ? tempData.length : 0;
            if (tempSize != aacDataLength) {
                isChangeBean = true;
            }
            tempData = pcmBean.getDoaData();
            tempSize = tempData != null ? tempData.length : 0;
            if (tempSize != doaDataLength) {
                isChangeBean = true;
            }
        }
        if (isChangeBean) {
            pcmBean = new RecordPcmBean();
            if (wavDataLength > 0) {
                pcmBean.setWavData(new byte[wavDataLength]);
            }
            if (aacDataLength > 0) {
                pcmBean.setAacData(new byte[aacDataLength]);
            }
            if (angleDataLength > 0) {
                pcmBean.setAngleData(new short[angleDataLength]);
            }
            if (doaDataLength > 0) {
                pcmBean.setDoaData(new byte[doaDataLength]);
            }
        }
        if (wavDataLength > 0) {
            System.arraycopy(wavData, 0, pcmBean.getWavData(), 0, wavDataLength);
        }
        if (aacDataLength > 0) {
            System.arraycopy(aacData, 0, pcmBean.getAacData(), 0, aacDataLength);
        }
        if (angleDataLength > 0) {
            short[] tempAngle = pcmBean.getAngleData();
            if (tempAngle == null || tempAngle.length != angleDataLength) {
                pcmBean.setAngleData(new short[angleDataLength]);
            }
            System.arraycopy(angleData, 0, pcmBean.getAngleData(), 0, angleDataLength);
        }
        if (doaDataLength > 0) {
            System.arraycopy(doaData, 0, pcmBean.getDoaData(), 0, doaDataLength);
        }
        int size = mQueueAudioData.size();
        if (size > MAX_QUEUE_SIZE) {
            DebugLog.e(TAG, "mQueueAudioData size large. " + size);
            return;
        }
        mQueueAudioData.add(pcmBean);
    }

    /**
     * Discards queued, unwritten beans and the pool; a bean the worker is writing at that moment
     * is still pooled afterwards.
     */
    public void reset() {
        mQueueAudioData.clear();
        synchronized (mPoolData) {
            mPoolData.clear();
        }
    }

    /**
     * take() blocks until a bean is queued. An interrupt is only logged and leaves recordPcmBean
     * null, so the loop re-checks running and waits again. Each bean is written before it is
     * pooled, which is why the writer must not keep it.
     */
    @Override
    protected void threadProc() {
        while (running) {
            RecordPcmBean recordPcmBean = null;
            try {
                recordPcmBean = mQueueAudioData.take();
            } catch (InterruptedException e) {
                DebugLog.e(TAG, "InterruptedException");
            }

            if (null != recordPcmBean) {
                writeData(recordPcmBean);
                putPool(recordPcmBean);
            }
        }
    }

    private void writeData(RecordPcmBean recordPcmBean) {
        if (null != recordPcmBean && recorderDataWriter != null) {
            recorderDataWriter.onWriteData(recordPcmBean);
        } else {
            DebugLog.i(TAG, "writeData.null");
        }
    }

    /**
     * push adds at the head while getPool removes from the tail, so the bean that has been idle
     * longest is reused first.
     */
    private void putPool(RecordPcmBean data) {
        synchronized (mPoolData) {
            if (mPoolData.size() < MAX_POOL_SIZE) {
                mPoolData.push(data);
            }
        }
    }

    /**
     * Returns null when the pool is empty, which makes the append methods allocate a new bean.
     */
    private RecordPcmBean getPool() {
        RecordPcmBean ret = null;
        synchronized (mPoolData) {
            if (mPoolData.size() > 0) {
                ret = mPoolData.removeLast();
            }
        }
        return ret;
    }

    public interface IRecorderDataWriter {
        void onWriteData(RecordPcmBean recordPcmBean);
    }
}
