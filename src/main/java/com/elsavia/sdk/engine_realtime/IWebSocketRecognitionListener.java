/*
 * Callbacks through which a WebSocket recognition session reports its opening, session id, results
 * and final code.
 */
package com.elsavia.sdk.engine_realtime;

import com.elsavia.sdk.engine_realtime.bean.RequestOrderResult;

public interface IWebSocketRecognitionListener {
    void onSessionId(String sessionId);

    void onResults(String result);

    void onFinishCode(int code, String msgInfo);
    void onGetOrderResult(RequestOrderResult result);
    void onOpen();
}
