package com.arthenica.mobileffmpeg;

import com.elsavia.stub.Processes;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for mobile-ffmpeg 4.4's FFprobe (the library is not served): runs Debian's ffprobe.
 */
public class FFprobe {

    private FFprobe() {
    }

    /** The media information of a file, or null when ffprobe cannot read it. */
    public static MediaInformation getMediaInformation(String path) {
        try {
            byte[] out = Processes.run(null, "ffprobe", "-v", "error", "-hide_banner", "-print_format", "json",
                    "-show_format", "-show_streams", "-i", path);
            return new MediaInformation(new JSONObject(new String(out, StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
