/*
 * execCmd starts a shell, writes the command and an exit line to its stdin and closes it. It then
 * drains stdout on the calling thread and stderr on a second thread before waiting for the exit
 * code. The result carries both outputs as trimmed UTF-8; a null or empty command, or an I/O or
 * interrupt failure, gives result -1.
 */
package com.elsavia.utils.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Runs a command line through sh (or su for root) and gathers its exit code and output.
 */
public class ShellUtils {

    public static CommandResult execCmd(String command, boolean isRoot) {
        if (command == null || command.isEmpty()) {
            return new CommandResult(-1, null, null);
        }
        try {
            Process process = new ProcessBuilder(isRoot ? "su" : "sh").start();
            try {
                try (OutputStream in = process.getOutputStream()) {
                    // The trailing exit ends the shell after the command, and closing stdin marks
                    // the end of input, so the reads below reach end of stream.
                    in.write((command + "\nexit\n").getBytes(StandardCharsets.UTF_8));
                }
                ByteArrayOutputStream err = new ByteArrayOutputStream();
                // Stderr is read on its own thread so that a full stderr pipe cannot stall the
                // process while stdout is being drained.
                Thread errReader = new Thread(() -> copy(process.getErrorStream(), err));
                errReader.start();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                copy(process.getInputStream(), out);
                int result = process.waitFor();
                // Joining makes sure err holds all of stderr before it is turned into a string.
                errReader.join();
                return new CommandResult(result, out.toString("UTF-8").trim(), err.toString("UTF-8").trim());
            } finally {
                process.destroy();
            }
        } catch (IOException | InterruptedException e) {
            // Here successMsg is null and errorMsg holds the exception's text.
            return new CommandResult(-1, null, e.toString());
        }
    }

    private static void copy(InputStream in, ByteArrayOutputStream out) {
        byte[] buffer = new byte[4096];
        int len;
        try (InputStream stream = in) {
            while ((len = stream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException ignored) {
            // the process ended; what was read is kept
        }
    }

    public static class CommandResult {
        /** The command's exit code; -1 when it could not run. */
        public int result;
        public String successMsg;
        public String errorMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }

        @Override
        public String toString() {
            return "CommandResult{result=" + result + ", successMsg='" + successMsg + "', errorMsg='" + errorMsg + "'}";
        }
    }
}
