package com.arthenica.mobileffmpeg;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for mobile-ffmpeg 4.4's FFprobe (the library is not served): runs Debian's ffprobe.
 */
public class FFprobe {

    private FFprobe() {
    }

    /** The media information of a file, or null when ffprobe cannot read it. */
    public static MediaInformation getMediaInformation(String path) {
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-hide_banner", "-print_format", "json",
                    "-show_format", "-show_streams", "-i", path).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = process.getInputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            if (process.waitFor() != 0) {
                return null;
            }
            return new MediaInformation(new JSONObject(out.toString("UTF-8")));
        } catch (IOException | JSONException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
