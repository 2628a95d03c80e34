/*
 * Helper of the stand-ins, not part of the program: runs Debian's pocketsphinx_continuous on
 * 16 kHz mono 16-bit PCM for the offline engine's stand-in (pcm.Offline) and the realtime
 * sessions of the stand-in backend (com.elsavia.stub.Sphinx).
 */
package com.elsavia.stub;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Pocketsphinx {

    private Pocketsphinx() {
    }

    /**
     * The sentences pocketsphinx_continuous hears in pcm with the given models: per sentence its
     * words, each {word, start s, end s}, without silences, fillers and pronunciation variants;
     * none when it fails.
     */
    public static List<List<String[]>> sentences(byte[] pcm, String hmm, String lm, String dict) {
        List<List<String[]>> sentences = new ArrayList<>();
        try {
            Process p = new ProcessBuilder("pocketsphinx_continuous", "-infile", "/dev/stdin", "-time", "yes",
                    "-hmm", hmm, "-lm", lm, "-dict", dict)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            try (OutputStream in = p.getOutputStream()) {
                in.write(pcm);
            }
            List<String[]> sentence = null;
            try (BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; null != (line = out.readLine()); ) {
                    String[] f = line.trim().split("\\s+");
                    if (f.length != 4 || !f[1].matches("[0-9.]+")) {
                        continue;
                    }
                    if ("<s>".equals(f[0])) {
                        sentence = new ArrayList<>();
                    } else if ("</s>".equals(f[0])) {
                        if (null != sentence && !sentence.isEmpty()) {
                            sentences.add(sentence);
                        }
                        sentence = null;
                    } else if (null != sentence && !f[0].startsWith("<") && !f[0].startsWith("[")
                            && !f[0].startsWith("+")) {
                        sentence.add(new String[]{f[0].replaceAll("\\(\\d+\\)$", ""), f[1], f[2]});
                    }
                }
            }
            p.waitFor();
        } catch (Exception e) {
            sentences.clear();
        }
        return sentences;
    }
}
