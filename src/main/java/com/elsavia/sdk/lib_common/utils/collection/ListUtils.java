/*
 * Null-safe emptiness tests for collections, maps and arrays, plus an in-place gain for 16-bit PCM
 * audio.
 */
package com.elsavia.sdk.lib_common.utils.collection;

import java.util.Collection;
import java.util.Map;

public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(byte[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(short[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Amplifies 16-bit little-endian PCM in place by factor, each sample clamped to the short
     * range. An odd trailing byte is left as it is.
     */
    public static void magnifiedArr(byte[] pcm, int factor) {
        if (pcm == null) {
            return;
        }
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            // The low byte is masked to 0 to 255, while the high byte keeps its sign and the short
            // cast sign-extends. For example, bytes 0x00,0x80 give -32768 and bytes 0xFF,0x7F give
            // 32767.
            int sample = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
            sample *= factor;
            // Clamping stops loud samples from wrapping: 20000 with factor 2 gives 40000, which is
            // stored as 32767 instead of turning negative.
            if (sample > Short.MAX_VALUE) {
                sample = Short.MAX_VALUE;
            } else if (sample < Short.MIN_VALUE) {
                sample = Short.MIN_VALUE;
            }
            // Writes the low byte and then the high byte, the same little-endian order as the read
            // above.
            pcm[i] = (byte) sample;
            pcm[i + 1] = (byte) (sample >> 8);
        }
    }
}
