package com.elsavia.sdk.engine_transfer.digests;

/**
 * One line of an intelligent digest.
 */
public class DigestInfo {
    private String text;

    public String getText() {
        return text;
    }
}
