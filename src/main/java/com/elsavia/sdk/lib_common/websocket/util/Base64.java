package com.elsavia.sdk.lib_common.websocket.util;

public class Base64 {

    /** The bytes in standard Base64, padded, with no line breaks. */
    public static String encodeBytes(byte[] source) {
        return java.util.Base64.getEncoder().encodeToString(source);
    }
}
