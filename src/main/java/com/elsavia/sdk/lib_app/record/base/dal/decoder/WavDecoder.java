/*
 * Reads plain PCM WAV files: nothing is encrypted and decoding is a byte copy. init takes the
 * 44-byte header and reads the little-endian sample rate, channel count and bits per sample from
 * their standard offsets. Frames are 640 bytes unless the rate is exactly 8000, in which case they
 * are 320.
 */
package com.elsavia.sdk.lib_app.record.base.dal.decoder;

public class WavDecoder implements IAudioDecoder {

	private final static int HEAD_LEN = 44;
	private static final int FRAME_LEN_8K = 320;
	private static final int FRAME_LEN_16K = 640;
	private int mSampleRate;
	private int mChannels;
	private int pcmBit;

	private int mFrameLen = FRAME_LEN_16K;
	private int mFrameOutSize = FRAME_LEN_16K;

	@Override
	public void init(byte[] fmt) {
		// Bytes 24 to 27 are read low byte first: 0x80, 0x3E, 0x00, 0x00 give 0x3E80 = 16000.
		mSampleRate = (0xff & fmt[27]) << 24 | (0xff & fmt[26]) << 16 | (0xff & fmt[25]) << 8 | (0xff & fmt[24]);
		mChannels = (0xff & fmt[23]) << 8 | (0xff & fmt[22]);
		int mBitPerSample = (0xff & fmt[35]) << 8 | (0xff & fmt[34]);
		// A bit depth other than 8, 16 or 32 leaves pcmBit unchanged, which is 0 for a new
		// decoder.
		switch (mBitPerSample) {
		case 8:
			pcmBit = 3;
			break;
		case 16:
			pcmBit = 2;
			break;
		case 32:
			pcmBit = 4;
			break;
		default:
			break;
		}
		if (mSampleRate == 8000) {
			mFrameLen = FRAME_LEN_8K;
			mFrameOutSize = FRAME_LEN_8K;
		}
	}

	@Override
	public int decode(byte[] b, int len, byte[] out, int outLen) {
		// outLen is not checked, so out must hold at least len bytes.
		System.arraycopy(b, 0, out, 0, len);
		return len;
	}

	@Override
	public void release() {

	}

	@Override
	public int getHeadLength() {
		return HEAD_LEN;
	}

	@Override
	public int getFrameOutSize() {
		return mFrameOutSize;
	}

	@Override
	public int getFrameLen() {
		return mFrameLen;
	}

	@Override
	public boolean isNeedDecrypt() {
		return false;
	}

	@Override
	public int getSampleRate() {
		return mSampleRate;
	}

	@Override
	public int getPcmBit() {
		return pcmBit;
	}

	@Override
	public int getAudioChannel() {
		return mChannels;
	}

	/**
	 * Both decryption methods do nothing: this one reports 0 bytes and the array form returns
	 * null.
	 */
	@Override
	public int decryptData(byte[] buffer, int size) {
		return 0;
	}

	@Override
	public byte[] decryptData(byte[] readData) {
		return null;
	}

}
