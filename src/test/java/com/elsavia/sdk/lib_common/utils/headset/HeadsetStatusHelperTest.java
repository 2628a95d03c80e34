/*
 * Feeds HeadsetStatusHelper system broadcasts and records each onHeadsetStatusChanged call as a
 * string. It checks the Bluetooth and wired flags after every route change, and that nothing is
 * reported after handleDestroy. Each broadcast is followed by idling the main looper, so receivers
 * run before the next one is sent.
 */
package com.elsavia.sdk.lib_common.utils.headset;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Wired and Bluetooth headsets coming and going, as the system broadcasts them. */
@RunWith(RobolectricTestRunner.class)
public class HeadsetStatusHelperTest {

    /**
     * Reports in the order received, compared as a whole at the end.
     */
    private final List<String> changes = new ArrayList<>();

    /**
     * Only the two-flag callback is recorded; the single-flag one is left empty.
     */
    private final IHeadsetStatusListener listener = new IHeadsetStatusListener() {
        @Override
        public void onHeadsetStatusChange(boolean isHeadsetInUse) {
        }

        @Override
        public void onHeadsetStatusChanged(boolean bluetoothConnected, boolean lineConnected) {
            changes.add("bt=" + bluetoothConnected + " line=" + lineConnected);
        }
    };

    private static void broadcast(Application app, Intent intent) {
        app.sendBroadcast(intent);
        // Robolectric queues the broadcast on the main looper; idling runs it now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportsEveryRouteChangeUntilDestroyed() {
        Application app = RuntimeEnvironment.getApplication();
        // The helper holds the listener weakly; the field keeps it reachable for the whole test.
        HeadsetStatusHelper helper = new HeadsetStatusHelper(app, new WeakReference<>(listener));
        helper.handleInit();

        broadcast(app, new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0)); // unplugged before: nothing
        broadcast(app, new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        broadcast(app, new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED));
        // With Bluetooth still connected, pulling the wired headset reports bt=true line=false.
        broadcast(app, new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        // The noisy broadcast then reports both routes off.
        broadcast(app, new Intent(android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        // After handleDestroy the plug broadcast adds no fifth report.
        helper.handleDestroy();
        broadcast(app, new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));

        assertEquals(List.of("bt=false line=true", "bt=true line=true", "bt=true line=false", "bt=false line=false"),
                changes);
    }
}
