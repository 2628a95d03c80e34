/*
 * Checks the SRT text that SrtUtil and SrtUtil4Space build from transcript JSON: cue numbers,
 * HH:MM:SS,mmm times, how blank text and long lines are handled, and null for empty input.
 */
package com.elsavia.sdk.lib_app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SrtUtilTest {

    /**
     * 3725.5 seconds is 1 h 2 min 5.5 s, which the third cue prints as 01:02:05,500.
     */
    private static final String JSON = "{\"datalist\":["
            + "{\"startTime\":0,\"endTime\":1.6,\"content\":\"Hello there.\"},"
            + "{\"startTime\":1.6,\"endTime\":3725.5,\"content\":\"  \"},"
            + "{\"startTime\":3725.5,\"endTime\":3726.25,\"content\":\"a long line of english words that goes past twenty characters\"}]}";

    @Test
    public void transcriptJsonBecomesSrtCues() {
        // With true the blank cue is dropped but still counted, so the cues are numbered 1 and 3.
        assertEquals("1\n00:00:00,000 --> 00:00:01,600\nHello there.\n\n"
                        + "3\n01:02:05,500 --> 01:02:06,250\na long line of english words that goes past twenty characters\n\n",
                SrtUtil.getSrtStr(JSON, true).toString());
        // SrtUtil4Space ends each text line with \r\n and breaks the long text at spaces, here
        // into three lines.
        assertEquals("1\n00:00:00,000 --> 00:00:01,600\nHello there.\r\n\n\n"
                        + "3\n01:02:05,500 --> 01:02:06,250\na long line of english\r\nwords that goes past\r\ntwenty characters\r\n\n\n",
                SrtUtil4Space.getSrtStr(JSON).toString());
    }

    @Test
    public void cuesKeepBlankEntriesOnlyWhenAskedAndSplitLinesByLength() {
        String json = "{\"datalist\":[{\"startTime\":0.5,\"endTime\":61.05,\"content\":\"abcdefghijklm\"},"
                + "{\"startTime\":61.05,\"endTime\":62,\"content\":\" \"}]}";
        // With false the blank cue stays as cue 2; 61.05 s prints as 00:01:01,050.
        assertEquals("1\n00:00:00,500 --> 00:01:01,050\nabcdefghijklm\n\n2\n00:01:01,050 --> 00:01:02,000\n \n\n",
                SrtUtil.getSrtStr(json, false).toString());
        // The int splits text every 6 characters regardless of words, and the blank cue is left
        // out.
        assertEquals("1\n00:00:00,500 --> 00:01:01,050\nabcdef\r\nghijkl\r\nm\r\n\n\n", SrtUtil.getSrtStr(json, 6).toString());
        // Lines of four characters, and only two lines are kept, so ijklm is lost.
        assertEquals("1\n00:00:00,500 --> 00:01:01,050\nabcd\r\nefgh\r\n\n\n",
                SrtUtil.getSrtStr(json, 4, true, 2).toString());
        // An empty datalist or an empty string gives null, not empty text.
        assertNull(SrtUtil.getSrtStr("{\"datalist\":[]}", true));
        assertNull(SrtUtil4Space.getSrtStr(""));
    }
}
