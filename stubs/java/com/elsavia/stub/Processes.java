/*
 * Helper of the stand-ins, not part of the program: runs one of Debian's tools for the stand-ins
 * that hand on to them (SpeechSynthesizer, SimpleExoPlayer, FFprobe, AIUIAgent, MediaServices),
 * reading its error output on a thread of its own while its output is read.
 */
package com.elsavia.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class Processes {

    private Processes() {
    }

    /**
     * Runs a command, writing the input (if any) to it and closing its input; returns its output,
     * or throws with its error text when it exits with a code other than 0. Interrupted while
     * waiting, it destroys the process.
     */
    public static byte[] run(byte[] input, String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).start();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        Thread errReader = new Thread(() -> copy(process.getErrorStream(), err));
        errReader.start();
        try (OutputStream in = process.getOutputStream()) {
            if (input != null) {
                in.write(input);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(process.getInputStream(), out);
        int code;
        try {
            code = process.waitFor();
            errReader.join();
        } catch (InterruptedException e) {
            process.destroy();
            throw e;
        }
        if (code != 0) {
            throw new IOException(command[0] + ": " + err.toString(StandardCharsets.UTF_8).trim());
        }
        return out.toByteArray();
    }

    private static void copy(InputStream in, ByteArrayOutputStream out) {
        byte[] buffer = new byte[8192];
        try {
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException ignored) {
        }
    }
}
