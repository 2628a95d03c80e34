/*
 * Checks how the media store manager lists shared-storage files by type, marks images with
 * descriptions and reports changes. Before each test it writes an image, a photo, an audio file, a
 * video and a text file under their public directories, with spaced modification times. A listener
 * then starts collecting changed URIs. Tests set descriptions through the manager or straight
 * through the content resolver, and compare the returned lists as name, type and description.
 */
package com.elsavia.sdk.lib_app.media;

import static com.elsavia.sdk.lib_app.player.Media.ffmpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.elsavia.sdk.lib_app.media.entities.FileInfo;
import com.elsavia.sdk.lib_app.player.Media;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The fixture files are made with the player package's ffmpeg and speech helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaStoreManagerTest {

    private final MediaStoreManager store = MediaStoreManager.getInstance();
    private final List<Uri> changes = new ArrayList<>();
    /**
     * Records the URI of each change the manager reports.
     */
    private final IMediaStoreListener listener = (selfChange, uri) -> changes.add(uri);
    private File image;
    private File photo;

    /** A file of each kind on shared storage, newest last. */
    @Before
    public void setUp() throws Exception {
        image = file(Environment.DIRECTORY_PICTURES, "garden.png");
        // ffmpeg renders an 8x8 solid-colour image from a generated source.
        ffmpeg("-f", "lavfi", "-i", "color=green:s=8x8", "-frames:v", "1", image.getPath());
        photo = file(Environment.DIRECTORY_DCIM, "receipt.jpg");
        ffmpeg("-f", "lavfi", "-i", "color=white:s=8x8", "-frames:v", "1", photo.getPath());
        // The audio file comes from the speech helper rather than from ffmpeg.
        Media.speak(file(Environment.DIRECTORY_MUSIC, "memo.wav"), "A memo.");
        ffmpeg("-f", "lavfi", "-i", "color=black:s=16x16:d=1", file(Environment.DIRECTORY_MOVIES, "clip.mp4").getPath());
        Files.writeString(file(Environment.DIRECTORY_DOCUMENTS, "notes.txt").toPath(), "notes");
        String[] order = {"garden.png", "receipt.jpg", "memo.wav", "clip.mp4", "notes.txt"};
        // Walks every public directory and sets each file's time from its place in the order:
        // garden.png gets 1,000,000 ms and notes.txt 5,000,000 ms. A file not in the order would
        // get index -1 and so time 0.
        for (File f : Environment.getExternalStoragePublicDirectory("").listFiles()) {
            for (File child : f.listFiles()) {
                assertTrue(child.setLastModified((List.of(order).indexOf(child.getName()) + 1) * 1000_000L));
            }
        }
        // Registered after the files exist, so the changes checked later come from the description
        // updates and scans.
        store.registerListener(listener);
    }

    @After
    public void tearDown() {
        store.unregisterListener(listener);
    }

    @Test
    public void listsFilesByTypeWithTheDescriptionsSetAndScans() throws Exception {
        // The plain image gets an image description and the photo an OCR description, which makes
        // the photo type 1.
        store.updateImageDes(image.getPath(), "the garden");
        store.updateOcrDes(photo.getPath(), "a receipt");

        List<FileInfo> all = store.getFilesForType(0, 1, 2, 3, 4);
        // Types come back as image 0, OCR 1, audio 2, video 3 and other 4, newest first. The text
        // file is named without its extension, and only the two described images carry a
        // description.
        assertEquals(List.of("notes 4 null", "clip.mp4 3 null", "memo.wav 2 null", "receipt.jpg 1 a receipt",
                "garden.png 0 the garden"), describe(all));
        // OCR images and plain images are listed apart, each list holding only its own kind.
        assertEquals(List.of("receipt.jpg 1 a receipt"), describe(store.getOcrImages()));
        assertEquals(List.of("garden.png 0 the garden"), describe(store.getImages()));

        // each description was written, then the file handed to the media scanner
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().containsAll(List.of(image.getPath(), photo.getPath())));
        // image and audio changes reach the listener, video and other files do not
        assertTrue(changes.contains(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        assertTrue(changes.stream().anyMatch(uri -> uri.toString().startsWith("content://media/external/audio/media/")));
        assertFalse(changes.stream().anyMatch(uri -> uri.toString().contains("/video/") || uri.toString().contains("/file")));
    }

    @Test
    public void aDescriptionNotWrittenByTheSdkLeavesAPlainImage() throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DESCRIPTION, "written by the gallery");
        // The description is written straight into the media store, without going through the
        // manager.
        RuntimeEnvironment.getApplication().getContentResolver().update(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values, MediaStore.Images.Media.DATA + "=?", new String[]{photo.getPath()});
        // A description the manager did not set leaves the photo a plain image of type 0, listed
        // first because it is the newer file.
        assertEquals(List.of("receipt.jpg 0 written by the gallery", "garden.png 0 null"), describe(store.getAllImage()));
        assertTrue(store.getOcrImages().isEmpty());
        // Passing no types gives null, while an unknown type gives an empty list.
        assertNull(store.getFilesForType());
        assertTrue(store.getFilesForType(7).isEmpty());
    }

    /**
     * Creates the public directory if needed and returns the file in it, without creating the
     * file.
     */
    private static File file(String directory, String name) {
        File dir = Environment.getExternalStoragePublicDirectory(directory);
        dir.mkdirs();
        return new File(dir, name);
    }

    /**
     * Each entry reads as name, type and description, for example "receipt.jpg 1 a receipt".
     */
    private static List<String> describe(List<FileInfo> files) {
        List<String> out = new ArrayList<>();
        for (FileInfo info : files) {
            out.add(info.getFileName() + " " + info.getType() + " " + info.getFileDes());
        }
        return out;
    }
}
