/*
 * Gzips whatever its inner step returns; with a null inner step the raw bytes are gzipped.
 */
package com.welbelio;

/** Compresses the records with gzip. */
final class LogInnerProcessor extends BaseProcessor {

    LogInnerProcessor(BaseProcessor inner) {
        super(inner);
    }

    @Override
    byte[] step(byte[] data) throws Exception {
        return gzip(data);
    }
}
