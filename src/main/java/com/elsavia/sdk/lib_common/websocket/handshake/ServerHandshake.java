/*
 * Immutable holder of the status code and reason phrase from the handshake response, set once in
 * the constructor and only read afterwards.
 */
package com.elsavia.sdk.lib_common.websocket.handshake;

/**
 * The server's answer to a websocket's opening handshake.
 */
public class ServerHandshake {

    private final int httpStatus;
    private final String httpStatusMessage;

    public ServerHandshake(int httpStatus, String httpStatusMessage) {
        this.httpStatus = httpStatus;
        this.httpStatusMessage = httpStatusMessage;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public String getHttpStatusMessage() {
        return httpStatusMessage;
    }
}
