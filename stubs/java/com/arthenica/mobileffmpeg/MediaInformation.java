package com.arthenica.mobileffmpeg;

import org.json.JSONObject;

/**
 * Stand-in for mobile-ffmpeg 4.4's MediaInformation (the library is not served): what ffprobe
 * printed as JSON, its "format" section giving the properties.
 */
public class MediaInformation {

    private final JSONObject jsonObject;

    MediaInformation(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /** A property of the format section ("duration", "bit_rate", ...), or null. */
    public String getStringProperty(String key) {
        JSONObject format = jsonObject.optJSONObject("format");
        return format == null || !format.has(key) ? null : format.optString(key);
    }

    /** Everything ffprobe printed. */
    public JSONObject getAllProperties() {
        return jsonObject;
    }
}
