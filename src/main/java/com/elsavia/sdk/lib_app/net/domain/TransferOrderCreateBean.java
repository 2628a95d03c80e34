package com.elsavia.sdk.lib_app.net.domain;

/**
 * Reply data of the transcription order creation: the new order's id.
 */
public class TransferOrderCreateBean {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
