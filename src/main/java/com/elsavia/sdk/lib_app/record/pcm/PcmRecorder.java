/*
 * Drives a native PCM capture engine through the static Record wrappers and hands each captured
 * frame to an IRecordData listener. The constructor and configRecordParamByMode choose the scene
 * mode, bit rate, sample rates and buffer sizes. startRecording opens and starts the native
 * engine, then spawns a thread that calls readRecordData under mReadLock for as long as
 * mIsRecording is set. Each read fills reused buffers, amplifies them in some modes, remaps the
 * channels by mode and calls onRecordDataV2. stopRecording and destroyRecording clear the flag
 * before taking the same lock, so native stop and destroy never run in the middle of a read.
 */
package com.elsavia.sdk.lib_app.record.pcm;

import android.os.SystemClock;

import com.elsavia.sdk.lib_app.ElsaViaSdk;
import com.elsavia.sdk.lib_app.constant.AppConstant;
import com.elsavia.sdk.lib_app.databases.bean.Scene_Mode;
import com.elsavia.sdk.lib_app.utils.ParrotModelType;
import com.elsavia.sdk.lib_common.utils.collection.ListUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import pcm.Offline;
import pcm.Record;

public class PcmRecorder {
    private final static String TAG = "PcmRecorder";
    /**
     * Guards one readRecordData call against stopRecording and destroyRecording; because the loop
     * takes it once per frame, a stop waits for at most one read.
     */
    private final Object mReadLock = new Object();
    /**
     * mListener is the active callback and is set to null after a read error, which silences later
     * frames; mRecordListener keeps the original so startRecording can restore it.
     */
    private IRecordData mListener = null;
    private IRecordData mRecordListener = null;
    /**
     * Loop condition of the read thread; stop and destroy clear it before taking mReadLock, so the
     * loop exits after its current frame.
     */
    private boolean mIsRecording = false;
    private long mStartTime = 0;
    /**
     * Reused on every read, and callbacks receive these same arrays, so a listener that keeps data
     * past the callback must copy it before the next frame overwrites it.
     */
    private byte mscReadBuffer[];
    /**
     * Byte count requested from each native read; only the first configRecordParamByMode call sets
     * it, and later calls keep that value.
     */
    private int readSize;
    private short[] angleData;
    /**
     * Running total of requested bytes, adding readSize per successful read, not the bytes
     * actually returned.
     */
    private int mReadData = 0;
    private int audioSource = 0;
    /**
     * Holds 1 after a successful native start and 0 otherwise; while it is 1, startRecording
     * refuses to start again.
     */
    private int recordStatus = 0;
    private int channel = 1;
    private int sample = 16000;
    private int pcmBitTag = 2;
    private Scene_Mode recordMode = Scene_Mode.SCENE_LECTURE;
    /**
     * Passed as the channel factor to calculateFrameSize and as the frame argument to
     * magnifiedArr.
     */
    private final int frameSize = 2;
    private byte highReadBuffer[];
    private int highSample;
    private int recordBitRate = 0;
    private final boolean isSR101 = ParrotModelType.isSR101();
    private final boolean isSR901 = ParrotModelType.isSR901();

    //DOA相位图缓冲
    private final byte[] doaBuffer;

    //DOA相位数据累计长度
    private long doaTotalLen;
    public static String doaFile = "/sdcard/doa/result_recorder.phase";

    /**
     * 录音模式
     *
     * @param listener   监听
     * @param scene_mode 录音模式
     * @param sample     采样率
     * @param channel    声道
     * @param pcmBit     录音位宽
     */
    public PcmRecorder(IRecordData listener, Scene_Mode scene_mode, int sample, int channel,
                       int pcmBit, boolean angleEnable) throws IllegalStateException {
        this.mListener = listener;
        this.mRecordListener = listener;

        // Only the source, channel count and bit width are stored here; sample is not, since
        // configRecordParamByMode sets it from the mode.
        createAudioRecord(this.audioSource, sample, channel, pcmBit);
        configRecordParamByMode(scene_mode, angleEnable);
        // Holds one frame of phase data; the first frame of a session carries a 32-byte header
        // ahead of 48 payload bytes.
        doaBuffer = new byte[80];
        doaTotalLen = 0;
    }

    private void createAudioRecord(int type, int sample, int channel, int pcmBit) {
        this.audioSource = type;
        this.channel = channel;
        this.pcmBitTag = pcmBit;
    }

    public void startRecording() {
        DebugLog.d(TAG, "startRecording begin");
        // A status of 1 means the engine is already running, so a second start is ignored.
        if (recordStatus == 1) {
            DebugLog.e(TAG, "startRecording RECORDSTATE_RECORDING");
            return;
        }
        // Restores the listener that an earlier read error may have nulled.
        mListener = mRecordListener;
        try {
            setPriority(9);
            // The native start status is returned here, and only 1 counts as success; any other
            // value goes to onReadDataError and no read thread starts.
            recordStatus = pcmRecordStart(2, recordBitRate, 1024, 2);
            DebugLog.e(TAG, "start recording status:" + recordStatus);
            if (recordStatus == 1) {
                mIsRecording = true;
                mStartTime = SystemClock.elapsedRealtime();
                // Reset so the first frame of this session has its phase header stripped.
                doaTotalLen = 0;
                startReadThread();
            } else if (mListener != null) {
                mListener.onReadDataError();
            }
        } catch (IllegalStateException e) {
            DebugLog.e(TAG, "startRecording illegal", e);
        }
        DebugLog.d(TAG, "startRecording end");
    }

    private void startReadThread() {
        // A new thread is created on each start, and it ends by itself once mIsRecording turns
        // false.
        Thread mReadThread = new Thread("RecordThread") {
            @Override
            public void run() {
                AppConstant.configThreadPriority();
                DebugLog.d(TAG, "startReadThread OK");

                while (mIsRecording) {
                    synchronized (mReadLock) {
                        // The lock is taken around each frame, not around the whole loop, so
                        // stopRecording can acquire it between two reads.
                        readRecordData();
                    }
                }
                DebugLog.d(TAG, "startReadThread finish");
            }
        };
        mReadThread.start();
    }

    /**
     * Writes a 16-byte header at offset 0: the record count len / 32 (8 dimensions of 4 bytes) as
     * a little-endian int, then 8 as a little-endian int, then the tag bytes and a zero int. For
     * example, len 4800 gives a count of 150.
     */
    private RandomAccessFile writeDOAHeader(String file, long len) throws IOException {
        File phaseFile = new File(file);
        if (!phaseFile.exists()) {
            File fileP = phaseFile.getParentFile();
            if (!fileP.exists()) {
                fileP.mkdirs();
            }
        }
        RandomAccessFile rafDest = new RandomAccessFile(phaseFile, "rw");
        rafDest.seek(0);
        int dim = 8;
        rafDest.writeInt(Integer.reverseBytes((int) len / (4 * dim)));
        rafDest.writeInt(Integer.reverseBytes(dim));
        rafDest.writeBytes("DOAi");
        rafDest.writeInt(0);
        return rafDest;

    }

    /**
     * Appends one block at the current end of the file and creates parent directories when the
     * file is missing; the returned file is already closed.
     */
    private RandomAccessFile writeDOAData(String file, byte[] doaData) throws IOException {
        File phaseFile = new File(file);
        if (!phaseFile.exists()) {
            File fileP = phaseFile.getParentFile();
            if (!fileP.exists()) {
                fileP.mkdirs();
            }
        }
        RandomAccessFile rafDest = new RandomAccessFile(phaseFile, "rw");
        long totalLen = rafDest.length();
        rafDest.seek(totalLen);
        rafDest.write(doaData);
        rafDest.close();
        return rafDest;

    }

    private int readRecordData() {
        try {
            int readLen = -1;
            byte[] tempDoaBuffer = null;
            // SR101 devices read audio only; other devices fill angleData and the 80-byte
            // doaBuffer in the same native call.
            if (isSR101) {
                readLen = PcmRecorder.pcmRead(mscReadBuffer, highReadBuffer, 0, this.readSize);
            } else {
                readLen = PcmRecorder.pcmRead3(mscReadBuffer, highReadBuffer, angleData, doaBuffer, this.readSize);
                //首帧去掉相位图前32字节的Header，并累计长度数据。
                if (doaTotalLen == 0) {
                    // On the first frame, bytes 32..79 of doaBuffer are copied into a new 48-byte
                    // array and doaTotalLen starts at 48. Later frames pass doaBuffer itself and
                    // add 80 each time, giving 48, 128, 208.
                    tempDoaBuffer = new byte[48];
                    System.arraycopy(doaBuffer, 32, tempDoaBuffer, 0, doaBuffer.length - 32);
                    doaTotalLen = doaBuffer.length - 32;
                } else {
                    tempDoaBuffer = doaBuffer;
                    doaTotalLen += tempDoaBuffer.length;
                }
            }
            // A negative length or a null listener skips the callback for this frame.
            if (readLen < 0 || mListener == null) {
                DebugLog.e(TAG, "readRecordData size = " + this.readSize);
            } else {
                // Adds readSize, not readLen.
                mReadData += this.readSize;
                //低功耗和音乐模式下，数据放大后回传。
                if (recordMode == Scene_Mode.SCENE_POWER_SAVING || recordMode == Scene_Mode.SCENE_MUSIC) {
                    // Amplification works in place on the shared buffers before they are handed
                    // out.
                    if (!ListUtils.isEmpty(highReadBuffer)) {
                        ListUtils.magnifiedArr(highReadBuffer, frameSize);
                    }
                    if (!ListUtils.isEmpty(mscReadBuffer)) {
                        ListUtils.magnifiedArr(mscReadBuffer, frameSize);
                    }
                }
                byte[] tempHighBuff = highReadBuffer;
                byte[] tempMscBuff = mscReadBuffer;
                short[] tempAngleData = angleData;
                // Power-saving mode has no high-rate buffer, so its 16 kHz buffer fills both
                // slots. Music mode has no 16 kHz buffer, so the msc slot is null with size 0.
                switch (recordMode) {
                    //低功耗模式没有高采数据，高采通道回传16k数据
                    case SCENE_POWER_SAVING:
                        tempHighBuff = mscReadBuffer;
                        break;
                    case SCENE_MUSIC:
                        tempMscBuff = null;
                        break;
                    default:
                        break;
                }

                // The timestamp is milliseconds since startRecording set mStartTime; on SR101 the
                // phase slot is null with length 0.
                mListener.onRecordDataV2(tempMscBuff, null != tempMscBuff ? tempMscBuff.length : 0, tempHighBuff, null != tempHighBuff ? tempHighBuff.length : 0,
                        (SystemClock.elapsedRealtime() - mStartTime),
                        tempAngleData, null != tempAngleData ? tempAngleData.length : 0, tempDoaBuffer, null != tempDoaBuffer ? tempDoaBuffer.length : 0);
            }

            // The error path runs once: the listener is notified and then nulled, so later failing
            // reads only log while the loop runs on until stopRecording.
            if (readLen < 0 && mListener != null) {
                DebugLog.e(TAG, "pcmRecorder read data error");
                mListener.onReadDataError();
                mListener = null;
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "readRecordData error", e);
        }
        return this.readSize;
    }

    public void stopRecording() {
        DebugLog.d(TAG, "stopRecording enter.");
        // The flag is captured and cleared before locking, so the read loop stops requesting
        // frames while this waits for the current read to finish.
        boolean isRecorder = mIsRecording;
        mIsRecording = false;
        synchronized (mReadLock) {
            DebugLog.d(TAG, "stopRecording isRecorder=" + isRecorder);
            if (isRecorder) {
                DebugLog.d(TAG, "stopRecording into");
                // pcmStop runs only if recording was active, and only after the read in progress
                // has released mReadLock.
                pcmStop();
                mIsRecording = false;
                DebugLog.d(TAG, "stopRecording end");
            }
            recordStatus = 0;
        }
        DebugLog.d(TAG, "stopRecording exit.");
    }

    public void destroyRecording() {
        boolean isRecorder = mIsRecording;
        mIsRecording = false;
        synchronized (mReadLock) {
            if (isRecorder) {
                DebugLog.d(TAG, "destory first stopRecording into");
                // Java monitors are reentrant, so this call does not block on the lock already
                // held. It sees mIsRecording already false and skips pcmStop, which is why pcmStop
                // follows here.
                stopRecording();
                pcmStop();
            }
            DebugLog.d(TAG, "destroyRecording into");
            // pcmDestroy runs whether or not recording was active.
            pcmDestroy();
            mIsRecording = false;
            DebugLog.d(TAG, "destroyRecording end");
            recordStatus = 0;
        }
    }

    public void release() {
        DebugLog.d(TAG, "release begin");
        // stopRecording stops the engine first; destroyRecording then finds mIsRecording false and
        // only destroys.
        stopRecording();
        DebugLog.d(TAG, "release end");
        destroyRecording();
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    public int getAudioSource() {
        return this.audioSource;
    }

    public int getSampleRate() {
        return this.sample;
    }

    /* returns the number of bytes per sample  */
    public short getPcmBit() {
        // Returns 2 whenever not recording. While recording, it returns pcmBitTag when that is 2,
        // 3 or 4, and 2 for any other tag.
        int bytesPerSample = 2;
        if (isRecording()) {
            switch (pcmBitTag) {
                case 2:
                    bytesPerSample = 2;
                    break;
                case 3:
                    bytesPerSample = 3;
                    break;
                case 4:
                    bytesPerSample = 4;
                    break;
            }
        }
        return (short) bytesPerSample;
    }

    public int getReadDataSize() {
        return mReadData;
    }

    public short getChannels() {
        return (short) this.channel;
    }

    public int getHighSample() {
        return highSample;
    }

    public void setHighSample(int highSample) {
        this.highSample = highSample;
    }

    /**
     * Sets the native mode and the DOA engine, picks the bit rate and the per-mode sample rates,
     * then allocates 20 ms frame buffers. Buffers are allocated only for positive rates and are
     * not cleared here, so a later call with a mode that drops a rate keeps the buffer from the
     * earlier call.
     */
    public void configRecordParamByMode(Scene_Mode mode, boolean angleEnable) {
        this.recordMode = mode;
        setRecordMode(mode.getValue());

        int temHighSample = 32000;
        int tempMscSample = 16000;
        if (isSR101) {
            // The default bit rate is 96000 on SR101 and 192000 otherwise; power-saving mode
            // overrides it with 64000.
            this.recordBitRate = 96000;
        } else {
            this.recordBitRate = 192000;
        }

        switch (mode) {
            case SCENE_POWER_SAVING:
                recordBitRate = 64000;
                //不需要高采数据
                temHighSample = -1;
                break;
            case SCENE_MUSIC:
                if (isSR901) {
                    temHighSample = 32000;
                } else {
                    temHighSample = 48000;
                }
                tempMscSample = -1;
                break;
            default:
                break;
        }

        setHighSample(temHighSample);
        sample = tempMscSample;
        if (highSample > 0) {
            // At 32000 Hz the high buffer is 2560 bytes, and at 48000 Hz it is 3840 bytes.
            this.highReadBuffer = new byte[calculateFrameSize(this.highSample, frameSize)];
        }
        if (tempMscSample > 0) {
            this.mscReadBuffer = new byte[calculateFrameSize(this.sample, frameSize)];
        }
        if (readSize <= 0) {
            // Only the first call sets this: 1280 bytes from a 16 kHz msc buffer, or the 1280
            // fallback when there is none, as in music mode.
            readSize = null != this.mscReadBuffer ? this.mscReadBuffer.length : 1280;
        }
        if (angleEnable) {
            // Without this one-element array, angleData stays null and the callback receives an
            // angle size of 0.
            this.angleData = new short[1];
        }
    }

    private int calculateFrameSize(int sample, int chanel) {
        // 20 ms of 2-byte samples times chanel: 16000 * 20 / 1000 = 320 samples, times 2 gives
        // 640, times 2 gives 1280 bytes.
        int tempReadSize = sample * 20 / 1000 * 2 * chanel;
        return tempReadSize;
    }

    /////////////////////////////////////////////////////////////////////////////////////////

    public static void init() {
        // Log level 4 outside release mode and 0 in release mode.
        if (!ElsaViaSdk.getInstance().isReleaseMode()) {
            PcmRecorder.setLogLevel(4);
        } else {
            PcmRecorder.setLogLevel(0);
        }

        //阵列/阵型类型
        int arrayUsed;
        // Maps the device type to the array value passed to the native layer; types 6 and 9 share
        // 7, and any unlisted type falls back to 3.
        switch (ParrotModelType.getDeviceType()) {
            case 2:
                arrayUsed = 1;
                break;
            case 3:
                arrayUsed = 2;
                break;
            case 4:
                arrayUsed = 4;
                break;
            case 5:
                arrayUsed = 6;
                break;
            case 6:
            case 9:
                arrayUsed = 7;
                break;
            case 7:
                arrayUsed = 5;
                break;
            default:
                arrayUsed = 3;
                break;
        }
        DebugLog.d(TAG, "init setDeviceType: " + arrayUsed);
        PcmRecorder.setDeviceType(arrayUsed);
    }

    public static int pcmRecordStart(int channels, int rate, int period_size, int period_count) {
        try {
            DebugLog.d(TAG, "rate: " + rate);
            int retryTime = 0;
            //打开失败时最多重试5次
            int status = Record.nativePalyOpen(2, rate, 1024, 4);
            while (status < 0 && retryTime < 5) {
                Thread.sleep(500L);
                status = Record.nativePalyOpen(2, rate, 1024, 4);
                retryTime++;
            }
            DebugLog.d(TAG, "status: " + status + " retryTime: " + retryTime);
            if (status < 0) {
                return status;
            }
            // Playback starts on its own thread at priority -19, bound to a core when offline
            // support exists; the 100 ms sleep gives it time to run before capture starts.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PcmRecorder.bandCpu();
                    Thread.currentThread().setName("recordPlay");
                    android.os.Process.setThreadPriority(-19);
                    Record.nativePalyStart();
                }
            }).start();
            Thread.sleep(100L);
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
        }
        // startRecording stores this native start status as recordStatus.
        return Record.nativeStart(2, rate, 1024, 4);
    }

    public static int pcmGetSize() {
        return Record.nativeGetSize();
    }

    public static int pcmRead(byte[] audioData, byte[] audioData48k, int offsetInBytes, int sizeInBytes) {
        return Record.nativeRead(audioData, audioData48k, sizeInBytes);
    }

    public static int pcmRead2(byte[] audioData, byte[] audioData48k, short[] dataAngle, int sizeInBytes) {
        return Record.nativeRead2(audioData, audioData48k, dataAngle, sizeInBytes);
    }

    //读取录音数据、角度及DOA相位图
    public static int pcmRead3(byte[] audioData, byte[] audioData48k, short[] dataAngle, byte[] doa, int sizeInBytes) {
        return Record.nativeRead3(audioData, audioData48k, dataAngle, doa, sizeInBytes);
    }

    public static void pcmStop() {
        // Capture is stopped before playback.
        Record.nativeStop();
        Record.nativePlayStop();
    }

    public static void pcmDestroy() {
        Record.nativeDestroy();
    }

    public static void setLogLevel(int logLevel) {
        Record.nativeLogLevel(logLevel);
    }

    public static void setGain(int gain) {
    }

    public static void one2Eight(String wavPath, boolean wav) {
        Record.nativeOne2Eight(wavPath, wav);
    }

    public static void setRecordMode(int mode) {
        Record.nativeSetRecordMode(mode);
        //模式3、4、5时开启DOA引擎
        int enableDoa = mode != 3 && mode != 4 && mode != 5 ? 0 : 1;
        Record.enableDOAEngine(enableDoa);
    }

    public static void setDeviceType(int type) {
        Record.nativeSetArrayUsed(type);
    }

    public static void setPriority(int priority) {
        Record.nativeSetPriority(priority);
    }

    public static void setAmp(float _amp) {
        Record.nativeSetAmp(_amp);
    }

    //绑定CPU核
    public static void bandCpu() {
        // Binding happens only on devices that report offline support.
        if (ParrotModelType.isHasOffline()) {
            Offline.nativeBindCpu(7);
        }
    }

}
