package com.arthenica.mobileffmpeg;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for mobile-ffmpeg 4.4's Config (the library is not served): the statistics callback
 * and the font directory, which becomes a fontconfig file handed to Debian's ffmpeg.
 */
public class Config {

    private static volatile StatisticsCallback statisticsCallback;
    private static volatile File fontconfigFile;

    private Config() {
    }

    /** Sets the callback that gets each progress report; null stops the reports. */
    public static void enableStatisticsCallback(StatisticsCallback statisticsCallback) {
        Config.statisticsCallback = statisticsCallback;
    }

    /** Forgets the last progress report received: none is kept here, as nothing asks for it. */
    public static void resetStatistics() {
    }

    /**
     * Lets ffmpeg's subtitle filters find the fonts in a directory: writes a fontconfig file in
     * the cache directory naming that directory, with each mapping key made an alias of its value.
     */
    public static void setFontDirectory(Context context, String fontDirectoryPath, Map<String, String> fontNameMapping) {
        File directory = new File(context.getCacheDir(), ".mobileffmpeg");
        directory.mkdirs();
        File file = new File(directory, "fonts.conf");
        StringBuilder conf = new StringBuilder();
        conf.append("<?xml version=\"1.0\"?>\n<!DOCTYPE fontconfig SYSTEM \"fonts.dtd\">\n<fontconfig>\n");
        conf.append("    <dir>").append(escape(fontDirectoryPath)).append("</dir>\n");
        conf.append("    <cachedir>").append(escape(new File(directory, "cache").getAbsolutePath())).append("</cachedir>\n");
        if (fontNameMapping != null) {
            for (Map.Entry<String, String> entry : fontNameMapping.entrySet()) {
                conf.append("    <match target=\"pattern\">\n")
                        .append("        <test qual=\"any\" name=\"family\"><string>").append(escape(entry.getKey()))
                        .append("</string></test>\n")
                        .append("        <edit name=\"family\" mode=\"assign\" binding=\"same\"><string>")
                        .append(escape(entry.getValue())).append("</string></edit>\n")
                        .append("    </match>\n");
            }
        }
        conf.append("</fontconfig>\n");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(conf.toString());
            fontconfigFile = file;
        } catch (IOException e) {
            android.util.Log.e("mobile-ffmpeg", "Failed to set font directory: " + e);
        }
    }

    static File getFontconfigFile() {
        return fontconfigFile;
    }

    static void statistics(Statistics statistics) {
        StatisticsCallback callback = statisticsCallback;
        if (callback != null) {
            callback.apply(statistics);
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
