package com.elsavia.utils.common;

public class DataFormatUtil {

    /** The low len bytes of value, most significant first (network order). */
    public static byte[] intToByteArray(int value, int len) {
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            bytes[i] = (byte) (value >> (8 * (len - 1 - i)));
        }
        return bytes;
    }
}
