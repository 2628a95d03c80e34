package com.welbelio;

/** Compresses the records with gzip. */
final class ConfigInnerProcessor extends BaseProcessor {

    ConfigInnerProcessor() {
        super();
    }

    @Override
    byte[] step(byte[] data) throws Exception {
        return gzip(data);
    }
}
