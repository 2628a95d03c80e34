/*
 * register builds one State that every route shares, and the State's constructor starts the daemon
 * thread that transcribes orders. An upload runs in order: authorization stores an Auth under a
 * new uuid; each cbb call must bring that uuid, its signature and the matching action; uploadPart
 * files parts under the object for its path; complete joins the parts into a temporary file only
 * when their indexes run 0, 1, 2 without a gap. An order needs a completed object. Expediting an
 * order removes it and adds it back, so the priority queue re-sorts it. Roles, transcripts and
 * digests read the sentences only once the worker has set status "4".
 */
package com.elsavia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the transcription backend that [transfer] reaches: the upload authorization, the
 * block store (block upload, part list, complete) on the url the authorization names, the audio
 * upload callback, transcription orders (create, query), their transcripts (resultType 1 as
 * recognised, 2 filtered: sentence case and full stop), expedite, speaker roles and digests.
 * <p>
 * The transcript is real: each order's uploaded audio is handed, one order at a time (expedited
 * orders first), to Debian's {@code pocketsphinx_continuous} with the {@code pocketsphinx-en-us}
 * model, the only model served; what it recognised, with its word times, is the result, one
 * sentence per utterance it found. Audio it cannot decode fails the order; audio in which it finds
 * no word is an empty-audio order. Speaker roles and digests, which no served package computes,
 * are derived plainly from that transcript: speakers take turns at each sentence, and the digest
 * is the (at most three) sentences richest in words that recur in the transcript. Translation
 * can't be had, so an order with a translation language fails.
 */
public final class TransferModule implements StubServer.Module {

    /** Where the block store answers, under the server's base url. */
    static final String CBB_PATH = "CloudBaseServer/cbb/file/";
    private static final String[] CBB_ACTIONS = {"uploadOnePartAndClean", "uploadPart/complete", "getPartList"};

    @Override
    public void register(StubServer server) {
        State state = new State(server);
        server.route("/AuthorizationService/getAuthorization", ex -> state.authorization(new Api.Request(ex)));
        server.route("/" + CBB_PATH, ex -> state.cbb(new Api.Request(ex)));
        server.route("/ParrotRecorderAdaptService/v1/audioUploadCallback", ex -> state.audioUploadCallback(new Api.Request(ex)));
        server.route("/ParrotAIService/v1/parrotOrders", ex -> state.orders(new Api.Request(ex)));
        server.route("/ParrotAIService/v1/parrotAudios/", ex -> state.audios(new Api.Request(ex)));
        server.route("/ParrotAIService/v1/order/", ex -> state.roles(new Api.Request(ex)));
        server.route("/ParrotAIService/v1/orders/", ex -> state.digests(new Api.Request(ex)));
    }

    /** A signed authorization for one action ("0" block upload, "1" complete, "2" part list). */
    private static final class Auth {
        final String action;
        final String signature;

        Auth(String action, String signature) {
            this.action = action;
            this.signature = signature;
        }
    }

    /** An object of the block store: its parts by chunk index, then the joined file. */
    private static final class StoredObject {
        final String objectId;
        final TreeMap<Integer, byte[]> parts = new TreeMap<>();
        final Map<Integer, Long> partTimes = new HashMap<>();
        File file;

        StoredObject(String objectId) {
            this.objectId = objectId;
        }
    }

    private static final class Sentence {
        final double begin;
        double end;
        final List<String> words = new ArrayList<>();

        Sentence(double begin) {
            this.begin = begin;
        }
    }

    private static final class Order implements Comparable<Order> {
        final String orderId;
        final long seq;
        final String name;
        final StoredObject audio;
        final boolean roles;
        final int roleNum;
        final boolean translate;
        volatile boolean expedited;
        volatile String status = "0";
        volatile int errorType;
        volatile String errorDesc;
        volatile List<Sentence> sentences;
        volatile int speakers;

        Order(String orderId, long seq, String name, StoredObject audio, boolean roles, int roleNum, boolean translate) {
            this.orderId = orderId;
            this.seq = seq;
            this.name = name;
            this.audio = audio;
            this.roles = roles;
            this.roleNum = roleNum;
            this.translate = translate;
        }

        boolean finished() {
            return "4".equals(status) || "-1".equals(status);
        }

        @Override
        public int compareTo(Order o) {
            if (expedited != o.expedited) {
                return expedited ? -1 : 1;
            }
            return Long.compare(seq, o.seq);
        }
    }

    private static final class State {
        private final StubServer server;
        private final String secret = UUID.randomUUID().toString();
        private final File dir;
        private final Map<String, Auth> auths = new ConcurrentHashMap<>();
        private final Map<String, StoredObject> objects = new ConcurrentHashMap<>();
        private final Map<String, StoredObject> objectsByPath = new ConcurrentHashMap<>();
        private final Map<String, JsonObject> uploads = new ConcurrentHashMap<>();
        private final Map<String, Order> orders = new ConcurrentHashMap<>();
        private final PriorityBlockingQueue<Order> queue = new PriorityBlockingQueue<>();
        private final AtomicLong seq = new AtomicLong();

        State(StubServer server) {
            this.server = server;
            try {
                dir = Files.createTempDirectory("stub-transfer").toFile();
                dir.deleteOnExit();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Thread worker = new Thread(this::transcribeOrders, "stub-transcriber");
            worker.setDaemon(true);
            worker.start();
        }

        // ------------------------------------------------------------------ upload

        void authorization(Api.Request r) throws IOException {
            JsonObject req = r.json();
            String action = AccountModule.string(req, "code");
            String path = AccountModule.string(req, "path");
            int index = "1".equals(action) ? 1 : "2".equals(action) ? 2 : "0".equals(action) ? 0 : -1;
            if (index < 0) {
                Api.reply(r, "300001", "unknown action " + action, null);
                return;
            }
            if (isEmpty(path)) {
                if (index != 0) {
                    Api.reply(r, "300007", "path is required", null);
                    return;
                }
                path = "transfer/" + UUID.randomUUID().toString().replace("-", "") + "/" + AccountModule.string(req, "fileName");
            }
            // [cloud] an upload into the private cloud is answered from the account's cloud space
            String[] refusal = CloudSpaceModule.refusal(r, req);
            if (null != refusal) {
                Api.reply(r, refusal[0], refusal[1], null);
                return;
            }
            String uuid = UUID.randomUUID().toString();
            String utc = String.valueOf(System.currentTimeMillis());
            String signature = Api.hmac(uuid + utc + path + action, secret);
            auths.put(uuid, new Auth(action, signature));
            JsonObject data = new JsonObject();
            data.addProperty("url", server.baseUrl() + CBB_PATH + CBB_ACTIONS[index]);
            data.addProperty("path", path);
            data.addProperty("appId", "elsavia-stub");
            data.addProperty("accessKeyId", "stub-key");
            data.addProperty("utc", utc);
            data.addProperty("uuid", uuid);
            data.addProperty("signature", signature);
            Api.reply(r, "000000", "success", data);
        }

        void cbb(Api.Request r) throws IOException {
            String action = r.exchange.getRequestURI().getPath().substring(("/" + CBB_PATH).length());
            Map<String, String> query = Api.queryParams(r.query);
            Auth auth = auths.get(String.valueOf(query.get("uuid")));
            int index = java.util.Arrays.asList(CBB_ACTIONS).indexOf(action);
            if (index < 0 || null == auth || !auth.signature.equals(query.get("signature"))
                    || !auth.action.equals(String.valueOf(index))) {
                Api.reply(r, "300001", "authorization invalid", null);
                return;
            }
            if (index == 0) {
                uploadPart(r);
            } else if (index == 1) {
                complete(r);
            } else {
                partList(r);
            }
        }

        private void uploadPart(Api.Request r) throws IOException {
            // the parts of the multipart/form-data body by their name
            Map<String, byte[]> form = new HashMap<>();
            for (Api.Part part : Api.multipart(r)) {
                form.put(part.name, part.content);
            }
            String path = text(form.get("path"));
            byte[] data = form.get("file");
            int chunkIndex;
            try {
                chunkIndex = Integer.parseInt(text(form.get("chunkIndex")));
            } catch (NumberFormatException e) {
                Api.reply(r, "410001", "chunkIndex missing", null);
                return;
            }
            if (isEmpty(path) || null == data || data.length == 0) {
                Api.reply(r, "410001", "path or file missing", null);
                return;
            }
            StoredObject object = objectsByPath.computeIfAbsent(path, p -> {
                StoredObject o = new StoredObject(UUID.randomUUID().toString().replace("-", ""));
                objects.put(o.objectId, o);
                return o;
            });
            synchronized (object) {
                if (null != object.file) {
                    Api.reply(r, "410004", "object already complete", null);
                    return;
                }
                object.parts.put(chunkIndex, data);
                object.partTimes.put(chunkIndex, System.currentTimeMillis());
            }
            JsonObject result = new JsonObject();
            result.addProperty("objectId", object.objectId);
            Api.reply(r, "000000", "success", result);
        }

        private void partList(Api.Request r) throws IOException {
            StoredObject object = objects.get(AccountModule.string(r.json(), "objectId"));
            if (null == object) {
                Api.reply(r, "410002", "file not exist", null);
                return;
            }
            JsonArray list = new JsonArray();
            synchronized (object) {
                for (Map.Entry<Integer, byte[]> part : object.parts.entrySet()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("bytes", String.valueOf(part.getValue().length));
                    item.addProperty("chunkIndex", part.getKey());
                    item.addProperty("contentType", "application/octet-stream");
                    item.addProperty("md5", md5(part.getValue()));
                    item.addProperty("lastModified", String.valueOf(object.partTimes.get(part.getKey())));
                    list.add(item);
                }
            }
            Api.reply(r, "000000", "success", list);
        }

        private void complete(Api.Request r) throws IOException {
            StoredObject object = objects.get(AccountModule.string(r.json(), "objectId"));
            if (null == object) {
                Api.reply(r, "410002", "file not exist", null);
                return;
            }
            synchronized (object) {
                if (null == object.file) {
                    int expected = 0;
                    ByteArrayOutputStream joined = new ByteArrayOutputStream();
                    for (Map.Entry<Integer, byte[]> part : object.parts.entrySet()) {
                        if (part.getKey() != expected++) {
                            Api.reply(r, "410003", "part " + (expected - 1) + " missing", null);
                            return;
                        }
                        joined.write(part.getValue());
                    }
                    File file = new File(dir, object.objectId + ".wav");
                    Files.write(file.toPath(), joined.toByteArray());
                    file.deleteOnExit();
                    object.file = file;
                }
            }
            Api.reply(r, "000000", "success", null);
        }

        void audioUploadCallback(Api.Request r) throws IOException {
            JsonObject req = r.json();
            JsonArray audios = req.has("audioDTOS") && req.get("audioDTOS").isJsonArray()
                    ? req.getAsJsonArray("audioDTOS") : new JsonArray();
            if (audios.size() == 0) {
                Api.reply(r, "300005", "no audio", null);
                return;
            }
            for (JsonElement element : audios) {
                JsonObject audio = element.getAsJsonObject();
                StoredObject object = objects.get(AccountModule.string(audio, "objectId"));
                if (null == object || null == object.file) {
                    Api.reply(r, "300005", "object " + AccountModule.string(audio, "objectId") + " not uploaded", null);
                    return;
                }
                if (audio.has("originalSize") && audio.get("originalSize").getAsLong() != object.file.length()) {
                    Api.reply(r, "300005", "object " + object.objectId + " size differs", null);
                    return;
                }
            }
            uploads.put(AccountModule.string(req, "clientFileId"), req);
            // [cloud] what went into the private cloud is kept under the caller's account
            CloudSpaceModule.keep(r, req);
            Api.reply(r, "000000", "success", null);
        }

        // ------------------------------------------------------------------ orders

        void orders(Api.Request r) throws IOException {
            String rest = r.exchange.getRequestURI().getPath().substring("/ParrotAIService/v1/parrotOrders".length());
            if ("POST".equals(r.method) && rest.isEmpty()) {
                createOrder(r);
            } else if ("GET".equals(r.method) && rest.startsWith("/")) {
                queryOrder(r, rest.substring(1));
            } else {
                Api.reply(r, "300000", "unknown request", null);
            }
        }

        private void createOrder(Api.Request r) throws IOException {
            JsonObject req = r.json();
            JsonArray files = req.has("files") && req.get("files").isJsonArray() ? req.getAsJsonArray("files") : null;
            if (null == files || files.size() != 1) {
                Api.reply(r, "300003", "one file is required", null);
                return;
            }
            StoredObject object = objects.get(AccountModule.string(files.get(0).getAsJsonObject(), "objectId"));
            if (null == object || null == object.file) {
                Api.reply(r, "300003", "audio not uploaded", null);
                return;
            }
            int roleType = req.has("roleType") ? req.get("roleType").getAsInt() : 0;
            int roleNum = req.has("roleNum") ? req.get("roleNum").getAsInt() : 0;
            Order order = new Order(UUID.randomUUID().toString().replace("-", ""), seq.incrementAndGet(),
                    AccountModule.string(req, "orderName"), object, roleType != 0, roleNum, req.has("translateLanguage"));
            orders.put(order.orderId, order);
            queue.add(order);
            JsonObject data = new JsonObject();
            data.addProperty("orderId", order.orderId);
            Api.reply(r, "000000", "success", data);
        }

        private void queryOrder(Api.Request r, String orderId) throws IOException {
            Order order = orders.get(orderId);
            if (null == order) {
                Api.reply(r, "300004", "order not found", null);
                return;
            }
            JsonObject data = new JsonObject();
            data.addProperty("orderId", order.orderId);
            data.addProperty("orderStatus", order.status);
            data.addProperty("orderName", order.name);
            if (!order.finished()) {
                data.addProperty("estimatedTime", String.valueOf(estimatedSeconds(order)));
            }
            JsonArray audioList = new JsonArray();
            JsonObject audio = new JsonObject();
            audio.addProperty("audioId", order.audio.objectId);
            audio.addProperty("transcriptErrorType", order.errorType);
            audio.addProperty("transcriptErrorDesc", order.errorDesc);
            audioList.add(audio);
            data.add("audioList", audioList);
            Api.reply(r, "000000", "success", data);
        }

        /** Seconds of audio still to transcribe before this order is done, at about real time. */
        private long estimatedSeconds(Order order) {
            long bytes = 0;
            for (Order other : queue.toArray(new Order[0])) {
                if (other.compareTo(order) <= 0) {
                    bytes += other.audio.file.length();
                }
            }
            if ("3".equals(order.status)) {
                bytes += order.audio.file.length();
            }
            return Math.max(1, bytes / 32000);
        }

        void audios(Api.Request r) throws IOException {
            String[] parts = r.exchange.getRequestURI().getPath().substring("/ParrotAIService/v1/parrotAudios/".length()).split("/");
            Order order = parts.length == 2 ? orders.get(parts[0]) : null;
            if (null == order) {
                Api.reply(r, "300004", "order not found", null);
            } else if ("transcriptResults".equals(parts[1])) {
                if (!"4".equals(order.status)) {
                    Api.reply(r, "300008", "order not finished", null);
                    return;
                }
                String type = Api.queryParams(r.query).get("resultType");
                JsonObject data = new JsonObject();
                data.add("transcriptResult", transcript(order, "2".equals(type), order.roles ? order.speakers : 0));
                Api.reply(r, "000000", "success", data);
            } else if ("expedite".equals(parts[1])) {
                if (order.finished()) {
                    Api.reply(r, "300010", "order finish", null);
                } else if (order.expedited) {
                    Api.reply(r, "300009", "order quickened", null);
                } else {
                    order.expedited = true;
                    if (queue.remove(order)) {
                        queue.add(order);
                    }
                    Api.reply(r, "000000", "success", null);
                }
            } else {
                Api.reply(r, "300000", "unknown request", null);
            }
        }

        /** Takes the orders one at a time, expedited ones first, and transcribes their audio. */
        private void transcribeOrders() {
            while (true) {
                Order order;
                try {
                    order = queue.take();
                } catch (InterruptedException e) {
                    return;
                }
                order.status = "3";
                try {
                    if (order.translate) {
                        throw new IOException("translation is not available");
                    }
                    order.sentences = recognise(order.audio.file);
                    if (order.roles) {
                        order.speakers = order.roleNum > 0 ? order.roleNum : 2;
                    }
                    if (order.sentences.isEmpty()) {
                        order.errorType = 2;
                        order.errorDesc = "no speech found";
                    }
                    order.status = "4";
                } catch (Exception e) {
                    order.errorType = 1;
                    order.errorDesc = e.getMessage();
                    order.status = "-1";
                }
            }
        }

        // ------------------------------------------------------------------ roles and digests

        void roles(Api.Request r) throws IOException {
            String rest = r.exchange.getRequestURI().getPath().substring("/ParrotAIService/v1/order/".length());
            if ("role".equals(rest) && "POST".equals(r.method)) {
                JsonObject req = r.json();
                Order order = orders.get(AccountModule.string(req, "orderId"));
                int roleNum = req.has("roleNum") ? req.get("roleNum").getAsInt() : 0;
                if (null == order || !"4".equals(order.status) || order.sentences.isEmpty()) {
                    Api.reply(r, "300201", "order has no transcript", null);
                } else if (order.speakers > 0 && (roleNum <= 0 || roleNum == order.speakers)) {
                    Api.reply(r, "300202", "roles already separated", null);
                } else {
                    order.speakers = roleNum > 0 ? roleNum : 2;
                    Api.reply(r, "000000", "success", null);
                }
            } else if (rest.endsWith("/roleResult")) {
                Order order = orders.get(rest.substring(0, rest.length() - "/roleResult".length()));
                if (null == order || order.speakers <= 0) {
                    Api.reply(r, "300203", "no role task", null);
                    return;
                }
                String type = Api.queryParams(r.query).get("resultType");
                JsonObject data = new JsonObject();
                data.addProperty("status", 4);
                data.add("transcriptResult", transcript(order, "2".equals(type), order.speakers));
                Api.reply(r, "000000", "success", data);
            } else {
                Api.reply(r, "300000", "unknown request", null);
            }
        }

        void digests(Api.Request r) throws IOException {
            String rest = r.exchange.getRequestURI().getPath().substring("/ParrotAIService/v1/orders/".length());
            Order order = rest.endsWith("/intelligentDigests")
                    ? orders.get(rest.substring(0, rest.length() - "/intelligentDigests".length())) : null;
            if (null == order) {
                Api.reply(r, "300004", "order not found", null);
                return;
            }
            if (!"4".equals(order.status)) {
                Api.reply(r, "999963", "digests not ready", null);
                return;
            }
            Map<String, Integer> counts = new HashMap<>();
            for (Sentence sentence : order.sentences) {
                for (String word : sentence.words) {
                    counts.merge(word, 1, Integer::sum);
                }
            }
            List<Sentence> ranked = new ArrayList<>(order.sentences);
            ranked.sort((a, b) -> Integer.compare(score(b, counts), score(a, counts)));
            List<Sentence> chosen = new ArrayList<>(ranked.subList(0, Math.min(3, ranked.size())));
            chosen.sort((a, b) -> Double.compare(a.begin, b.begin));
            JsonArray infos = new JsonArray();
            for (Sentence sentence : chosen) {
                JsonObject info = new JsonObject();
                info.addProperty("text", filtered(sentence));
                infos.add(info);
            }
            JsonObject data = new JsonObject();
            data.add("digestInfos", infos);
            Api.reply(r, "000000", "success", data);
        }

        /** How many words of the sentence recur elsewhere in the transcript. */
        private static int score(Sentence sentence, Map<String, Integer> counts) {
            int score = 0;
            for (String word : sentence.words) {
                if (counts.get(word) > 1) {
                    score++;
                }
            }
            return score;
        }

        // ------------------------------------------------------------------ transcripts

        /**
         * Runs pocketsphinx_continuous on the audio. Its output is, per utterance, the hypothesis
         * line and then one line per segment: word, start s, end s, posterior. Fillers (&lt;s&gt;,
         * &lt;sil&gt;, [NOISE] ...) are dropped and alternates ("the(2)") lose their number.
         */
        private static List<Sentence> recognise(File wav) throws IOException, InterruptedException {
            Process process = new ProcessBuilder("pocketsphinx_continuous", "-infile", wav.getAbsolutePath(), "-time", "yes")
                    .start();
            ByteArrayOutputStream log = new ByteArrayOutputStream();
            Thread logReader = new Thread(() -> {
                try (InputStream in = process.getErrorStream()) {
                    in.transferTo(log);
                } catch (IOException ignored) {
                }
            });
            logReader.start();
            String out;
            try (InputStream in = process.getInputStream()) {
                out = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            int rc = process.waitFor();
            logReader.join();
            if (rc != 0) {
                String reason = "pocketsphinx exited with " + rc;
                for (String line : log.toString(StandardCharsets.UTF_8).split("\n")) {
                    if (line.startsWith("ERROR")) {
                        reason = line.trim();
                    }
                }
                throw new IOException(reason);
            }
            List<Sentence> sentences = new ArrayList<>();
            Sentence current = null;
            for (String line : out.split("\n")) {
                String[] f = line.trim().split("\\s+");
                if (f.length == 4 && isNumber(f[1]) && isNumber(f[2])) {
                    String word = f[0].replaceAll("\\(\\d+\\)$", "");
                    if (word.startsWith("<") || word.startsWith("[") || word.startsWith("++")) {
                        continue;
                    }
                    if (null == current) {
                        current = new Sentence(Double.parseDouble(f[1]));
                        sentences.add(current);
                    }
                    current.words.add(word);
                    current.end = Double.parseDouble(f[2]);
                } else {
                    current = null;
                }
            }
            return sentences;
        }

        /**
         * The order's transcript in the result form the program reads: one paragraph per sentence
         * (si its number, times in seconds); with speakers, rl is the speaker whose turn it is.
         */
        private static JsonObject transcript(Order order, boolean filter, int speakers) {
            JsonArray list = new JsonArray();
            int index = 0;
            for (Sentence sentence : order.sentences) {
                JsonObject item = new JsonObject();
                item.addProperty("si", String.valueOf(index));
                item.addProperty("index", index);
                item.addProperty("startTime", sentence.begin);
                item.addProperty("endTime", sentence.end);
                item.addProperty("content", filter ? filtered(sentence) : String.join(" ", sentence.words));
                item.addProperty("rl", String.valueOf(speakers > 0 ? index % speakers + 1 : 0));
                item.addProperty("type", 0);
                list.add(item);
                index++;
            }
            JsonObject result = new JsonObject();
            result.addProperty("issmooth", filter);
            result.addProperty("issubtitles", true);
            result.addProperty("totalLength", Math.max(0, (order.audio.file.length() - 44) / 32));
            result.add("datalist", list);
            return result;
        }

        /** A sentence as the filtered transcript gives it: first letter upper case, full stop. */
        private static String filtered(Sentence sentence) {
            String text = String.join(" ", sentence.words);
            return text.substring(0, 1).toUpperCase(Locale.ROOT) + text.substring(1) + ".";
        }

        // ------------------------------------------------------------------ helpers

        private static String md5(byte[] data) {
            try {
                StringBuilder hex = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                    hex.append(String.format("%02x", b));
                }
                return hex.toString();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        private static boolean isNumber(String s) {
            try {
                Double.parseDouble(s);
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }

        private static boolean isEmpty(String s) {
            return null == s || s.isEmpty();
        }

        private static String text(byte[] value) {
            return null == value ? null : new String(value, StandardCharsets.UTF_8);
        }
    }
}
