/*
 * Decodes recording files with the JniSpeex codec and can AES-decrypt each frame. init reads the
 * 4-byte header, picks the codec mode from the sample flag and sets the frame sizes the other
 * methods use. It must therefore run before decode, decryptData or release. An encrypted frame is
 * one byte longer than a plain one, and decryption strips that byte so every output frame has the
 * plain length.
 */
package com.elsavia.sdk.lib_app.record.base.dal.decoder;

import com.elsavia.sdk.lib_app.record.base.dal.AudioFileConfiguration;
import com.elsavia.sdk.lib_app.record.security.AESUtils;
import com.iflytek.msc.JniSpeex;

public class SpeexDecoder implements IAudioDecoder {

	public final static byte ENCRYPT_NONE = 2;// 不加密
	private final static int HEAD_LEN = 4;

	private long mSpeexHandle;
	private short mSampleFlag = 0;
	private int mFrameLen = 0;
	private int mFrameOutSize = 0;

	private int mEncryptType = ENCRYPT_NONE;

	@Override
	public void init(byte[] header) {
		AESUtils.setKey(null);
		// header[1] holds the encryption type and header[2] the sample flag, which getSampleRate
		// treats as kilohertz.
		mEncryptType = header[1];
		mSampleFlag = (short) header[2];
		if (mSampleFlag == AudioFileConfiguration.SampleRateHigh) {
			// Mode 1 is used only when the flag equals SampleRateHigh, and every other flag value
			// uses mode 0.
			mSpeexHandle = JniSpeex.DecodeInit(1);
		} else {
			mSpeexHandle = JniSpeex.DecodeInit(0);
		}
		if (mEncryptType == ENCRYPT_NONE) {// 未加密文件每帧比加密文件少一个字节
			mFrameLen = AudioFileConfiguration.getEncodedFrameSize(mSampleFlag) - 1;
		} else {
			mFrameLen = AudioFileConfiguration.getEncodedFrameSize(mSampleFlag);
		}
		mFrameOutSize = AudioFileConfiguration.getRawFrameSize(mSampleFlag);
	}

	@Override
	public int decode(byte[] buffer, int len, byte[] out, int outLen) {
		return JniSpeex.Decode(mSpeexHandle, buffer, len, out, outLen);
	}

	@Override
	public void release() {
		JniSpeex.DecodeFini(mSpeexHandle);
		mSpeexHandle = 0;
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
		if (mEncryptType != ENCRYPT_NONE) {
			return true;
		}
		return false;
	}

	@Override
	public int getSampleRate() {
		// A flag value f reports f * 1000.
		return mSampleFlag * 1000;
	}

	@Override
	public int getPcmBit() {
		// No bit depth or channel count is read from the header, so both getters report 0.
		return 0;
	}

	@Override
	public int getAudioChannel() {
		return 0;
	}

	@Override
	public int decryptData(byte[] buffer, int size) {
		// The input is read from a copy, so writing the shorter decrypted frames back into buffer
		// at offsets i * (mFrameLen - 1) cannot overwrite input frames that have not been read
		// yet.
		byte[] tmpBuffer = new byte[size];
		byte[] tmpFrame = new byte[mFrameLen];
		int realFrameLength = mFrameLen - 1;

		System.arraycopy(buffer, 0, tmpBuffer, 0, size);
		// Bytes after the last whole frame are dropped: when size is 2.5 frames, count is 2 and
		// the result is 2 * (mFrameLen - 1).
		int count = size / mFrameLen;
		for (int i = 0; i < count; i++) {
			System.arraycopy(tmpBuffer, i * mFrameLen, tmpFrame, 0, tmpFrame.length);
			byte[] decrypData = decryptData(tmpFrame);
			System.arraycopy(decrypData, 0, buffer, i * realFrameLength, decrypData.length);
		}
		return (count * realFrameLength);
	}

	@Override
	public byte[] decryptData(byte[] readData) {
		byte[] dataToDecrypt = new byte[AudioFileConfiguration.EncryptPacketSize + 1];
		// Only the first EncryptPacketSize + 1 bytes are decrypted. The plaintext must hold at
		// least EncryptPacketSize bytes, and the rest of the frame is appended after it unchanged.
		System.arraycopy(readData, 0, dataToDecrypt, 0, AudioFileConfiguration.EncryptPacketSize + 1);
		byte[] decryptData = AESUtils.decrypt(dataToDecrypt);
		// The output has the encoded frame size minus one byte, which is the frame length of a
		// plain file.
		byte[] dataToDecode = new byte[AudioFileConfiguration.getEncodedFrameSize(mSampleFlag) - 1];
		System.arraycopy(decryptData, 0, dataToDecode, 0, AudioFileConfiguration.EncryptPacketSize);
		System.arraycopy(readData, AudioFileConfiguration.EncryptPacketSize + 1, dataToDecode,
				AudioFileConfiguration.EncryptPacketSize,
				AudioFileConfiguration.getEncodedFrameSize(mSampleFlag) - AudioFileConfiguration.EncryptPacketSize - 1);
		return dataToDecode;
	}

}
