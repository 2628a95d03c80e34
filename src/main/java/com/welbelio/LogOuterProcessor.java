package com.welbelio;

import android.util.Base64;

/** Encodes the bytes as Base64 text. */
final class LogOuterProcessor extends BaseProcessor {

    LogOuterProcessor(BaseProcessor inner) {
        super(inner);
    }

    @Override
    byte[] step(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
