/*
 * Tests FileUtils on real files in a temporary folder. The write test shows writeString replacing
 * with true, appending with false, and, given an int, overwriting that many trailing characters.
 * The rename tests show renameAll moving a recording's sibling files and its folder to the new
 * name. They also show it refusing a taken name unless told to overwrite.
 */
package com.elsavia.sdk.lib_common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

public class FileUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writeStringReplacesAppendsAndOverwritesTheLastCharacters() {
        // Folders a and b don't exist yet; writeString creates them and returns 5, the length of
        // "[1,2]".
        String path = new File(tmp.getRoot(), "a/b/result.json").getPath();
        assertEquals(5, FileUtils.writeString(path, "[1,2]", true));
        FileUtils.writeString(path, "[3]", true);
        assertEquals("[3]", FileUtils.readFile(path));
        FileUtils.writeString(path, "]}", false);
        assertEquals("[3]]}", FileUtils.readFile(path));
        // the closing "]}" gives way to the next item: a JSON list grows in place
        FileUtils.writeString(path, ",[4]]}", 2);
        // The 2 removed the trailing "]}" of "[3]]}" before ",[4]]}" was written, leaving
        // [3],[4]]}.
        assertEquals("[3],[4]]}", FileUtils.readFile(path));
        // A missing file reads as the empty string.
        assertEquals("", FileUtils.readString(new File(tmp.getRoot(), "none").getPath()));
    }

    @Test
    public void renameAllRenamesTheRecordingItsSiblingsAndItsFolder() throws Exception {
        // The folder and three files carry the recording's name rec_1; rec_10.aac only shares its
        // prefix.
        File dir = tmp.newFolder("rec_1");
        for (String name : new String[]{"rec_1.aac", "rec_1.wav", "rec_1_Transcription.txt", "rec_10.aac"}) {
            FileUtils.writeString(new File(dir, name).getPath(), name, true);
        }
        FileInfo info = new FileInfo();
        String oldPath = new File(dir, "rec_1.aac").getPath();
        // An empty FileInfo is enough here; the folder rec_1 is renamed with the recording, so
        // every file ends up under meeting.
        assertEquals(FileUtils.RENAME_ALL_SUCCESS, FileUtils.renameAll(info, oldPath, "meeting", false));

        File newDir = new File(tmp.getRoot(), "meeting");
        assertFalse(dir.exists());
        assertEquals("rec_1.wav", FileUtils.readFile(new File(newDir, "meeting.wav").getPath()));
        assertTrue(new File(newDir, "meeting.aac").isFile());
        assertTrue(new File(newDir, "meeting_Transcription.txt").isFile());
        // another recording whose name only begins alike keeps its name
        assertTrue(new File(newDir, "rec_10.aac").isFile());
    }

    @Test
    public void renameAllRefusesATakenNameUnlessOverwriting() throws Exception {
        File dir = tmp.newFolder("box");
        FileUtils.writeString(new File(dir, "a.aac").getPath(), "a", true);
        FileUtils.writeString(new File(dir, "b.aac").getPath(), "b", true);
        String oldPath = new File(dir, "a.aac").getPath();
        // b.aac already exists, so without overwriting nothing changes and RENAME_ALL_EXISTS comes
        // back; with overwrite, a.aac's content replaces it.
        assertEquals(FileUtils.RENAME_ALL_EXISTS, FileUtils.renameAll(new FileInfo(), oldPath, "b", false));
        assertEquals("b", FileUtils.readFile(new File(dir, "b.aac").getPath()));
        assertEquals(FileUtils.RENAME_ALL_SUCCESS, FileUtils.renameAll(new FileInfo(), oldPath, "b", true));
        assertEquals("a", FileUtils.readFile(new File(dir, "b.aac").getPath()));
    }
}
