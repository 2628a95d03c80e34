package com.elsavia.stub;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Stand-in for the device's media extractor on WAV files: Robolectric's MediaExtractor knows only
 * tracks added to it beforehand, so opening a path reads the file as the device's extractor does
 * for PCM WAV: one "audio/raw" track with the file's sample rate, channel count and 16-bit
 * encoding, whose samples are the data chunk. Other files stay unknown (no track). Robolectric
 * uses this shadow through the "shadows" line of robolectric.properties.
 */
@Implements(MediaExtractor.class)
public class WavMediaExtractor extends ShadowMediaExtractor {

    @Override
    @Implementation
    protected void setDataSource(String path) {
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(Paths.get(path));
        } catch (IOException e) {
            bytes = new byte[0];
        }
        RiffChunks chunks = RiffChunks.of(bytes);
        if (chunks != null) {
            MediaFormat format = null;
            while (chunks.next()) {
                if ("fmt ".equals(chunks.id()) && chunks.shortAt(0) == 1 && chunks.shortAt(14) == 16) {
                    format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, chunks.intAt(4), chunks.shortAt(2));
                    format.setInteger(MediaFormat.KEY_PCM_ENCODING, 2);
                } else if ("data".equals(chunks.id()) && format != null) {
                    ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format,
                            Arrays.copyOfRange(bytes, chunks.body(), chunks.end()));
                    break;
                }
            }
        }
        super.setDataSource(path);
    }
}
