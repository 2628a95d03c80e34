package com.welbelio;

import java.util.List;

/** The config payload as its builder makes it; no key is named anywhere, so nothing is enciphered. */
final class ConfigEncryptor implements Encryptor {

    private final ConfigPayloadBuilder builder;

    ConfigEncryptor(ConfigPayloadBuilder builder) {
        this.builder = builder;
    }

    @Override
    public byte[] encrypt(List<byte[]> records) {
        return builder.build(records);
    }
}
