/*
 * Runs each command as a separate process of the system's ffmpeg rather than in-process; run()
 * tracks the process by id so cancel() can destroy it and mark the result as 255, and it turns the
 * stderr time= lines into reports for Config's statistics callback.
 */
package com.arthenica.mobileffmpeg;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for mobile-ffmpeg 4.4's FFmpeg (the library is not served): runs the command with
 * Debian's ffmpeg, reports its progress lines to the statistics callback and returns its exit code
 * (255 when cancelled).
 */
public class FFmpeg {

    private static final String TAG = "mobile-ffmpeg";
    private static final int RETURN_CODE_CANCEL = 255;
    private static final Pattern TIME = Pattern.compile("time=\\s*(-?)(\\d+):(\\d+):(\\d+)\\.(\\d+)");

    private static final AtomicLong executionIdCounter = new AtomicLong(3000);
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Map<Long, Process> running = new ConcurrentHashMap<>();
    private static final Map<Long, Boolean> cancelled = new ConcurrentHashMap<>();

    private FFmpeg() {
    }

    /** Runs a command and waits for it; returns ffmpeg's exit code. */
    public static int execute(String command) {
        return run(0, parseArguments(command));
    }

    /** Starts a command on a background thread; the callback gets its id and exit code there. */
    public static long executeAsync(String command, ExecuteCallback executeCallback) {
        final long executionId = executionIdCounter.incrementAndGet();
        final String[] arguments = parseArguments(command);
        executor.execute(() -> {
            int returnCode = run(executionId, arguments);
            if (executeCallback != null) {
                executeCallback.apply(executionId, returnCode);
            }
        });
        return executionId;
    }

    /** Cancels every running execution. */
    public static void cancel() {
        for (Long id : running.keySet()) {
            cancel(id);
        }
    }

    /** Cancels one execution. */
    public static void cancel(long executionId) {
        Process process = running.get(executionId);
        if (process != null) {
            cancelled.put(executionId, true);
            process.destroy();
        }
    }

    /** Splits a command line at spaces outside single or double quotes; the quotes are dropped. */
    static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean singleQuote = false;
        boolean doubleQuote = false;
        boolean started = false;
        for (char c : command.toCharArray()) {
            if (c == ' ' && !singleQuote && !doubleQuote) {
                if (started) {
                    arguments.add(current.toString());
                    current.setLength(0);
                    started = false;
                }
            } else if (c == '\'' && !doubleQuote) {
                singleQuote = !singleQuote;
                started = true;
            } else if (c == '"' && !singleQuote) {
                doubleQuote = !doubleQuote;
                started = true;
            } else {
                current.append(c);
                started = true;
            }
        }
        if (started) {
            arguments.add(current.toString());
        }
        return arguments.toArray(new String[0]);
    }

    private static int run(long executionId, String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-nostdin");
        for (String argument : arguments) {
            command.add(argument);
        }
        ProcessBuilder builder = new ProcessBuilder(command).redirectOutput(ProcessBuilder.Redirect.DISCARD);
        File fontconfig = Config.getFontconfigFile();
        if (fontconfig != null) {
            builder.environment().put("FONTCONFIG_FILE", fontconfig.getAbsolutePath());
        }
        Process process;
        try {
            process = builder.start();
        } catch (IOException e) {
            Log.e(TAG, "Failed to start ffmpeg: " + e);
            return 1;
        }
        running.put(executionId, process);
        try {
            readReports(process.getErrorStream());
            int returnCode = process.waitFor();
            return cancelled.remove(executionId) != null ? RETURN_CODE_CANCEL : returnCode;
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            return RETURN_CODE_CANCEL;
        } finally {
            running.remove(executionId);
        }
    }

    /** Logs ffmpeg's output; each progress line (".. time=HH:MM:SS.cc ..") becomes a Statistics. */
    private static void readReports(InputStream err) {
        StringBuilder line = new StringBuilder();
        try {
            for (int c; (c = err.read()) != -1; ) {
                if (c == '\r' || c == '\n') {
                    report(line.toString());
                    line.setLength(0);
                } else {
                    line.append((char) c);
                }
            }
        } catch (IOException ignored) {
        }
        report(line.toString());
    }

    private static void report(String line) {
        if (line.isEmpty()) {
            return;
        }
        Log.d(TAG, line);
        Matcher time = TIME.matcher(line);
        if (!time.find()) {
            return;
        }
        long ms = ((Long.parseLong(time.group(2)) * 60 + Long.parseLong(time.group(3))) * 60
                + Long.parseLong(time.group(4))) * 1000 + Long.parseLong(time.group(5)) * 10;
        // Only the time is filled in, while the library's Statistics also reports frame number,
        // fps, size, bitrate and speed.
        Config.statistics(new Statistics((int) (time.group(1).isEmpty() ? ms : -ms)));
    }
}
