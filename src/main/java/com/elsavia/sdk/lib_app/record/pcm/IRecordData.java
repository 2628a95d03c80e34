package com.elsavia.sdk.lib_app.record.pcm;

/**
 * <p>
 * Description: 录音数据回调接口
 */
public interface IRecordData {

    /**
     * 录音数据回调
     *
     * @param mscData msc通道数据
     * @param mscSize msc数据长度
     * @param highData 高采样率数据
     * @param highSize 高采样率数据长度
     * @param ts      音频时间戳
     * @param abAngle 声源角度
     * @param abSize  声源角度数据长度
     */
    void onRecordData(byte[] mscData, int mscSize,
                             byte[] highData, int highSize,
                             long ts,
                             short[] abAngle, int abSize);

    /**
     * 录音数据回调
     *
     * @param mscData msc通道数据
     * @param mscSize msc数据长度
     * @param highData 高采样率数据
     * @param highSize 高采样率数据长度
     * @param ts      音频时间戳
     * @param abAngle 声源角度
     * @param abSize  声源角度数据长度
     * @param doaPhaseData 声源定位相位图
     * @param doaLength 声源定位相位图数据长度
     */
    void onRecordDataV2(byte[] mscData, int mscSize,
                        byte[] highData, int highSize,
                        long ts,
                        short[] abAngle, int abSize,
                        byte[] doaPhaseData, int doaLength);

    /**
     * 录音数据错误
     */
    void onReadDataError();

}
