/*
 * Checks ListUtils.magnifiedArr, which scales 16-bit little-endian PCM samples in place and clamps
 * them to the short range.
 */
package com.elsavia.sdk.lib_common.utils.collection;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ListUtilsTest {

    @Test
    public void magnifiedArrAmplifiesLittleEndianSamplesAndClamps() {
        // samples 100, -200, 20000, -20000
        byte[] pcm = {100, 0, (byte) 0x38, (byte) 0xff, (byte) 0x20, (byte) 0x4e, (byte) 0xe0, (byte) 0xb1};
        // Factor 2 takes 20000 to 40000, past 32767, so that sample is clamped.
        ListUtils.magnifiedArr(pcm, 2);
        // 200, -400, clamped to 32767 and -32768
        byte[] expected = {(byte) 200, 0, (byte) 0x70, (byte) 0xfe, (byte) 0xff, (byte) 0x7f, 0, (byte) 0x80};
        assertArrayEquals(expected, pcm);
    }
}
