package com.iflytek.msc;

public class JniSpeex {
	
	//调试标志日志
	public static native int DebugLog(boolean bSave);

	//创建编码器
	public static native long EncodeInit(int qualtiy);

	//销毁编码器
	public static native int EncodeFini(long h);

	//编码
	//@param h : 句柄
	//@param input:pcm数据 
	//@param input_offset：pcm数据偏移量
	//@param input_size：pcm数据长度
	//@param seq:数据包序列号 
	//@param output:编码后的数据存放的地方
	public static native int Encode(long h, byte[] input, int input_offset, int input_size, short seq, byte[] output);

	//创建解码器 
	//@param qualtiy 音质
	public static native long DecodeInit(int qualtiy);

	//销毁解码器
	public static native int DecodeFini(long h);

	//解码 
	//@param h : 句柄
	//@param input:输入数据 
	//@param input_size：输入数据长度
	//@param output:解码后的数据存放的地方
	//@param output_size:输出数据长度
	public static native int Decode(long h, byte[] input, int input_size, byte[] output, int output_size);

	static {
		// The native library loads when the class initializes, so every native method here fails
		// until "speex_v3" is available and loaded.
		System.loadLibrary("speex_v3");
	}
}
