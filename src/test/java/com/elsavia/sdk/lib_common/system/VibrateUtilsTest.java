/*
 * Checks that VibrateUtils.startVibrate starts a one-shot vibration on the system Vibrator, read
 * back through Robolectric's shadow.
 */
package com.elsavia.sdk.lib_common.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VibrateUtilsTest {

    @Test
    public void aOneShotVibrationRunsForItsDuration() {
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // The shadow records the 250 ms duration; the second argument is not checked here.
        VibrateUtils.getInstance().startVibrate(250, 128);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(250, shadowOf(vibrator).getMilliseconds());
    }
}
