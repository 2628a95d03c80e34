package com.welbelio;

/** Stores a record's bytes as they are given. */
final class DefaultSerializer {

    byte[] serialize(byte[] bytes) {
        return bytes;
    }
}
