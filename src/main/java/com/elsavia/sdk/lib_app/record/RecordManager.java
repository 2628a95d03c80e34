package com.elsavia.sdk.lib_app.record;

import com.elsavia.sdk.lib_app.record.entities.RecordParams;
import com.elsavia.sdk.lib_app.record.entities.RecordPcmBean;
import com.elsavia.sdk.lib_app.record.interfaces.IRecorderListener;
import com.elsavia.sdk.lib_app.record.interfaces.IRecorderManager;
import com.elsavia.sdk.lib_app.record.pcm.IRecordData;
import com.elsavia.sdk.lib_app.record.pcm.IRecorderAdapter;
import com.elsavia.sdk.lib_app.record.pcm.PcmRecorder;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

/**
 * Records through PcmRecorder. Each start builds a PcmRecorder from the adapter and a
 * RecorderDataThread that hands every read to the listener's onRecordData in order; a stop ends
 * the capture, lets the data thread hand on what it still holds and then reports onFinished.
 */
public class RecordManager implements IRecorderManager {
    private static final String TAG = "RecordManager";
    /** Upper bound for a stop to wait for the data thread to hand on what it holds. */
    private static final long DRAIN_TIMEOUT_MS = 3000;

    private static boolean sPcmInited = false;

    private Session mSession;
    private PcmRecorder mLastRecorder;

    public static RecordManager createInstance() {
        synchronized (RecordManager.class) {
            if (!sPcmInited) {
                PcmRecorder.init();
                sPcmInited = true;
            }
        }
        return new RecordManager();
    }

    private RecordManager() {
    }

    public void setGain(int gain) {
        PcmRecorder.setGain(gain);
    }

    @Override
    public void startRecord(IRecorderListener recorderListener, RecordParams recordParams, IRecorderAdapter adapter) {
        Session session;
        synchronized (this) {
            if (null != mSession) {
                DebugLog.d(TAG, "startRecord() already recording, do nothing");
                return;
            }
            session = new Session(recorderListener, recordParams);
            mSession = session;
        }
        session.mute = recorderListener.onStart(recordParams);
        session.recorder = new PcmRecorder(session, adapter.getSceneMode(), adapter.getSampleRate(),
                adapter.getAudioChannel(), adapter.getEncodePcmBit(), adapter.getAngleEnable());
        mLastRecorder = session.recorder;
        session.dataThread.start();
        session.recorder.startRecording();
    }

    @Override
    public void stopRecord(IRecorderListener recorderListener) {
        Session session;
        synchronized (this) {
            session = mSession;
            mSession = null;
        }
        if (null == session) {
            DebugLog.d(TAG, "stopRecord() not recording, do nothing");
            return;
        }
        if (null != session.recorder) {
            // Waits for a read in progress, so nothing more is appended once this returns.
            session.recorder.stopRecording();
        }
        session.finish(recorderListener);
    }

    @Override
    public boolean isRecording() {
        return null != mSession;
    }

    @Override
    public boolean isIdle() {
        return null == mSession;
    }

    @Override
    public void destroy() {
        stopRecord(null);
        if (null != mLastRecorder) {
            mLastRecorder.release();
            mLastRecorder = null;
        }
    }

    /**
     * One start-to-stop run: the PcmRecorder's data goes to the data thread, which hands it to the
     * listener and, after a stop, reports onFinished once the reads appended before the stop are
     * handed on.
     */
    private static class Session implements IRecordData, RecorderDataThread.IRecorderDataWriter {
        final IRecorderListener listener;
        final RecordParams params;
        final RecorderDataThread dataThread = new RecorderDataThread();
        PcmRecorder recorder;
        volatile boolean mute;

        private long appended;
        private long written;
        private long finishAt = -1;
        private IRecorderListener finishListener;

        Session(IRecorderListener listener, RecordParams params) {
            this.listener = listener;
            this.params = params;
            dataThread.setRecorderDataListener(this);
        }

        @Override
        public void onRecordData(byte[] mscData, int mscSize, byte[] highData, int highSize, long ts,
                                 short[] abAngle, int abSize) {
            synchronized (this) {
                appended++;
            }
            dataThread.appendData(mscData, mscSize, highData, highSize, abAngle, abSize);
        }

        @Override
        public void onRecordDataV2(byte[] mscData, int mscSize, byte[] highData, int highSize, long ts,
                                   short[] abAngle, int abSize, byte[] doaPhaseData, int doaLength) {
            synchronized (this) {
                appended++;
            }
            dataThread.appendDataV2(mscData, mscSize, highData, highSize, abAngle, abSize, doaPhaseData, doaLength);
        }

        @Override
        public void onReadDataError() {
            DebugLog.e(TAG, "onReadDataError()");
            listener.onError(params, 1);
        }

        @Override
        public void onWriteData(RecordPcmBean recordPcmBean) {
            if (!mute) {
                listener.onRecordData(recordPcmBean);
            }
            boolean finish;
            synchronized (this) {
                written++;
                notifyAll();
                finish = finishAt >= 0 && written >= finishAt;
            }
            if (finish) {
                end(finishListener);
            }
        }

        /**
         * Called after the capture stopped. On the data thread itself (a stop from inside
         * onRecordData) the finish follows the reads still queued; elsewhere this waits for them.
         */
        void finish(IRecorderListener finishListener) {
            if (Thread.currentThread() == dataThread) {
                synchronized (this) {
                    if (written < appended) {
                        this.finishListener = finishListener;
                        finishAt = appended;
                        return;
                    }
                }
                end(finishListener);
                return;
            }
            long deadline = System.currentTimeMillis() + DRAIN_TIMEOUT_MS;
            synchronized (this) {
                while (written < appended && dataThread.isAlive()) {
                    long left = deadline - System.currentTimeMillis();
                    if (left <= 0) {
                        DebugLog.e(TAG, "finish() data not handed on: " + (appended - written));
                        break;
                    }
                    try {
                        wait(left);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
            end(finishListener);
        }

        private void end(IRecorderListener finishListener) {
            if (null != finishListener) {
                finishListener.onFinished(params);
            }
            // Last, as on the data thread this interrupts the running thread itself.
            dataThread.stopThread();
        }
    }
}
