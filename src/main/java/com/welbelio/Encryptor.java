package com.welbelio;

import java.util.List;

/** Turns cached records into the payload of an upload. */
interface Encryptor {
    byte[] encrypt(List<byte[]> records);
}
