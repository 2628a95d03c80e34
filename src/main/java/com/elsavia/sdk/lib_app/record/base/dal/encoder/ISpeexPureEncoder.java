package com.elsavia.sdk.lib_app.record.base.dal.encoder;

/**
 * Receives each non-empty encoded block. The array is the encoder's reused output buffer, so copy
 * whatever must outlive the call.
 */
public interface ISpeexPureEncoder {
    /**
     *
     * @param encodeDatas 返回encode后的压缩数据
     * @param len 返回encodeDatas的数据长度
     */
    void onSpeexEncodeData(byte[] encodeDatas, int len);
}
