/*
 * Tests the editor's export path. EditorUtils.parseRichTextData builds typed entries from the
 * editor JSON. EditorSaveUtils.getDocFileContent renders them as an MHTML .doc, with each image
 * Base64-encoded in a part of its own. getNewDocFileContent with
 * DocConvertUtil.richTxtConvertToDoc makes a .docx that the Docx helper reads back, and editorJson
 * supplies the same entries to all three tests.
 */
package com.elsavia.sdk.lib_richtext.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_common.utils.FileUtils;
import com.elsavia.sdk.lib_richtext.entities.BaseRichTextInfo;
import com.elsavia.sdk.lib_richtext.entities.DivisionRichInfo;
import com.elsavia.sdk.lib_richtext.entities.HintTextRichInfo;
import com.elsavia.sdk.lib_richtext.entities.ImageRichInfo;
import com.elsavia.sdk.lib_richtext.entities.ImageTextRichInfo;
import com.elsavia.sdk.lib_richtext.entities.RichTextData;
import com.elsavia.sdk.lib_richtext.entities.TextRichInfo;
import com.elsavia.sdk.lib_richtext.entities.TranslateRichInfo;
import com.elsavia.utils.common.ShellUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditorSaveUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The editor's JSON: text of two speakers, an image, an image with text, a hint, a translation, a division. */
    private String editorJson(String image) {
        // Types 0 to 5 become text, image, image-text, hint, translation and division entries;
        // type 9 matches none. The one image path is used by both image entries.
        return "{\"datalist\":["
                + "{\"type\":0,\"si\":\"0\",\"content\":\"Good morning.\",\"speakerInfo\":{\"id\":\"1\",\"name\":\"Alice\"}},"
                + "{\"type\":0,\"si\":\"1\",\"content\":\"Hello Alice.\",\"speakerInfo\":{\"id\":\"2\",\"name\":\"Bob\"}},"
                + "{\"type\":1,\"imageUrl\":\"" + image + "\"},"
                + "{\"type\":2,\"imageUrl\":\"" + image + "\",\"content\":\"Slide one\"},"
                + "{\"type\":3,\"content\":\"Page 2\"},"
                + "{\"type\":4,\"si\":\"1\",\"content\":\"Bonjour Alice.\"},"
                + "{\"type\":5},"
                + "{\"type\":9,\"content\":\"unknown\"}]}";
    }

    @Test
    public void richTextBecomesAnMhtmlDocWithItsImagesInline() throws Exception {
        // An 8 by 6 PNG; its 4:3 shape appears as width 400 and height 300 in the img tags.
        File png = Docx.png(tmp.newFile("pic.png"), 8, 6);
        RichTextData data = EditorUtils.parseRichTextData(editorJson(png.getPath()));
        File doc = new File(tmp.getRoot(), "EditorWord.doc");
        FileUtils.writeString(doc.getPath(), EditorSaveUtils.getDocFileContent(data, true), true);

        String mhtml = FileUtils.readFile(doc.getPath());
        String img = "<img src=\"" + png.getPath() + "\" width=\"400.0\" height=\"300.0\">";
        // The hint renders in a p of its own and the translation as a span; the division and the
        // type 9 item add nothing to the body.
        assertTrue(mhtml, mhtml.contains("<body><br/><span>Alice: </span><span>Good morning.</span>"
                + "<br/><span>Bob: </span><br/><span>Hello Alice.</span><br>" + img + "<br>"
                + "<p>" + img + "<br><span>Slide one</span></p><p>Page 2</p><span>Bonjour Alice.</span></body>"));
        String[] parts = mhtml.split("\n--NEXT.ITEM-BOUNDARY\n");
        assertEquals(4, parts.length); // the header, the HTML part, one part per image
        // The image entry and the image-text entry each get a part with the same PNG encoding.
        // Whitespace and the closing boundary are stripped before comparing, so line wrapping of
        // the Base64 body doesn't matter.
        String encoded = Base64.getEncoder().encodeToString(Files.readAllBytes(png.toPath()));
        for (int i = 2; i < 4; i++) {
            assertTrue(parts[i].startsWith("Content-Location: " + png.getPath() + "\nContent-Type: image/png\n"));
            assertEquals(encoded, parts[i].substring(parts[i].indexOf("\n\n") + 2).replaceAll("\\s|--NEXT.ITEM-BOUNDARY--", ""));
        }
        // The document closes with the final boundary marker.
        assertTrue(mhtml.endsWith("\n\n--NEXT.ITEM-BOUNDARY--"));
    }

    @Test
    public void richTextBecomesADocxThroughTheConverterTool() throws Exception {
        File png = Docx.png(tmp.newFile("pic.png"), 8, 6);
        FileInfo rec = new FileInfo();
        // a recording whose name holds a space: its text parts are written beside it under that name
        rec.setFilePath(new File(tmp.getRoot(), "team meeting.wav").getPath());
        String parts = EditorSaveUtils.getNewDocFileContent(
                EditorUtils.parseRichTextData(editorJson(png.getPath())), false, false, rec);
        // The output name has a space and single quotes, and the conversion must still succeed.
        File docx = new File(tmp.getRoot(), "rec 'final'.docx");

        ShellUtils.CommandResult result = DocConvertUtil.richTxtConvertToDoc(parts, docx.getPath());

        // result.result is the command's exit status; the whole result is printed if it isn't 0.
        assertEquals(result.toString(), 0, result.result);
        // the image repeated by the image-text entry is placed once; hints and translations stay out
        assertEquals(Arrays.asList("Good morning.", "Hello Alice.", "[image]", "Slide one"), Docx.paragraphs(docx));
        // The first media entry holds the PNG bytes unchanged.
        assertArrayEquals(Files.readAllBytes(png.toPath()), Docx.firstImage(docx));
    }

    @Test
    public void parseRichTextDataBuildsEachEntryByItsType() {
        // The image path need not exist: parsing does not open it.
        List<BaseRichTextInfo> list = EditorUtils.parseRichTextData(editorJson("/sd/p.png")).getDataList();

        // Eight items go in; the type 9 one is dropped.
        assertEquals(7, list.size());
        Class<?>[] classes = {TextRichInfo.class, TextRichInfo.class, ImageRichInfo.class, ImageTextRichInfo.class,
                HintTextRichInfo.class, TranslateRichInfo.class, DivisionRichInfo.class};
        for (int i = 0; i < classes.length; i++) {
            assertEquals(classes[i], list.get(i).getClass());
        }
        // The nested speakerInfo becomes an object, and si stays the string "1".
        assertEquals("Bob", ((TextRichInfo) list.get(1)).getSpeakerInfo().getName());
        assertEquals("1", ((TextRichInfo) list.get(1)).getSi());
        assertEquals("/sd/p.png", ((ImageTextRichInfo) list.get(3)).getImageUrl());
        assertEquals("Slide one", list.get(3).getContent());
        // getType keeps the JSON type, 2 for the image-text entry.
        assertEquals(2, list.get(3).getType());
        // Empty or non-JSON input gives null.
        assertNull(EditorUtils.parseRichTextData(""));
        assertNull(EditorUtils.parseRichTextData("not json"));
    }
}
