/*
 * Holds the list of digest entries taken from the data of a digest response; the list stays null
 * until set.
 */
package com.elsavia.sdk.engine_transfer.digests;

import java.util.List;

public class DigestResult {
    private List<DigestInfo> digestInfos;

    public List<DigestInfo> getDigestInfos() {
        return digestInfos;
    }

    public void setDigestInfos(List<DigestInfo> digestInfos) {
        this.digestInfos = digestInfos;
    }

    @Override
    public String toString() {
        return "DigestResult{" +
                "digestInfos=" + digestInfos +
                '}';
    }

}
