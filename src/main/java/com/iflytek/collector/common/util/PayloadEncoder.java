package com.iflytek.collector.common.util;

import java.nio.ByteBuffer;

/**
 * The upload's framing: a 4-byte big-endian length and the header JSON (length 0 when there is
 * no header), then a 4-byte big-endian length and the log data JSON, all UTF-8.
 */
public class PayloadEncoder {

    /**
     * @param data   the log data, not null
     * @param header the header, or null
     * @return the framed bytes, or null when there is no data
     */
    public static byte[] encode(byte[] data, byte[] header) {
        if (data == null) {
            return null;
        }
        int headerLength = header == null ? 0 : header.length;
        ByteBuffer buffer = ByteBuffer.allocate(8 + headerLength + data.length);
        buffer.putInt(headerLength);
        if (header != null) {
            buffer.put(header);
        }
        buffer.putInt(data.length);
        buffer.put(data);
        return buffer.array();
    }
}
