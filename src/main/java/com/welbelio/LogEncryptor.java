package com.welbelio;

import java.util.List;

/** The log payload as its builder makes it; no key is named anywhere, so nothing is enciphered. */
final class LogEncryptor implements Encryptor {

    private final LogPayloadBuilder builder;

    LogEncryptor(LogPayloadBuilder builder) {
        this.builder = builder;
    }

    @Override
    public byte[] encrypt(List<byte[]> records) {
        return builder.build(records);
    }
}
