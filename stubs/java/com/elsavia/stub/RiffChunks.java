/*
 * Helper of the stand-ins, not part of the program: walks the chunks of a RIFF WAVE file for the
 * capture HAL's stand-in (pcm.Record) and the media extractor's (com.elsavia.stub.WavMediaExtractor),
 * each of which keeps its own rules on the format and data chunks it takes.
 */
package com.elsavia.stub;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class RiffChunks {

    private final byte[] bytes;
    private final ByteBuffer b;
    private int at = -1;
    private String id;
    private int size;

    private RiffChunks(byte[] bytes) {
        this.bytes = bytes;
        this.b = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** The chunks of a file's bytes, or null when they are not a RIFF WAVE file. */
    public static RiffChunks of(byte[] bytes) {
        if (bytes.length >= 12 && "RIFF".equals(ascii(bytes, 0)) && "WAVE".equals(ascii(bytes, 8))) {
            return new RiffChunks(bytes);
        }
        return null;
    }

    /** Moves to the next chunk (the first at the first call); false when no chunk header is left. */
    public boolean next() {
        at = at < 0 ? 12 : at + 8 + size + (size & 1);
        if (at + 8 > bytes.length) {
            return false;
        }
        id = ascii(bytes, at);
        size = b.getInt(at + 4);
        return true;
    }

    public String id() {
        return id;
    }

    /** Where the chunk's body starts. */
    public int body() {
        return at + 8;
    }

    /** Where the chunk's body ends: the file's end when its size runs past it. */
    public int end() {
        return size < 0 || at + 8 + size > bytes.length ? bytes.length : at + 8 + size;
    }

    /** The little-endian short at that offset of the body. */
    public short shortAt(int offset) {
        return b.getShort(at + 8 + offset);
    }

    /** The little-endian int at that offset of the body. */
    public int intAt(int offset) {
        return b.getInt(at + 8 + offset);
    }

    private static String ascii(byte[] bytes, int at) {
        return new String(bytes, at, 4, StandardCharsets.US_ASCII);
    }
}
