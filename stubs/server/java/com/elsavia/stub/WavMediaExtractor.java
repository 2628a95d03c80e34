package com.elsavia.stub;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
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
        ByteBuffer b = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        if (bytes.length >= 12 && "RIFF".equals(ascii(bytes, 0)) && "WAVE".equals(ascii(bytes, 8))) {
            int at = 12;
            MediaFormat format = null;
            while (at + 8 <= bytes.length) {
                String id = ascii(bytes, at);
                int size = b.getInt(at + 4);
                if ("fmt ".equals(id) && b.getShort(at + 8) == 1 && b.getShort(at + 22) == 16) {
                    format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, b.getInt(at + 12), b.getShort(at + 10));
                    format.setInteger(MediaFormat.KEY_PCM_ENCODING, 2);
                } else if ("data".equals(id) && format != null) {
                    int end = size < 0 || at + 8 + size > bytes.length ? bytes.length : at + 8 + size;
                    ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format, Arrays.copyOfRange(bytes, at + 8, end));
                    break;
                }
                at += 8 + size + (size & 1);
            }
        }
        super.setDataSource(path);
    }

    private static String ascii(byte[] bytes, int at) {
        return new String(bytes, at, 4, StandardCharsets.US_ASCII);
    }
}
