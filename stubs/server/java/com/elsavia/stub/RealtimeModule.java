/*
 * Each session's audio moves from the socket to Sphinx, and Sphinx calls back with the result
 * messages. register starts one WebSocketServer, keeps it in sockets for setNetworkDown, and hands
 * its url to the StubServer. A token from engine/ast maps to the request's params in opened, and
 * the first engine/ws connection that carries the token removes it. The two signed paths check the
 * headers, signature and clock before building a Session. In multi-function mode, a Session keeps
 * the last 0x01 block of each frame as its audio. Trial seconds add up per device in TRIAL_USED
 * across sessions, and are counted when the session closes or when it passes the limit.
 */
package com.elsavia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.iflytek.msc.JniSpeex;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in backend, [realtime]: realtime transcription.
 * - {@code engine/ast} (signed POST, {"params":{lang, audio_encode, multi_func_data, …}}): opens a
 *   session and answers its websocket url on {@link WebSocketServer} ({"url": "ws://…/engine/ws?
 *   token=…"}), the one WebSocketImpClient / RealTimeManager connects to.
 * - {@code RealTimeTranscriptService/v1/start} (paid) and {@code parrot/ast} (trial): the websocket
 *   paths of WebSocketEngine, whose handshake carries CommonHeader's signed headers and query; a
 *   bad signature closes with {"code":"106001"}, a clock too far off with {"code":"300001",
 *   "content":{"date":[server time]}}. A trial device has {@link #trialSeconds} of audio in all;
 *   past it the session gets error 340007 and is closed.
 * Audio frames are Speex (speex-N: length-prefixed wideband frames, decoded with the [record]
 * JniSpeex replacement) or PCM, inside the multi-function packet (0x01 audio, 0x02 DOA, each with
 * a two-byte length) when the session asked for it. The audio goes to pocketsphinx as it arrives
 * ({@link Sphinx}); the session gets "started" (sessionId / wsSid), "result" messages in its
 * engine's format (partial type 1, then final type 0), and after "endSession" the last results,
 * "end" and a normal close (1000).
 */
public final class RealtimeModule implements StubServer.Module {

    /** Seconds of audio a device may stream on the trial path. */
    public static volatile double trialSeconds = 300;

    private static final Map<String, Double> TRIAL_USED = new ConcurrentHashMap<>();
    private static volatile WebSocketServer sockets;
    private static volatile boolean networkDown;

    /** Drops every open session without a close frame and, while down, each new one after its handshake. */
    public static void setNetworkDown(boolean down) {
        networkDown = down;
        if (down && null != sockets) {
            sockets.dropAll();
        }
    }

    @Override
    public void register(StubServer server) {
        WebSocketServer ws;
        try {
            ws = new WebSocketServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        sockets = ws;
        server.onStop(ws::stop);
        server.setWebSocketUrl(ws.url());
        Map<String, JsonObject> opened = new ConcurrentHashMap<>();
        Api.signed(server, "/engine/ast", r -> {
            JsonObject params = r.json().getAsJsonObject("params");
            if (null == params || !params.has("lang")) {
                Api.reply(r, "000001", "缺少参数", null);
                return;
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            opened.put(token, params);
            Map<String, String> data = new HashMap<>();
            data.put("url", ws.url() + "engine/ws?token=" + token);
            Api.ok(r, data);
        });
        ws.endpoint("/engine/ws", c -> {
            JsonObject params = opened.remove(String.valueOf(c.query().get("token")));
            if (null == params) {
                return closing(c, "{\"code\":\"600017\",\"desc\":\"session not found\"}");
            }
            String encode = params.has("audio_encode") ? params.get("audio_encode").getAsString() : "pcm";
            boolean multi = params.has("multi_func_data") && params.get("multi_func_data").getAsBoolean();
            return session(c, false, encode, multi, null);
        });
        ws.endpoint("/RealTimeTranscriptService/v1/start", c -> signedSession(c, false));
        ws.endpoint("/parrot/ast", c -> signedSession(c, true));
    }

    private static WebSocketServer.Handler signedSession(WebSocketServer.Connection c, boolean trial) {
        Map<String, String> h = c.headers;
        String sign = h.get("signature");
        String imei = h.get("x-device-id");
        String sn = h.get("x-sn-id");
        String utcTime = h.get("x-utctime");
        if (null == sign || null == imei || null == sn || null == utcTime) {
            return closing(c, "{\"code\":\"106000\",\"desc\":\"missing signature\"}");
        }
        String expected = Api.signature("GET", c.target.getRawPath(), c.target.getRawQuery(), null,
                name -> h.get(name.toLowerCase(Locale.ROOT)));
        if (!sign.equals(expected)) {
            return closing(c, "{\"code\":\"106001\",\"desc\":\"signature invalid\"}");
        }
        try {
            if (Api.offClock(utcTime)) {
                SimpleDateFormat gmt = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
                gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
                return closing(c, "{\"code\":\"300001\",\"content\":{\"date\":[\"" + gmt.format(new Date()) + "\"]}}");
            }
        } catch (ParseException e) {
            return closing(c, "{\"code\":\"106001\",\"desc\":\"bad time\"}");
        }
        Map<String, String> query = c.query();
        String encode = query.containsKey("audioEncode") ? query.get("audioEncode") : "pcm";
        return session(c, true, encode, false, trial ? imei : null);
    }

    /** Accepts the handshake, then closes with the reason (code 1008). */
    private static WebSocketServer.Handler closing(WebSocketServer.Connection c, String reason) {
        return new Idle() {
            @Override
            public void onOpen() {
                c.close(1008, reason);
            }
        };
    }

    private static class Idle implements WebSocketServer.Handler {
        @Override
        public void onText(String text) {
        }

        @Override
        public void onBinary(byte[] data) {
        }

        @Override
        public void onClosed(int code) {
        }
    }

    private static WebSocketServer.Handler session(WebSocketServer.Connection c, boolean signedEngine,
                                                   String encode, boolean multi, String trialDevice) {
        if (networkDown) {
            return new Idle() {
                @Override
                public void onOpen() {
                    c.drop();
                }
            };
        }
        return new Session(c, signedEngine, encode.startsWith("speex"), multi, trialDevice);
    }

    /** One realtime session. */
    private static final class Session implements WebSocketServer.Handler, Sphinx.Listener {
        private final WebSocketServer.Connection c;
        private final boolean signedEngine;
        private final boolean multi;
        private final String trialDevice;
        private final long decoder;
        private final Sphinx sphinx;
        private final byte[] pcm = new byte[64000];
        private int sn = 1;
        private volatile boolean over;

        Session(WebSocketServer.Connection c, boolean signedEngine, boolean speex, boolean multi, String trialDevice) {
            this.c = c;
            this.signedEngine = signedEngine;
            this.multi = multi;
            this.trialDevice = trialDevice;
            this.decoder = speex ? JniSpeex.DecodeInit(1) : 0;
            this.sphinx = new Sphinx(this);
        }

        @Override
        public void onOpen() {
            JsonObject started = new JsonObject();
            started.addProperty("action", "started");
            started.addProperty(signedEngine ? "wsSid" : "sessionId", UUID.randomUUID().toString().replace("-", ""));
            c.sendText(started.toString());
        }

        @Override
        public synchronized void onBinary(byte[] data) {
            if (over) {
                return;
            }
            byte[] audio = data;
            if (multi) {
                audio = new byte[0];
                for (int at = 0; at + 3 <= data.length; ) {
                    int len = ((data[at + 1] & 0xff) << 8) | (data[at + 2] & 0xff);
                    if (data[at] == 0x01) {
                        audio = java.util.Arrays.copyOfRange(data, at + 3, Math.min(data.length, at + 3 + len));
                    }
                    at += 3 + len;
                }
            }
            if (0 != decoder) {
                int n = JniSpeex.Decode(decoder, audio, audio.length, pcm, pcm.length);
                if (n < 0) {
                    error("340008");
                    return;
                }
                sphinx.add(pcm, n);
            } else {
                sphinx.add(audio, audio.length);
            }
            if (null != trialDevice) {
                double used = TRIAL_USED.getOrDefault(trialDevice, 0.0);
                if (used + sphinx.seconds() > trialSeconds) {
                    TRIAL_USED.put(trialDevice, used + sphinx.seconds());
                    error("340007");
                    over = true;
                    sphinx.cancel();
                    c.close(1000, "");
                }
            }
        }

        @Override
        public void onText(String text) {
            if (text.contains("endSession")) {
                sphinx.finish();
            }
        }

        @Override
        public synchronized void onClosed(int code) {
            if (!over && null != trialDevice) {
                TRIAL_USED.merge(trialDevice, sphinx.seconds(), Double::sum);
            }
            over = true;
            sphinx.cancel();
            if (0 != decoder) {
                JniSpeex.DecodeFini(decoder);
            }
        }

        private void error(String code) {
            JsonObject error = new JsonObject();
            error.addProperty("action", "error");
            error.addProperty("code", code);
            c.sendText(error.toString());
        }

        @Override
        public void onSentence(List<String[]> words, double bg, double ed, boolean isFinal) {
            long bgMs = Math.round(bg * 1000);
            JsonArray ws = new JsonArray();
            for (String[] word : words) {
                JsonObject cw = new JsonObject();
                cw.addProperty("w", (1 == sn && ws.size() == 0 ? "" : " ") + word[0]);
                cw.addProperty("wp", "n");
                cw.addProperty("sc", 0);
                cw.addProperty("rl", "0");
                cw.addProperty("rlName", "");
                cw.addProperty("wb", Math.round((Double.parseDouble(word[1]) - bg) * 100));
                cw.addProperty("wc", 0);
                cw.addProperty("we", Math.round((Double.parseDouble(word[2]) - bg) * 100));
                JsonArray cws = new JsonArray();
                cws.add(cw);
                JsonObject w = new JsonObject();
                w.add("cw", cws);
                ws.add(w);
            }
            JsonObject message = new JsonObject();
            message.addProperty("action", "result");
            message.addProperty("type", "transcript");
            if (signedEngine) {
                JsonObject st = new JsonObject();
                st.addProperty("bg", String.valueOf(bgMs));
                st.addProperty("ed", String.valueOf(Math.round(ed * 1000)));
                st.addProperty("type", isFinal ? "0" : "1");
                JsonObject rt = new JsonObject();
                rt.add("ws", ws);
                JsonArray rts = new JsonArray();
                rts.add(rt);
                st.add("rt", rts);
                JsonObject cn = new JsonObject();
                cn.add("st", st);
                JsonObject content = new JsonObject();
                content.addProperty("seg_id", sn);
                content.addProperty("ls", false);
                content.add("cn", cn);
                message.addProperty("content", content.toString());
            } else {
                JsonObject result = new JsonObject();
                result.addProperty("type", isFinal ? 0 : 1);
                result.addProperty("sn", sn);
                result.addProperty("bg", bgMs);
                result.addProperty("ed", Math.round(ed * 1000));
                result.add("ws", ws);
                message.add("result", result);
            }
            if (isFinal) {
                sn++;
            }
            c.sendText(message.toString());
        }

        @Override
        public void onFinished() {
            JsonObject end = new JsonObject();
            end.addProperty("action", "end");
            c.sendText(end.toString());
            over = true;
            c.close(1000, "");
        }
    }
}
