package com.elsavia.services.cloud;

import static com.elsavia.sdk.lib_app.net.NetTestSupport.await;

import com.elsavia.sdk.lib_app.ElsaViaSdk;
import com.elsavia.sdk.lib_app.dadb.TestFiles;
import com.elsavia.sdk.lib_app.dadb.dao.FileInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.net.NetTestSupport;
import com.elsavia.sdk.lib_app.net.RequestUtils;
import com.elsavia.sdk.lib_app.net.domain.BaseResponseBiz;
import com.elsavia.sdk.lib_app.net.domain.CheckCloudSpaceBean;
import com.elsavia.sdk.lib_app.player.Media;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** Test helper: a signed-in user, recordings of one's own, the bound services and what they tell. */
final class CloudTests {

    private CloudTests() {
    }

    /** Signs phone in; with gift, the account also takes its free cloud space. */
    static void signIn(String phone, boolean gift) throws Exception {
        NetTestSupport.signIn(phone);
        if (gift) {
            NetTestSupport.Result<BaseResponseBiz> taken = new NetTestSupport.Result<>();
            RequestUtils.getCloudSpaceGift(ElsaViaSdk.getInstance().getBaseUrl() + "ParrotRecorderAdaptService/v1/parrotActions", taken);
            if (!"000000".equals(taken.code())) {
                throw new IllegalStateException("gift: " + taken.code);
            }
        }
    }

    /** The account's cloud space as the program asks for it. */
    static CheckCloudSpaceBean cloudSpace() throws Exception {
        NetTestSupport.Result<CheckCloudSpaceBean> space = new NetTestSupport.Result<>();
        RequestUtils.checkCloudSpace(space);
        space.code();
        return space.data;
    }

    /** A WAV that espeak-ng speaks, as recording fileId of the file database. */
    static File recording(String fileId, String text) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "rec-" + fileId);
        dir.mkdirs();
        File wav = new File(dir, fileId + ".wav");
        Media.exec("espeak-ng", "-w", wav.getPath(), text);
        FileInfo info = TestFiles.file(fileId, 1, wav.getPath(), System.currentTimeMillis(), System.currentTimeMillis());
        info.setDuration(2000);
        FileInfoAdapterImpl.getInstance().insert(info);
        return wav;
    }

    /**
     * Next to recording wav, what a transcription leaves: the .aac the recorder keeps, the
     * transcript (_Transcription.txt, one paragraph carrying an image), its text (_TransText.txt)
     * and the role text (_role.txt); the image is a JPEG that ffmpeg draws.
     */
    static void transcribed(File wav, String text) throws Exception {
        File dir = wav.getParentFile();
        String name = wav.getName().substring(0, wav.getName().indexOf('.'));
        File image = new File(dir, name + "_board.jpg");
        Media.ffmpeg("-i", wav.getPath(), new File(dir, name + ".aac").getPath());
        Media.ffmpeg("-f", "lavfi", "-i", "color=c=blue:s=64x48", "-frames:v", "1", image.getPath());
        JsonObject paragraph = new JsonObject();
        paragraph.addProperty("content", text);
        paragraph.addProperty("startTime", 0);
        paragraph.addProperty("endTime", 1.5);
        JsonObject picture = new JsonObject();
        picture.addProperty("imageUrl", "file:///" + image.getPath());
        JsonArray datalist = new JsonArray();
        datalist.add(paragraph);
        datalist.add(picture);
        JsonObject transcript = new JsonObject();
        transcript.add("datalist", datalist);
        Files.writeString(new File(dir, name + "_Transcription.txt").toPath(), transcript.toString());
        Files.writeString(new File(dir, name + "_TransText.txt").toPath(), text);
        Files.writeString(new File(dir, name + "_role.txt").toPath(), "A: " + text);
    }

    /** A binder call's answer, for a wait's condition (an in-process binder throws nothing). */
    static <T> T quietly(Callable<T> call) {
        try {
            return call.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the row that query reads has status (listeners hear of it before it is written). */
    static CloudInfo awaitRow(Callable<CloudInfo> query, int status) throws Exception {
        await(() -> {
            CloudInfo row = quietly(query);
            return null != row && status == row.getStatus();
        });
        return query.call();
    }

    interface QueryAll {
        void ask(ICloudQueryListener listener) throws Exception;
    }

    /** The rows a queryAllCloudInfoList answers (null for none), through a listener of one's own. */
    static List<CloudInfo> queryAll(QueryAll service) throws Exception {
        AtomicReference<List<CloudInfo>> rows = new AtomicReference<>();
        AtomicBoolean answered = new AtomicBoolean();
        service.ask(new ICloudQueryListener.Stub() {
            @Override
            public void onResult(List<CloudInfo> cloudInfos) {
                rows.set(cloudInfos);
                answered.set(true);
            }
        });
        await(answered::get);
        return rows.get();
    }

    /** What a service tells its ICloudListener clients: each task's statuses, progress and errors. */
    static final class Events extends ICloudListener.Stub {
        final Map<String, List<Integer>> statuses = new ConcurrentHashMap<>();
        final Map<String, Integer> progress = new ConcurrentHashMap<>();
        final List<String> errors = new CopyOnWriteArrayList<>();

        @Override
        public void onInitSuccess() {
        }

        @Override
        public void onUploadProgress(String mainId, int value) {
            progress.put(mainId, value);
        }

        @Override
        public void onStatusChange(String mainId, int status) {
            statuses.computeIfAbsent(mainId, k -> new CopyOnWriteArrayList<>()).add(status);
        }

        @Override
        public void onError(String mainId, int errorCode, String errorDesc) {
            errors.add(mainId + ":" + errorCode);
        }

        /** Waits until task mainId reaches status. */
        void awaitStatus(String mainId, int status) throws InterruptedException {
            await(() -> statuses.getOrDefault(mainId, List.of()).contains(status));
        }
    }

    /** What an add answers: the added file ids or the refusals. */
    static final class Added extends ICloudAddListener.Stub {
        volatile List<String> fileIds;
        volatile List<CloudAddErrorInfo> errors;

        @Override
        public void onResult(List<String> ids) {
            fileIds = ids;
        }

        @Override
        public void onError(List<CloudAddErrorInfo> errorInfoList) {
            errors = errorInfoList;
        }

        Added await() throws InterruptedException {
            NetTestSupport.await(() -> null != fileIds || null != errors);
            return this;
        }
    }
}
