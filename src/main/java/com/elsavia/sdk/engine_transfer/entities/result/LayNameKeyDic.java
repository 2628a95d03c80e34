/*
 * Names the result's layer keys: TransferAdapterHelper fills a with "speaker" and bt with "sex",
 * and Gson writes both as keys of the saved result.
 */
package com.elsavia.sdk.engine_transfer.entities.result;

public class LayNameKeyDic {
    // 字段名即序列化后的层名称键
    private String a;
    private String bt;

    public void setA(String a) {
        this.a = a;
    }

    public String getA() {
        return a;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public String getBt() {
        return bt;
    }

}
