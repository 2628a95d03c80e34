/*
 * Reads a frame-based audio file. open reads the first 44 bytes as a header, picks WavDecoder for
 * wav or pcm extensions and SpeexDecoder otherwise, and takes the header length, frame length,
 * output size and format fields from that decoder. readEncodeData returns raw frames, decrypted
 * when the decoder requires it, while readFrameData serves one frame through a 200-frame read
 * cache and decodes it. open must be called before any other method, and close releases the
 * decoder.
 */
package com.elsavia.sdk.lib_app.record.base.dal;

import com.elsavia.sdk.lib_app.constant.RecordConstant;
import com.elsavia.sdk.lib_app.record.base.dal.decoder.IAudioDecoder;
import com.elsavia.sdk.lib_app.record.base.dal.decoder.SpeexDecoder;
import com.elsavia.sdk.lib_app.record.base.dal.decoder.WavDecoder;

import java.io.IOException;

public class AudioFileReader extends FileReader {
	private static final int MAX_HEAD_LEN = 44;

	private IAudioDecoder mDecoder;
	private int mHeadLen;
	
	private int mFrameLen;
	private int mFrameCount;
	private int mFrameOutSize;
	private int mSampleRate;
	private int mAudioChannel;
	private int mPcmBit;
	private int mReadCachePos = -1;

	private byte[] mDecodeBuffer;
	private byte[] mReadCacheBuffer;
	private byte[] mOneFrameBuffer;
	private static final int frameCacheSize = 200; 

	@Override
	public void open(String fileName) throws IOException {
		super.open(fileName);
		
		byte[] header = new byte[MAX_HEAD_LEN];
		readByte(header);

		if (fileName.endsWith(RecordConstant.FILE_EXT_WAV) || fileName.endsWith(RecordConstant.FILE_EXT_PCM)) {
			mDecoder = new WavDecoder();
		} else {
			mDecoder = new SpeexDecoder();
		}

		mDecoder.init(header);
		mHeadLen = mDecoder.getHeadLength();
		mFrameLen = mDecoder.getFrameLen();
		mFrameOutSize = mDecoder.getFrameOutSize();
		mSampleRate = mDecoder.getSampleRate();
		mAudioChannel = mDecoder.getAudioChannel();
		mPcmBit = mDecoder.getPcmBit();
		
		// Integer division drops a trailing partial frame; for example, 3244 bytes with a 44-byte
		// header and 320-byte frames gives 10. With a frame length of 0 the count stays 0.
		if(mFrameLen > 0) mFrameCount = ((int)fileLength() - mHeadLen)/mFrameLen;
		
		// Moves to the first frame, past the header bytes that were just read.
		seekTo(mHeadLen);

		mDecodeBuffer = new byte[mFrameOutSize];
		mReadCacheBuffer = new byte[mFrameLen * frameCacheSize];
		mOneFrameBuffer = new byte[mFrameLen];
	}
	
	@Override
	public void close() {
		super.close();
		mDecoder.release();
	}

	public int getFrameSize(){
		return mFrameCount;
	}

	public int getSampleRate() {
		return mSampleRate;
	}

	public int getmAudioChannel() {
		return mAudioChannel;
	}

	public int getmPcmBit() {
		return mPcmBit;
	}

	/**
	 * Reads frameCount frames starting at framePos into buffer and returns the byte count, after
	 * decryption when the decoder asks for it. Only the first frame is range-checked, and 0 means
	 * out of range or a read error.
	 */
	public int readEncodeData(byte[] buffer, int framePos, int frameCount) {
		try {
			if ((framePos + 1) * mFrameLen + mHeadLen > fileLength()) {
				return 0;
			}

			seekTo(framePos * mFrameLen + mHeadLen);

			int ret = readByte(buffer, frameCount * mFrameLen);

			if(mDecoder.isNeedDecrypt()) ret = mDecoder.decryptData(buffer, ret);
			return ret;
		} catch (Exception e) {
			return 0;
		}
	}

	public byte[] readFrameData(int framePos) {
		byte[] oneFrameBuffer = null;
		try {
			if ((framePos + 1) * mFrameLen + mHeadLen > fileLength()) {
				return null;
			}
			// The cache covers frames mReadCachePos to mReadCachePos+199, and a miss refills it
			// starting at framePos. Example: with the cache at 0, a request for 250 reloads at
			// 250, and 251 is then served from an offset of one frame length.
			if (mReadCachePos < 0 || framePos < mReadCachePos || framePos >= mReadCachePos + frameCacheSize) {
				seekTo(framePos * mFrameLen + mHeadLen);
				mReadCachePos = framePos;
				readByte(mReadCacheBuffer);
			}

			int pos = (framePos - mReadCachePos) * mFrameLen;
			System.arraycopy(mReadCacheBuffer, pos, mOneFrameBuffer, 0, mOneFrameBuffer.length);
			oneFrameBuffer = mOneFrameBuffer;
			if (mDecoder.isNeedDecrypt()) {
				oneFrameBuffer = mDecoder.decryptData(mOneFrameBuffer);
			}
		} catch (Exception e) {
			oneFrameBuffer = null;
			// Forces a reload on the next call, since the cache contents are no longer known.
			mReadCachePos = -1;
		}

		if (null == oneFrameBuffer) {
			return null;
		}
		mDecoder.decode(oneFrameBuffer, oneFrameBuffer.length, mDecodeBuffer, mDecodeBuffer.length);
		
		// The same mDecodeBuffer is returned on every call, so callers must copy it before reading
		// the next frame.
		return mDecodeBuffer;
	}
}
