package com.welbelio;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * A step of payload processing. The base step hands the bytes on unchanged; each other step runs
 * its inner step first and then its own.
 */
class BaseProcessor {

    private final BaseProcessor inner;

    BaseProcessor() {
        this(null);
    }

    BaseProcessor(BaseProcessor inner) {
        this.inner = inner;
    }

    final byte[] process(byte[] data) throws Exception {
        return step(inner == null ? data : inner.process(data));
    }

    byte[] step(byte[] data) throws Exception {
        return data;
    }

    static byte[] gzip(byte[] data) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        }
        return out.toByteArray();
    }
}
