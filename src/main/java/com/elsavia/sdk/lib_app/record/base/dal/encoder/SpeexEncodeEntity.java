package com.elsavia.sdk.lib_app.record.base.dal.encoder;

/**
 * One Speex encode result: the encoder's return value and the encoded bytes.
 */
public class SpeexEncodeEntity {
    private int ret;
    private byte[] encodeDatas;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public byte[] getEncodeDatas() {
        return encodeDatas;
    }

    public void setEncodeDatas(byte[] encodeDatas) {
        this.encodeDatas = encodeDatas;
    }
}
