/*
 * Encodes PCM to Speex in memory, without a file. The expected order is: construct with an
 * optional listener, call initSpeexEncode for a 16 kHz native handle, encode each chunk, close to
 * free the handle, then release to drop the buffer and listener. Each encode result goes both to
 * the listener and into one reused SpeexEncodeEntity.
 */
package com.elsavia.sdk.lib_app.record.base.dal.encoder;

import com.elsavia.sdk.lib_common.utils.collection.ListUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.iflytek.msc.JniSpeex;

public class SpeexPureEncoder {
    private final String TAG = "SpeexPureEncoder";
    private long mHandle = 0;
    private final short mSampleRate = 16;
    private final int mLength = 1024;
    private byte[] mOutBuffer = null;
    private ISpeexPureEncoder speexPureEncoderListener = null;
    private SpeexEncodeEntity speexEntity = null;
    private byte[] encodeBuff = null;
    public SpeexPureEncoder(ISpeexPureEncoder iSpeexPureEncoder){
        this.speexPureEncoderListener = iSpeexPureEncoder;
        mOutBuffer = new byte[mLength];
        speexEntity = new SpeexEncodeEntity();
    }

    /**
     * 预留的Encoder参数配置入口，目前为空实现
     */
    public void configEncoder(){

    }

    /**
     * 初始化Speex Encode
     */
    public long initSpeexEncode(){
        try {
            mHandle = JniSpeex.EncodeInit(mSampleRate == 16 ? 1 : 0);
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
        }

        return mHandle;
    }

    /**
     * speex编码
     * @param pcmData 录音得到的pcm数据
     * @param len 录音得到的pcmData数据长度
     * @return 返回Encode编码后的压缩数据(encodeDatas区别于pcmData,改成SpeexEncodeEntity实体类)，用于保留自身的核心原始数据不被其他调用串改
     */
    public SpeexEncodeEntity encode(byte[] pcmData, int len){
        int ret = -1;
        try {
            if((ListUtils.isEmpty(pcmData) || null == mOutBuffer)){ //release()置空mOutBuffer后不再编码
                return null;
            }

            // The entity is reset to -1 and null first, so a failure after this point returns it
            // in that state.
            speexEntity.setRet(ret);
            speexEntity.setEncodeDatas(null);

            ret = JniSpeex.Encode(mHandle, pcmData, len, mOutBuffer.length, (short) 10, mOutBuffer);

            // The listener receives the shared output buffer itself, so its bytes are valid only
            // until the next encode.
            if(ret > 0 && null != speexPureEncoderListener){ //存在压缩
                speexPureEncoderListener.onSpeexEncodeData(mOutBuffer,ret);
            }

            // The copy array is replaced only when the length changes. Otherwise the previous
            // result's array is overwritten, so callers that keep data must copy it.
            if(null == encodeBuff || ret != encodeBuff.length){
                encodeBuff = new byte[ret];
            }
            System.arraycopy(mOutBuffer,0,encodeBuff,0,ret);

            speexEntity.setRet(ret);
            speexEntity.setEncodeDatas(encodeBuff);

        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
        }
        return speexEntity;
    }

    /**
     * 关闭speex编码，释放资源
     */
    public int close(){
        int ret = -1;
        try {
            ret = JniSpeex.EncodeFini(mHandle);
            mHandle = 0;
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
        }
        return ret;
    }

    /**
     * This does not free the native handle; close must be called for that.
     */
    public void release(){
        mOutBuffer = null;
        speexPureEncoderListener = null;
    }
}
