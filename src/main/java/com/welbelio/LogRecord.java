package com.welbelio;

import java.nio.charset.StandardCharsets;

/** One log line; a batch is its records' lines one after another. */
public class LogRecord {

    private final String text;

    public LogRecord(String text) {
        this.text = text;
    }

    public byte[] toBytes() {
        return (text + "\n").getBytes(StandardCharsets.UTF_8);
    }
}
