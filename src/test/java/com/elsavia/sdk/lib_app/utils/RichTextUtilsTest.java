/*
 * Round-trips transcript JSON files through the rich-text model. Each test writes JSON into the
 * temporary folder with file, then parses it with RichTextUtils.getTransferResult. It then checks
 * either what getRichTextData builds or what getDatalist gives back, comparing entry kinds and
 * order through classes. The last test rewrites an image folder name in two files, one in editor
 * format and one in transcript format, using RichTextRenameUtils, and reads both back.
 */
package com.elsavia.sdk.lib_app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elsavia.sdk.engine_transfer.entities.result.Datalist;
import com.elsavia.sdk.lib_common.utils.FileUtils;
import com.elsavia.sdk.lib_richtext.entities.BaseRichTextInfo;
import com.elsavia.sdk.lib_richtext.entities.DivisionRichInfo;
import com.elsavia.sdk.lib_richtext.entities.ImageRichInfo;
import com.elsavia.sdk.lib_richtext.entities.ImageTextRichInfo;
import com.elsavia.sdk.lib_richtext.entities.RichTextData;
import com.elsavia.sdk.lib_richtext.entities.TextRichInfo;
import com.elsavia.sdk.lib_richtext.entities.TranslateRichInfo;
import com.elsavia.sdk.lib_richtext.utils.EditorUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RichTextUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes text to a file of that name under the temporary root and returns its path; the true
     * flag replaces any earlier content.
     */
    private String file(String name, String text) {
        String path = new File(tmp.getRoot(), name).getPath();
        FileUtils.writeString(path, text, true);
        return path;
    }

    /**
     * Lists the runtime class of each entry in order, so one assertEquals checks both the kind and
     * the position of every entry.
     */
    private static List<Class<?>> classes(RichTextData data) {
        List<Class<?>> classes = new ArrayList<>();
        for (BaseRichTextInfo info : data.getDataList()) {
            classes.add(info.getClass());
        }
        return classes;
    }

    @Test
    public void transcriptBecomesRichTextAndBack() {
        // Five items: the first speaker's text with an rlName, a type 1 item with only content
        // that becomes a division, an image, an image with content, and a second speaker's text
        // with no rlName.
        String path = file("rec_Transcription.txt", "{\"datalist\":["
                + "{\"si\":\"0\",\"rl\":\"1\",\"rlName\":\"Alice\",\"index\":0,\"startTime\":0,\"endTime\":1.2,\"content\":\"hello\"},"
                + "{\"type\":1,\"content\":\"ignored\"},"
                + "{\"index\":1,\"startTime\":1.2,\"imageUrl\":\"/sd/a.jpg\"},"
                + "{\"index\":2,\"startTime\":2,\"imageUrl\":\"/sd/b.jpg\",\"content\":\"slide\"},"
                + "{\"si\":\"1\",\"rl\":\"2\",\"index\":3,\"startTime\":2.5,\"endTime\":3,\"content\":\"bye\"}]}");

        // Here getRichTextData makes one entry per transcript item and keeps their order.
        RichTextData data = RichTextUtils.getRichTextData(RichTextUtils.getTransferResult(path).getDatalist());

        assertEquals(Arrays.asList(TextRichInfo.class, DivisionRichInfo.class, ImageRichInfo.class,
                ImageTextRichInfo.class, TextRichInfo.class), classes(data));
        // Without an rlName the fifth entry still gets a speaker name, made by getRichTextData
        // rather than read from the file.
        assertEquals("\u8bb2\u8bdd\u4eba2", ((TextRichInfo) data.getDataList().get(4)).getSpeakerInfo().getName());

        List<Datalist> back = RichTextUtils.getDatalist(data);
        assertEquals(4, back.size()); // the division has no transcript entry
        assertEquals("Alice", back.get(0).getRlName());
        // The end time 1.2 comes back exactly, hence the delta of 0.
        assertEquals(1.2, back.get(0).getEndTime(), 0);
        assertEquals("/sd/a.jpg", back.get(1).getImageUrl());
        assertEquals("slide", back.get(2).getContent());
        assertEquals("2", back.get(3).getRl());
        // Malformed JSON makes getTransferResult return null instead of throwing.
        assertNull(RichTextUtils.getTransferResult(file("bad.txt", "{not json")));
    }

    @Test
    public void translationsFollowEachParagraph() {
        // The transcript has two si 0 items and one si 1 item; the translation has one item per si
        // plus one with no si.
        String transcript = file("t.txt", "{\"datalist\":[{\"si\":\"0\",\"content\":\"a\"},{\"si\":\"0\",\"content\":\"b\"},{\"si\":\"1\",\"content\":\"c\"}]}");
        String translation = file("tr.txt", "{\"datalist\":[{\"si\":\"0\",\"content\":\"A B\"},{\"si\":\"1\",\"content\":\"C\"},{\"content\":\"extra\"}]}");

        // Each translation follows the last text entry of its si: a, b, then A B; c, then C. The
        // item without si adds nothing, so five entries result.
        RichTextData data = RichTextUtils.getRichTextData(RichTextUtils.getTransferResult(transcript).getDatalist(),
                RichTextUtils.getTransferResult(translation).getDatalist());

        assertEquals(Arrays.asList(TextRichInfo.class, TextRichInfo.class, TranslateRichInfo.class, TextRichInfo.class,
                TranslateRichInfo.class), classes(data));
        assertEquals("A B", data.getDataList().get(2).getContent());
        assertEquals("C", data.getDataList().get(4).getContent());
    }

    @Test
    public void renameRewritesTheImageFolderInBothResultFiles() {
        // Items use the editor's types 0, 1 and 2; the last image lies in "older", a folder whose
        // name starts with "old".
        String temp = file("rec_temp.txt", "{\"datalist\":[{\"type\":0,\"content\":\"x\"},"
                + "{\"type\":1,\"imageUrl\":\"/sd/old/p.jpg\"},{\"type\":2,\"imageUrl\":\"/sd/old/a%20b.jpg\",\"content\":\"y\"},"
                + "{\"type\":1,\"imageUrl\":\"/sd/older/q.jpg\"}]}");
        String trans = file("rec_Transcription.txt", "{\"datalist\":[{\"content\":\"x\"},{\"imageUrl\":\"/sd/old/p.jpg\"}]}");

        // Both calls replace folder "old" with "new" in image paths, the first in editor format,
        // the second in transcript format.
        RichTextRenameUtils.renamePicPathForTempResult(temp, "old", "new");
        RichTextRenameUtils.renamePicPathForTransResult(trans, "old", "new");

        List<BaseRichTextInfo> list = EditorUtils.parseRichTextData(FileUtils.readFile(temp)).getDataList();
        assertEquals("x", list.get(0).getContent());
        assertEquals("/sd/new/p.jpg", ((ImageRichInfo) list.get(1)).getImageUrl());
        // The %20 in the old path comes back as a space after the rewrite.
        assertEquals("/sd/new/a b.jpg", ((ImageTextRichInfo) list.get(2)).getImageUrl());
        // Only the folder named exactly "old" is changed; "older" keeps its name.
        assertEquals("/sd/older/q.jpg", ((ImageRichInfo) list.get(3)).getImageUrl());
        assertEquals("/sd/new/p.jpg", RichTextUtils.getTransferResult(trans).getDatalist().get(1).getImageUrl());
    }
}
