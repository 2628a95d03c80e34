package com.elsavia.sdk.lib_richtext.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Reads a .docx back for the tests: its paragraphs' text (word/document.xml) and its images. */
public final class Docx {
    private static final Pattern PARAGRAPH = Pattern.compile("<w:p[ >].*?</w:p>", Pattern.DOTALL);
    private static final Pattern TEXT = Pattern.compile("<w:t(?: [^>]*)?>([^<]*)</w:t>");

    /** The text of each paragraph; an image paragraph reads "[image]". */
    public static List<String> paragraphs(File docx) throws IOException {
        String xml = entry(docx, "word/document.xml");
        List<String> paragraphs = new ArrayList<>();
        Matcher p = PARAGRAPH.matcher(xml);
        while (p.find()) {
            StringBuilder text = new StringBuilder(p.group().contains("<w:drawing>") ? "[image]" : "");
            Matcher t = TEXT.matcher(p.group());
            while (t.find()) {
                text.append(t.group(1).replace("&lt;", "<").replace("&gt;", ">")
                        .replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&"));
            }
            paragraphs.add(text.toString());
        }
        return paragraphs;
    }

    /** The bytes of the first image the document holds, or null. */
    public static byte[] firstImage(File docx) throws IOException {
        try (ZipFile zip = new ZipFile(docx)) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                if (e.getName().startsWith("word/media/")) {
                    return zip.getInputStream(e).readAllBytes();
                }
            }
        }
        return null;
    }

    private static String entry(File docx, String name) throws IOException {
        try (ZipFile zip = new ZipFile(docx)) {
            return new String(zip.getInputStream(zip.getEntry(name)).readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A small PNG of w x h red pixels, written with the JDK's ImageIO. */
    public static File png(File file, int w, int h) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                image.setRGB(x, y, 0xff0000);
            }
        }
        javax.imageio.ImageIO.write(image, "png", file);
        return file;
    }

    private Docx() {
    }
}
