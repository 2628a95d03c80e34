package com.elsavia.stub;

import android.media.MediaFormat;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowMediaCodec;

/**
 * Stand-in for the device's AAC encoder behind MediaCodec. Robolectric's MediaCodec gives every
 * codec 512-byte buffers, while the device's encoder takes input buffers as large as the format's
 * KEY_MAX_INPUT_SIZE (the recorder asks for up to 102400 bytes and queues 2560 bytes at a time).
 * This registers the AAC type with buffers of that size. Robolectric's codec model hands back one
 * output buffer per input buffer, which an AAC encoder (1024-sample frames against the recorder's
 * 1280-sample inputs) can't fit, so the data passes through unchanged, as in Robolectric's own
 * codecs: the .aac file then holds AacEncoder's ADTS frames around the PCM. Robolectric runs this
 * as a TestEnvironmentLifecyclePlugin (META-INF/services) before each run of the program.
 */
public final class AudioCodecs implements TestEnvironmentLifecyclePlugin {
    private static final int MAX_INPUT_SIZE = 102400;

    @Override
    public void onSetupApplicationState() {
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC,
                new ShadowMediaCodec.CodecConfig(MAX_INPUT_SIZE, MAX_INPUT_SIZE, (in, out) -> out.put(in)));
    }
}
