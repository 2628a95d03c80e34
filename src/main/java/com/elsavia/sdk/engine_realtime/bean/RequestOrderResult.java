package com.elsavia.sdk.engine_realtime.bean;

/**
 * The order result a recognition listener is handed in onGetOrderResult.
 */
public class RequestOrderResult implements IOperationResult {
}
