/*
 * Maps a sample-rate value to frame sizes using public, non-final static fields. Only exactly
 * SampleRateLow selects the low sizes: getRawFrameSize(8) gives 320 and getEncodedFrameSize(8)
 * gives 40, while 16 or any other value gives 640 and 62.
 */
package com.elsavia.sdk.lib_app.record.base.dal;

public class AudioFileConfiguration {
	
	public static int SampleRateLow = 8; 
	public static int SampleRateHigh = 16; 

	public static int RawFrameSizeLow = 320;
	public static int RawFrameSizeHigh = 640;	

	public static int EncodedFrameSizeLow = 40;
	public static int EncodedFrameSizeHigh = 62;

	public static int EncryptPacketSize = 15; 
	
	public static int getRawFrameSize(int sampleRate){
		if(sampleRate == AudioFileConfiguration.SampleRateLow){
			return AudioFileConfiguration.RawFrameSizeLow;
		}else{
			return AudioFileConfiguration.RawFrameSizeHigh;
		}
	}

	public static int getEncodedFrameSize(int sampleRate){
		if(sampleRate == AudioFileConfiguration.SampleRateLow){
			return AudioFileConfiguration.EncodedFrameSizeLow;
		}else{
			return AudioFileConfiguration.EncodedFrameSizeHigh;
		}
	}
	
}
