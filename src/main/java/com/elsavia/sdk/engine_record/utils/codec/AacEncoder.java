/*
 * Wraps the MediaEncode AAC path so that each encoded chunk reaches a downstream listener with a
 * 7-byte ADTS header in front. The constructor reads the sample rate and channel count from the
 * MediaFormat into the header fields, then registers this object through the superclass setter.
 * The overridden setter instead stores the separate downstream listener, which receives the
 * headered blocks and onComplete. The header array is shared state, rewritten for each chunk.
 */
package com.elsavia.sdk.engine_record.utils.codec;

import android.media.MediaFormat;

import com.elsavia.sdk.lib_common.utils.collection.ListUtils;

public class AacEncoder extends MediaEncode implements MediaEncode.EncodeListener {
    private byte[] aacHeaders;
    private int channelCount;
    private EncodeListener encodeListener;
    private int freqId;
    private final int headerLength;

    /**
     * Fields start as mono with frequency index 8; iniParams then overwrites them when the
     * inherited mediaFormat is set.
     */
    public AacEncoder(MediaFormat mediaFormat, EncodePcmDataListener dataListener) throws Exception {
        super(mediaFormat, dataListener);
        this.encodeListener = null;
        this.channelCount = 1;
        this.freqId = 8;
        this.headerLength = 7;
        this.aacHeaders = new byte[7];
        iniParams();
        // Registers this object through MediaEncode's own setter; calling the override here would
        // make this object its own downstream listener.
        super.setEncodeListenr(this);
    }

    /**
     * A missing sample-rate key gives 0, which getFreqId maps to index 5, and a missing
     * channel-count key puts 0 channels in the header.
     */
    private void iniParams() {
        if (this.mediaFormat != null) {
            int sample = 0;
            String tempKey = "sample-rate";
            if (this.mediaFormat.containsKey(tempKey)) {
                sample = this.mediaFormat.getInteger(tempKey);
            }
            this.freqId = getFreqId(sample);
            int channels = 0;
            tempKey = "channel-count";
            if (this.mediaFormat.containsKey(tempKey)) {
                channels = this.mediaFormat.getInteger(tempKey);
            }
            this.channelCount = channels;
        }
    }

    /**
     * Bit rate is 16 × sampleRate, for example 256000 at 16000 Hz. Max input size starts at 16 ×
     * rate × channels × 0.02 and becomes 102400 when 102400 is a larger exact multiple of it. At
     * 16000 Hz mono the start value is 5120, and 102400 / 5120 = 20, so the size becomes 102400.
     * At 48000 Hz mono the start value is 15360, which is kept.
     */
    public static MediaFormat createDefaultAacMediaFormat(int sampleRate, int channelCount) {
        MediaFormat encodeFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channelCount);
        encodeFormat.setInteger(MediaFormat.KEY_BIT_RATE, 16 * sampleRate);
        encodeFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, 2);
        float currentInputSize = ((float) (16 * sampleRate * channelCount)) * 0.02f;
        int defaultInputSize = 102400;
        if (((float) defaultInputSize) > currentInputSize && ((float) defaultInputSize) % currentInputSize == 0.0f) {
            currentInputSize = (float) defaultInputSize;
        }
        encodeFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, (int) currentInputSize);
        return encodeFormat;
    }

    /**
     * Fills the shared ADTS header. Byte 2 holds profile − 1, the frequency index and the channel
     * value's high bit. Byte 3 holds the low channel bits and the top length bits, and bytes 4 and
     * 5 hold the rest of the frame length, which counts the header itself. Example for 16000 Hz
     * mono and a 100-byte chunk: 107 gives byte 2 = 64 + 32 = 96, byte 3 = 64, byte 4 = 13 and
     * byte 5 = 96 + 31 = 127.
     */
    private byte[] addADTStoPacket(int packetLen) {
        int profile = 2;
        int chanCfg = this.channelCount;
        int freqIdx = this.freqId;
        this.aacHeaders[0] = (byte) -1;
        this.aacHeaders[1] = (byte) -7;
        this.aacHeaders[2] = (byte) (((profile - 1) << 6) + (freqIdx << 2) + (chanCfg >> 2));
        this.aacHeaders[3] = (byte) (((chanCfg & 3) << 6) + (packetLen >> 11));
        this.aacHeaders[4] = (byte) ((packetLen & 2047) >> 3);
        this.aacHeaders[5] = (byte) (((packetLen & 7) << 5) + 31);
        this.aacHeaders[6] = (byte) -4;
        return this.aacHeaders;
    }

    @Override
    public void onEncodeDate(byte[] datas, long decodeLength) {
        // Chunks that ListUtils.isEmpty reports as empty produce nothing. The header is copied out
        // of the shared array into a new block before the listener sees it, so each delivered
        // block is independent.
        if (this.encodeListener != null && !ListUtils.isEmpty(datas)) {
            int aacLength = datas.length;
            int addHeaderLen = aacLength + 7;
            byte[] aacBlock = new byte[addHeaderLen];
            addADTStoPacket(addHeaderLen);
            System.arraycopy(this.aacHeaders, 0, aacBlock, 0, 7);
            System.arraycopy(datas, 0, aacBlock, 7, aacLength);
            if (this.encodeListener != null) {
                this.encodeListener.onEncodeDate(aacBlock, decodeLength);
            }
        }
    }

    @Override
    public void onComplete() {
        if (this.encodeListener != null) {
            this.encodeListener.onComplete();
        }
    }

    @Override
    public void setEncodeListenr(EncodeListener encodeListenr) {
        this.encodeListener = encodeListenr;
    }

    /**
     * Returns the position of an exact match in the ADTS sampling-frequency table, for example
     * 44100 → 4 and 16000 → 8. Any other rate, including 0, falls back to 5, the 32000 entry.
     */
    private int getFreqId(int sampleRate) {
        int[] sampleRateArr = new int[]{96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
        int result = 5;
        int length = sampleRateArr.length;
        for (int i = 0; i < length; i++) {
            if (sampleRate == sampleRateArr[i]) {
                result = i;
                break;
            }
        }
        return result;
    }
}
