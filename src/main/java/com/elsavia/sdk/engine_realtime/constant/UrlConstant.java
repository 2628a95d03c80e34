/*
 * Builds the two websocket endpoint prefixes from the SDK's base websocket URL; each ends in "?"
 * so query parameters can be appended.
 */
package com.elsavia.sdk.engine_realtime.constant;

import com.elsavia.sdk.lib_app.ElsaViaSdk;

public class UrlConstant {

    /**
     * Evaluated once at class load, so the SDK instance must already hold its websocket URL before
     * this class is first used.
     */
    public static final String WEBSOCKET_URL_MONEY = ElsaViaSdk.getInstance().getWebSocketUrl() + "RealTimeTranscriptService/v1/start?";

    public static final String WEBSOCKET_URL_FIVE_TEST = ElsaViaSdk.getInstance().getWebSocketUrl() + "parrot/ast?";

}
