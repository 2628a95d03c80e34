/*
 * STAND-IN for pcm.Offline, the device's native offline engine, which can't be had here. The
 * engine's members as OfflineTransUtil calls them, handing the audio written to Debian's
 * pocketsphinx (pocketsphinx_continuous with the models of pocketsphinx-en-us):
 * - nativeIsResourceAdd: 0 nothing loaded, 1 loading, 2 loaded and idle, 3 loading failed,
 *   4 running.
 * - nativeOfflineStart2(engine, …): loads the engine's resources from its folder under
 *   OfflineConstant.OFFLINE_CONFIG_ENGINE_PATH (LM, WORD and HMM, laid down by the device setup of
 *   the stand-ins, com.elsavia.stub.OfflineResources) and starts a session: 0, or -1 and state 3
 *   when the folder lacks them.
 * - nativeOfflineWriteSource / nativeOfflineDoaWriteSource: 16 kHz mono 16-bit PCM (the DOA data of
 *   a mono source carries no more words and is not used).
 * - nativeOfflineRead(type): the next packet, a JSON array of {"type","value"} with value the
 *   Base64 of GBK text: type "0" the words of the sentence still being spoken, "1" a finished
 *   sentence {"ws":[{"w","label","spkrole"}…]} and "2" its time {"ws":[{"bg","ed"}]} in 10 ms
 *   units; type[0] is 0 when no packet is ready, 1 for a packet, -1 for the last packet of a
 *   stopped session and -2 when no session was started.
 * - nativeOfflineStop: the audio ends; what is left is recognised and the last packet follows.
 * At each second of new audio, pocketsphinx runs on the audio since the last finished sentence; a sentence that ends half a second before the audio's end is finished.
 * - nativeBindCpu binds the calling thread to a CPU core with util-linux's taskset.
 */
package pcm;

import com.elsavia.sdk.engine_realtime.offline.OfflineConstant;
import com.elsavia.stub.Pocketsphinx;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class Offline {

    private static final int BYTES_PER_SECOND = 32000;
    private static final Charset GBK = Charset.forName("GBK");

    private static volatile int state = 0;
    private static Session session;

    public static int nativeIsResourceAdd() {
        return state;
    }

    public static synchronized int nativeOfflineStart2(String engine, int multiFunc, int distinguishSpeaker) {
        state = 1;
        File res = new File(OfflineConstant.OFFLINE_CONFIG_ENGINE_PATH + engine);
        File hmm = new File(res, "HMM");
        File lm = new File(res, "LM");
        File dict = new File(res, "WORD");
        if (!hmm.isDirectory() || !lm.isFile() || !dict.isFile()) {
            state = 3;
            return -1;
        }
        session = new Session(hmm, lm, dict, distinguishSpeaker == 1 ? "1" : "");
        state = 4;
        return 0;
    }

    public static int nativeOfflineWriteSource(byte[] buffer, int length) {
        Session s = session;
        if (state != 4 || null == s) {
            return -1;
        }
        s.write(buffer, length);
        return 0;
    }

    public static int nativeOfflineDoaWriteSource(byte[] buffer, int length, byte[] doa, int doaLength) {
        return nativeOfflineWriteSource(buffer, length);
    }

    public static synchronized int nativeOfflineStop(int delete) {
        if (null != session) {
            session.finish();
        }
        state = 2;
        return 0;
    }

    public static byte[] nativeOfflineRead(int[] type) {
        Session s = session;
        if (null == s) {
            type[0] = -2;
            return new byte[0];
        }
        try {
            byte[] packet = s.packets.poll(100, TimeUnit.MILLISECONDS);
            if (null == packet) {
                type[0] = 0;
                return new byte[0];
            }
            type[0] = packet == s.last ? -1 : 1;
            return packet;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            type[0] = -2;
            return new byte[0];
        }
    }

    /** Returns taskset's exit code, or -1 when the calling thread or taskset can't be had. */
    public static int nativeBindCpu(int cpu) {
        try {
            String self = Files.readSymbolicLink(Paths.get("/proc/thread-self")).toString();
            String tid = self.substring(self.lastIndexOf('/') + 1);
            Process p = new ProcessBuilder("taskset", "-cp", String.valueOf(cpu), tid)
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            return p.waitFor();
        } catch (Exception e) {
            return -1;
        }
    }

    /** One recognition session: the audio written, the packets recognised from it. */
    private static final class Session {
        final BlockingQueue<byte[]> packets = new LinkedBlockingQueue<>();
        volatile byte[] last;
        private final File hmm, lm, dict;
        private final String role;
        private final ByteArrayOutputStream audio = new ByteArrayOutputStream();
        /** The engine's thread: recognition runs there, in order, so writing never waits on it. */
        private final ExecutorService engine = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "offline_engine");
            t.setDaemon(true);
            return t;
        });
        private boolean finishing;
        private int done;       // bytes up to the end of the last finished sentence
        private int decodedAt;  // audio size at the last run
        private String partial = "";

        Session(File hmm, File lm, File dict, String role) {
            this.hmm = hmm;
            this.lm = lm;
            this.dict = dict;
            this.role = role;
        }

        /** Adds audio; at each second of new audio, recognises on the engine's own thread. */
        synchronized void write(byte[] buffer, int length) {
            if (finishing) {
                return;
            }
            audio.write(buffer, 0, Math.min(length, buffer.length));
            if (audio.size() - decodedAt >= BYTES_PER_SECOND) {
                decodedAt = audio.size();
                engine.execute(() -> recognise(false));
            }
        }

        /** The audio has ended: what is left is recognised, then the last packet follows. */
        void finish() {
            synchronized (this) {
                if (finishing) {
                    return;
                }
                finishing = true;
            }
            engine.execute(() -> {
                recognise(true);
                last = "[]".getBytes(StandardCharsets.UTF_8);
                packets.add(last);
            });
        }

        private synchronized byte[] pending() {
            byte[] all = audio.toByteArray();
            int from = Math.min(done, all.length);
            byte[] rest = new byte[all.length - from];
            System.arraycopy(all, from, rest, 0, rest.length);
            return rest;
        }

        /** Runs pocketsphinx on the audio since the last finished sentence and hands on packets. */
        private void recognise(boolean all) {
            byte[] pcm = pending();
            if (pcm.length < BYTES_PER_SECOND / 10) {
                return;
            }
            int base = done;
            double offset = base / (double) BYTES_PER_SECOND;
            double end = pcm.length / (double) BYTES_PER_SECOND;
            for (List<String[]> sentence : Pocketsphinx.sentences(pcm, hmm.getPath(), lm.getPath(), dict.getPath())) {
                double bg = Double.parseDouble(sentence.get(0)[1]);
                double ed = Double.parseDouble(sentence.get(sentence.size() - 1)[2]);
                if (!all && ed > end - 0.5) {
                    String text = words(sentence);
                    if (!text.isEmpty() && !text.equals(partial)) {
                        partial = text;
                        packets.add(packet(new String[]{"0", text}));
                    }
                    return;
                }
                StringBuilder ws = new StringBuilder("{\"ws\":[");
                for (String[] word : sentence) {
                    if (ws.length() > 7) {
                        ws.append(',');
                    }
                    ws.append("{\"w\":\"").append(word[0]).append("\",\"label\":\"\",\"spkrole\":\"")
                            .append(role).append("\"}");
                }
                ws.append("]}");
                String vad = "{\"ws\":[{\"bg\":\"" + Math.round((offset + bg) * 100) + "\",\"ed\":\""
                        + Math.round((offset + ed) * 100) + "\"}]}";
                packets.add(packet(new String[]{"1", ws.toString()}, new String[]{"2", vad}));
                partial = "";
                done = base + (((int) Math.round(ed * BYTES_PER_SECOND)) & ~1);
            }
        }

        private static String words(List<String[]> sentence) {
            StringBuilder text = new StringBuilder();
            for (String[] word : sentence) {
                text.append(text.length() > 0 ? " " : "").append(word[0]);
            }
            return text.toString();
        }

        private static byte[] packet(String[]... entries) {
            StringBuilder json = new StringBuilder("[");
            for (String[] entry : entries) {
                if (json.length() > 1) {
                    json.append(',');
                }
                json.append("{\"type\":\"").append(entry[0]).append("\",\"value\":\"")
                        .append(Base64.getEncoder().encodeToString(entry[1].getBytes(GBK))).append("\"}");
            }
            return json.append(']').toString().getBytes(StandardCharsets.UTF_8);
        }
    }
}
