/*
 * Tests NewSaveDocUtils writing docx files from text files that sit beside a recording path in a
 * temporary folder. Each test writes the input text files under the recording's base name and
 * calls one save method. It then reads the resulting document's paragraphs back with Docx. saveDoc
 * and saveDocIsRls are awaited through awaitDoc, since they finish in the background and remove a
 * working folder. The abstract, OCR and video saves are checked as soon as they return.
 */
package com.elsavia.utils.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_common.utils.FileUtils;
import com.elsavia.sdk.lib_richtext.utils.Docx;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NewSaveDocUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Both Alice entries share si 0, and the third entry has role 2 with no rlName; FILTERED names
     * that role Bob.
     */
    private static final String TRANSCRIPT = "{\"datalist\":["
            + "{\"si\":\"0\",\"rl\":\"1\",\"rlName\":\"Alice\",\"startTime\":0,\"endTime\":1.5,\"content\":\"good morning everyone.\"},"
            + "{\"si\":\"0\",\"rl\":\"1\",\"rlName\":\"Alice\",\"startTime\":1.5,\"endTime\":3,\"content\":\"let us begin.\"},"
            + "{\"si\":\"1\",\"rl\":\"2\",\"startTime\":3,\"endTime\":4.2,\"content\":\"thank you.\"}]}";
    private static final String FILTERED = "{\"datalist\":["
            + "{\"si\":\"0\",\"rl\":\"1\",\"rlName\":\"Alice\",\"content\":\"Good morning, everyone. Let us begin.\"},"
            + "{\"si\":\"1\",\"rl\":\"2\",\"rlName\":\"Bob\",\"content\":\"Thank you.\"}]}";

    /**
     * audioFrom is 1 for plain recordings and 2 for the translation case, and every recording has
     * two roles.
     */
    private FileInfo recording(String name, int audioFrom, String audioAI) {
        FileInfo info = new FileInfo();
        info.setFilePath(new File(tmp.getRoot(), name).getPath());
        info.setAudioFrom(audioFrom);
        info.setAudioAI(audioAI);
        info.setAudioRoleNum(2);
        return info;
    }

    private void write(String name, String text) {
        FileUtils.writeString(new File(tmp.getRoot(), name).getPath(), text, true);
    }

    private File doc(String name) {
        return new File(tmp.getRoot(), name);
    }

    /** Waits until the background save wrote the document and removed its working folder. */
    private File awaitDoc(String name, String folder) throws InterruptedException {
        File docx = doc(name);
        // Polls every 50 ms, up to 600 times (30 s), until the docx exists and the working folder
        // is gone.
        for (int i = 0; i < 600 && !(docx.isFile() && !doc(folder).exists()); i++) {
            Thread.sleep(50);
        }
        assertTrue("written: " + name, docx.isFile());
        return docx;
    }

    @Test
    public void saveDocWritesTheTranscriptAndTheFilteredTextWithSpeakers() throws Exception {
        write("rec_Transcription.txt", TRANSCRIPT);
        write("rec_TransFilter.txt", FILTERED);
        write("rec_OfflineTrans.txt", TRANSCRIPT);

        // The audioAI JSON sets rls to true, so speaker names are written.
        NewSaveDocUtils.saveDoc(recording("rec.wav", 1, "{\"rls\":true}"), true);

        File filtered = awaitDoc("rec_智能规整.docx", "rec");
        // Each filtered paragraph is prefixed with its rlName and a colon.
        assertEquals(Arrays.asList("Alice:Good morning, everyone. Let us begin.", "Bob:Thank you."), Docx.paragraphs(filtered));
        // In the original document, entries with the same si join into one paragraph with no space
        // between them. Role 2 has no rlName, so it gets a default label followed by its role
        // number.
        assertEquals(Arrays.asList("Alice:good morning everyone.let us begin.", "讲话人2:thank you."),
                Docx.paragraphs(doc("rec_原文.docx")));
        // the online result wins: the offline one is removed
        assertFalse(doc("rec_OfflineTrans.txt").exists());
    }

    @Test
    public void saveDocIsRlsPrefersTheOfflineTranscriptAndQueuesNothingWhenNotAsked() throws Exception {
        write("a_Transcription.txt", TRANSCRIPT);
        write("b_Transcription.txt", TRANSCRIPT);
        write("b_OfflineTrans.txt", "{\"datalist\":[{\"si\":\"0\",\"rl\":\"1\",\"content\":\"offline words.\"}]}");

        // a is saved with the flags (true, false) and must produce no document; b, with (false,
        // true), is built from its offline transcript.
        NewSaveDocUtils.saveDocIsRls(recording("a.wav", 1, null), true, false);
        NewSaveDocUtils.saveDocIsRls(recording("b.wav", 1, null), false, true);

        // without roles no speaker is named
        assertEquals(Arrays.asList("offline words."), Docx.paragraphs(awaitDoc("b_原文.docx", "b")));
        assertFalse(doc("b_智能规整.docx").exists());
        // Checked after b's document was awaited, which gives a's save the same time to have
        // written.
        assertFalse(doc("a_原文.docx").exists());
    }

    @Test
    public void saveDocWritesATranslationRecordingsOriginalAndTranslation() throws Exception {
        write("talk_TranslateOriginal.txt", "{\"datalist\":[{\"si\":\"0\",\"content\":\"Où est la gare ?\"}]}");
        write("talk_TranslateTrans.txt", "{\"datalist\":[{\"si\":\"0\",\"content\":\"Where is the station?\"}]}");

        // audioFrom 2 makes this a translation recording, so it yields a translation document and
        // an original one.
        NewSaveDocUtils.saveDoc(recording("talk.wav", 2, "{\"rls\":true}"), true);

        assertEquals(Arrays.asList("Where is the station?"), Docx.paragraphs(awaitDoc("talk_译文.docx", "talk")));
        assertEquals(Arrays.asList("Où est la gare ?"), Docx.paragraphs(doc("talk_原文.docx")));
    }

    @Test
    public void saveDocAbstractWritesTheSummaryAndRemovesTheOldDocs() throws Exception {
        write("rec_summary.txt", "Budget approved.\nNext meeting on Friday.\n");
        write("rec.doc", "old");
        write("rec_原文.doc", "old");

        // The abstract is checked right after the call returns. Each summary line becomes a
        // paragraph, and the older .doc files are deleted.
        NewSaveDocUtils.saveDocAbstract(recording("rec.wav", 1, null));

        assertEquals(Arrays.asList("Budget approved.", "Next meeting on Friday."), Docx.paragraphs(doc("rec_摘要.docx")));
        assertFalse(doc("rec.doc").exists());
        assertFalse(doc("rec_原文.doc").exists());
    }

    @Test
    public void saveOcrDocPlacesEachImageBeforeItsText() throws Exception {
        // An 8×6 PNG whose bytes must reappear inside the document.
        File scan = Docx.png(tmp.newFile("scan.png"), 8, 6);
        // The second entry has an empty imageUrl, so only its text is expected.
        write("scan.ocr", "{\"datalist\":[{\"imageUrl\":\"file:///" + scan.getPath() + "\",\"content\":\"First page\"},"
                + "{\"imageUrl\":\"\",\"content\":\"Footnote\"}]}");

        NewSaveDocUtils.saveOcrDoc(recording("scan.png", 1, null));

        File docx = doc("scan.docx");
        // Docx.paragraphs shows the image paragraph as "[image]", placed before the text of the
        // same entry.
        assertEquals(Arrays.asList("[image]", "First page", "Footnote"), Docx.paragraphs(docx));
        assertArrayEquals(Files.readAllBytes(scan.toPath()), Docx.firstImage(docx));
    }

    @Test
    public void saveVideoDocConvertsTheVideosText() throws Exception {
        write("clip.txt", "Line one\nLine two\n");

        // Each line of the video's text file becomes one paragraph.
        NewSaveDocUtils.saveVideoDoc(recording("clip.mp4", 1, null));

        assertEquals(Arrays.asList("Line one", "Line two"), Docx.paragraphs(doc("clip.docx")));
    }
}
