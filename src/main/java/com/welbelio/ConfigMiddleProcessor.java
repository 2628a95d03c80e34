package com.welbelio;

import java.nio.ByteBuffer;
import java.util.zip.CRC32;

/** Puts the CRC-32 of the bytes (4 bytes, big-endian) before them. */
final class ConfigMiddleProcessor extends BaseProcessor {

    ConfigMiddleProcessor(BaseProcessor inner) {
        super(inner);
    }

    @Override
    byte[] step(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return ByteBuffer.allocate(4 + data.length).putInt((int) crc.getValue()).put(data).array();
    }
}
