/*
 * Checks that the utility singleton reads power-save mode and battery capacity from the system
 * services and reports power-save changes to a registered callback. The test sets the state on the
 * Robolectric shadows and sends the power-save broadcast. It then drains the main looper so the
 * receiver runs before the test checks what the callback received. After unregistering, a further
 * broadcast must not reach the callback.
 */
package com.elsavia.sdk.lib_app.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The device's power-save mode, battery capacity and power-save changes, as the device reports them. */
@RunWith(RobolectricTestRunner.class)
public class UtilityManagerTest {

    @Test
    public void answersFromThePowerAndBatteryState() {
        Application app = RuntimeEnvironment.getApplication();
        PowerManager power = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        // The shadows hold the state the utility reads, so it must be set before the calls below.
        shadowOf(power).setIsPowerSaveMode(true);
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 64);

        IUtility utility = UtilityUtil.getInstance();
        assertTrue(utility.getSavingMode());
        assertEquals(64, utility.getBatteryCapacity());

        List<Boolean> changes = new ArrayList<>();
        utility.registerSaveModeCallBack(changes::add);
        shadowOf(power).setIsPowerSaveMode(false);
        // The callback gets the mode read after the broadcast, false here, not the value set
        // before registering.
        app.sendBroadcast(new Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED));
        // The broadcast receiver runs on the main looper, so the looper must be idled before the
        // list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, changes.size());
        assertFalse(changes.get(0));

        utility.unregisterSaveModeCallBack();
        app.sendBroadcast(new Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // The count stays at one because the callback was removed.
        assertEquals(1, changes.size());
    }
}
