/*
 * Runs the OfflineTransUtil singleton over speech fed frame by frame and checks the files it
 * writes next to a recording path. The listener records each result, stop and failure in heard,
 * and each resource-ready duration in resources. startTran must return 1 and report resource 1
 * before any data is written. stopTrans then flushes the queued image changes into the result
 * files, which the test polls for.
 */
package com.elsavia.sdk.engine_realtime.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elsavia.sdk.engine_realtime.Speech;
import com.elsavia.sdk.engine_transfer.entities.result.Datalist;
import com.elsavia.sdk.engine_transfer.entities.result.TranscriptResult;
import com.elsavia.sdk.lib_common.utils.FileUtils;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.Vector;

/** Offline transcription (OfflineTransUtil over the offline engine) of speech fed as the recorder feeds it. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTransUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Vectors are used because the engine's callbacks append while the test thread reads.
     */
    private final List<String> heard = new Vector<>();
    private final List<Integer> resources = new Vector<>();
    private final OnOfflineResult listener = new OnOfflineResult() {
        @Override
        public void onTransResult(int transType, String offlineResultLabel, String lang, int resultType) {
            heard.add(transType + " " + offlineResultLabel);
        }

        @Override
        public void onTransStop() {
            heard.add("stop");
        }

        @Override
        public void onTransFailed() {
            heard.add("failed");
        }

        @Override
        public void onTransResAddDone(int durtion) {
            resources.add(durtion);
        }
    };

    @Test
    public void speechIsTranscribedIntoTheResultFiles() throws Exception {
        OfflineTransUtil util = OfflineTransUtil.getInstance();
        util.addListener(listener);
        String path = new File(folder.getRoot(), "rec").getPath();
        // "en" has resources, so startTran returns 1; the test then waits for the resource
        // callback to report 1 before going on.
        assertEquals(1, util.startTran("en", path, true, false, false));
        Speech.await(() -> resources.contains(1));
        // Switching to "cn" after the start returns 0.
        assertEquals(0, util.changeLanguage("cn"));

        // The image at 0.5 is added and then deleted, while the OCR entry at 0.6 stays; the
        // deletion only takes effect with the last packet.
        util.addImage(0.5, "/sdcard/a.jpg", 1);
        util.addOCR(0.6, "/sdcard/b.jpg", "text on the board", 2);
        util.deleteImage(0.5, "/sdcard/a.jpg");
        Speech.feed(Speech.frames(folder.getRoot(), "i would like to buy a new car", 2),
                f -> util.writeSourcetData(false, f, null));
        util.stopTrans(false, 0);
        // the last packet applies the queued deletion
        Speech.await(() -> !FileUtils.readFile(path + "_OfflineTrans.txt").contains("a.jpg"));

        String text = FileUtils.readFile(path + "_OfflineText.txt");
        System.out.println("offline heard: " + text);
        assertFalse(text.trim().isEmpty());
        // With no rules to apply, the ruled text file matches the plain text file byte for byte.
        assertEquals(text, FileUtils.readFile(path + "_OfflineRuledText.txt"));
        // The result callback carries transType 1 and the trimmed text.
        assertTrue(heard.contains("1 " + text.trim()));
        assertTrue(heard.contains("stop"));

        // The full and the filtered result files hold the same spoken text as the text file.
        assertEquals(text, spoken(path + "_OfflineTrans.txt"));
        assertEquals(text, spoken(path + "_OfflineFilterTrans.txt"));
        // The OCR text survives in the result file as an entry's content.
        assertTrue(FileUtils.readFile(path + "_OfflineTrans.txt").contains("\"content\":\"text on the board\""));
        System.out.println("offline told: " + heard);
    }

    /** The text of the spoken entries of a result file, each with its times and no speaker (separation is off). */
    private static String spoken(String file) {
        StringBuilder spoken = new StringBuilder();
        for (Datalist entry : new Gson().fromJson(FileUtils.readFile(file), TranscriptResult.class).getDatalist()) {
            // Entries with an image URL are the image and OCR entries and are left out of the
            // spoken text.
            if (null == entry.getImageUrl()) {
                spoken.append(entry.getContent());
                assertTrue(entry.getEndTime() > entry.getStartTime());
                // The speaker field stays null on every spoken entry.
                assertNull(entry.getRl());
            }
        }
        return spoken.toString();
    }

    @Test
    public void languagesWithoutResourcesAreRefused() {
        OfflineTransUtil util = OfflineTransUtil.getInstance();
        // -2 is the answer for languages with no offline resources, at start and on a language
        // change.
        assertEquals(-2, util.startTran("cn_cantonese", new File(folder.getRoot(), "rec").getPath(), true, false, false));
        assertEquals(-2, util.changeLanguage("cn_henanese"));
        // The refused start writes no result file.
        assertFalse(new File(folder.getRoot(), "rec_OfflineTrans.txt").exists());
    }
}
