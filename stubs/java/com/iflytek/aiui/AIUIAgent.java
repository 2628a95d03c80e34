/*
 * Stand-in for the AIUI SDK's AIUIAgent (the maker's SDK and its cloud can't be had). It answers
 * the messages AbsAIUIServer sends with the events that service handles, from the audio it is
 * given: the 16-bit mono PCM written while ready or working is recognised by Debian's pocketsphinx
 * (pocketsphinx_continuous with the pocketsphinx-en-us model) when writing stops, and returned as
 * a dictation ("iat") result and then an understanding ("nlp") result whose intent holds the
 * recognised text (no skills here, so no semantic; "{}" when nothing was recognised). Events are
 * delivered on the agent's own thread, as the SDK does.
 */
package com.iflytek.aiui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.elsavia.stub.Processes;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class AIUIAgent {

    // commands (AIUIConstant.CMD_*)
    private static final int CMD_WRITE = 2;
    private static final int CMD_STOP_WRITE = 3;
    private static final int CMD_START = 5;
    private static final int CMD_STOP = 6;
    private static final int CMD_WAKEUP = 7;
    // events (AIUIConstant.EVENT_*)
    private static final int EVENT_RESULT = 1;
    private static final int EVENT_ERROR = 2;
    private static final int EVENT_STATE = 3;
    private static final int EVENT_CONNECTED_TO_SERVER = 13;
    // states (AIUIConstant.STATE_*)
    private static final int STATE_IDLE = 1;
    private static final int STATE_READY = 2;
    private static final int STATE_WORKING = 3;

    private static final Pattern SAMPLE_RATE = Pattern.compile("sample_rate=(\\d+)");

    private final AIUIListener listener;
    private final HandlerThread thread = new HandlerThread("AIUIAgent");
    private final Handler handler;
    private final ByteArrayOutputStream audio = new ByteArrayOutputStream();
    private int state = STATE_IDLE;
    private int sampleRate = 16000;

    private AIUIAgent(AIUIListener listener) {
        this.listener = listener;
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static AIUIAgent createAgent(Context context, String params, AIUIListener listener) {
        final AIUIAgent agent = new AIUIAgent(listener);
        agent.handler.post(() -> {
            agent.emit(EVENT_STATE, STATE_IDLE, null, null);
            agent.emit(EVENT_CONNECTED_TO_SERVER, 0, null, null);
        });
        return agent;
    }

    public void sendMessage(AIUIMessage message) {
        // the caller may reuse its buffer, so the data is taken now
        final AIUIMessage copy = new AIUIMessage(message.msgType, message.arg1, message.arg2, message.params,
                message.data == null ? null : message.data.clone());
        handler.post(() -> handle(copy));
    }

    public void destroy() {
        thread.quitSafely();
    }

    private void handle(AIUIMessage message) {
        switch (message.msgType) {
            case CMD_START:
                if (state == STATE_IDLE) {
                    setState(STATE_READY);
                }
                break;
            case CMD_WAKEUP:
                setState(STATE_WORKING);
                break;
            case CMD_WRITE:
                // audio is taken once started: AbsAIUIServer sends no wakeup while the agent is READY
                if ((state == STATE_READY || state == STATE_WORKING) && message.data != null) {
                    Matcher m = SAMPLE_RATE.matcher(message.params == null ? "" : message.params);
                    if (m.find()) {
                        sampleRate = Integer.parseInt(m.group(1));
                    }
                    audio.write(message.data, 0, message.data.length);
                }
                break;
            case CMD_STOP_WRITE:
                if (audio.size() > 0) {
                    byte[] pcm = audio.toByteArray();
                    audio.reset();
                    answer(pcm);
                }
                break;
            case CMD_STOP:
                audio.reset();
                setState(STATE_IDLE);
                break;
            default:
                break;
        }
    }

    private void setState(int newState) {
        state = newState;
        emit(EVENT_STATE, newState, null, null);
    }

    private void answer(byte[] pcm) {
        String text;
        try {
            text = recognise(pcm, sampleRate);
        } catch (Exception e) {
            emit(EVENT_ERROR, 0, String.valueOf(e), null);
            return;
        }
        try {
            JSONArray ws = new JSONArray();
            String[] words = text.isEmpty() ? new String[0] : text.split(" ");
            for (int i = 0; i < words.length; i++) {
                ws.put(new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", (i == 0 ? "" : " ") + words[i]))));
            }
            JSONObject iat = new JSONObject().put("text", new JSONObject().put("sn", 1).put("ls", true).put("ws", ws));
            result("iat", iat);
            JSONObject intent = text.isEmpty() ? new JSONObject() : new JSONObject().put("text", text);
            result("nlp", new JSONObject().put("intent", intent));
        } catch (Exception e) {
            emit(EVENT_ERROR, 0, String.valueOf(e), null);
        }
    }

    private void result(String sub, JSONObject content) throws Exception {
        JSONObject info = new JSONObject().put("data", new JSONArray().put(new JSONObject()
                .put("params", new JSONObject().put("sub", sub))
                .put("content", new JSONArray().put(new JSONObject().put("cnt_id", "0").put("dte", "utf8").put("dtf", "json")))));
        Bundle data = new Bundle();
        data.putByteArray("0", content.toString().getBytes(StandardCharsets.UTF_8));
        emit(EVENT_RESULT, 0, info.toString(), data);
    }

    private void emit(int type, int arg1, String info, Bundle data) {
        listener.onEvent(new AIUIEvent(type, arg1, 0, info, data));
    }

    /** Runs pocketsphinx_continuous on the PCM and returns the words it heard. */
    private static String recognise(byte[] pcm, int rate) throws Exception {
        byte[] out = Processes.run(pcm, "pocketsphinx_continuous", "-infile", "/dev/stdin",
                "-samprate", String.valueOf(rate), "-logfn", "/dev/null");
        return new String(out, StandardCharsets.UTF_8).trim().replaceAll("\\s+", " ");
    }
}
