package com.elsavia.stub;

import com.elsavia.sdk.engine_realtime.offline.OfflineConstant;
import com.elsavia.sdk.engine_realtime.offline.OfflineUtils;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Device setup of the offline engine stand-in (pcm.Offline): the device ships the resources of
 * its offline engine under OfflineConstant.OFFLINE_CONFIG_ENGINE_PATH. Before each run of the
 * program this lays down the folder of the engine that English and Mandarin use, holding the
 * models of Debian's pocketsphinx-en-us (HMM, LM and the WORD dictionary) that the stand-in hands
 * the audio to. The dialect engines have no models here, so their folders stay absent.
 */
public final class OfflineResources implements TestEnvironmentLifecyclePlugin {

    static final String MODELS = "/usr/share/pocketsphinx/model/en-us/";

    @Override
    public void onSetupApplicationState() {
        File engine = new File(OfflineConstant.OFFLINE_CONFIG_ENGINE_PATH + OfflineUtils.getEngineByLanguage("en"));
        try {
            Files.createDirectories(engine.toPath());
            link(engine, "HMM", MODELS + "en-us");
            link(engine, "LM", MODELS + "en-us.lm.bin");
            link(engine, "WORD", MODELS + "cmudict-en-us.dict");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void link(File dir, String name, String target) throws IOException {
        Path link = new File(dir, name).toPath();
        Files.deleteIfExists(link);
        Files.createSymbolicLink(link, new File(target).toPath());
    }
}
