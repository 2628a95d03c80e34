/*
 * Contract for reading recording files: init parses the header, getFrameLen-byte frames are
 * decrypted when needed and then decoded, and release frees the decoder.
 */
package com.elsavia.sdk.lib_app.record.base.dal.decoder;

public interface IAudioDecoder {

	void init(byte[] head);

	int getHeadLength();

	int getFrameLen();

	int getFrameOutSize();

	int decode(byte[] buffer, int len, byte[] out, int outLen);

	boolean isNeedDecrypt();

	int decryptData(byte[] buffer, int size);

	void release();

	byte[] decryptData(byte[] readData);

	int getSampleRate();

	int getAudioChannel();

	int getPcmBit();

}
