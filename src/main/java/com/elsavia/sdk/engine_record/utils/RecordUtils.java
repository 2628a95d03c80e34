/*
 * Picks the high sample rate for a scene mode and reduces 16-bit PCM bytes to an array of peak
 * values, one per fixed-size slice; getPartLines uses getHighSample to size the slices.
 */
package com.elsavia.sdk.engine_record.utils;

import com.elsavia.sdk.lib_app.databases.bean.Scene_Mode;
import com.elsavia.sdk.lib_app.utils.ParrotModelType;

public class RecordUtils {
    /**
     * Music gives 48000, or 32000 where ParrotModelType.isSR901 is true; power saving gives 16000;
     * any other mode gives 32000.
     */
    public static int getHighSample(Scene_Mode scene_mode) {
        int temHighSample;
        switch (scene_mode) {
            case SCENE_MUSIC:
                temHighSample = ParrotModelType.isSR901() ? 32000 : 48000;
                break;
            case SCENE_POWER_SAVING:
                temHighSample = 16000;
                break;
            default:
                temHighSample = 32000;
                break;
        }
        return temHighSample;
    }

    public static short[] getPartLines(byte[] content, Scene_Mode scene_mode) {
        int multi = getHighSample(scene_mode) / 16000;
        int step = 1;
        // Each output value covers multi × 640 bytes. Example: a 32000 Hz scene with 12800 bytes
        // gives multi 2, 10 values and a step of 640 samples each.
        int partLen = content.length / (multi * 640);
        short[] temLines = new short[partLen];
        short max_temp = 0;
        int offset = 0;
        // Content of 2 bytes or more but shorter than multi × 640 bytes leaves the array empty and
        // makes this division throw ArithmeticException; empty content returns an empty array.
        if (content.length / 2 > temLines.length) {
            step = (content.length / 2) / temLines.length;
        }
        for (int i = 0; i < content.length - 1; i += 2) {
            short value = (short) ((((content[i + 1]) << 8) & 65280) | ((content[i]) & 255));
            // Bytes are read little-endian, and the peak restarts at 0 for each group, so negative
            // samples never raise it; extra groups beyond the array are dropped, and a trailing
            // odd byte is skipped.
            if (max_temp < value) {
                max_temp = value;
            }
            if (((i / 2) + 1) % step == 0) {
                if (offset < temLines.length) {
                    temLines[offset] = max_temp;
                }
                offset++;
                max_temp = 0;
            }
        }
        return temLines;
    }
}
