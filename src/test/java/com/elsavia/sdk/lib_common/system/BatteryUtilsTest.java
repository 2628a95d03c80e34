/*
 * Drives BatteryUtils through Robolectric. The capacity is set on the shadow BatteryManager, and
 * the charging state comes from sticky ACTION_BATTERY_CHANGED broadcasts that each hold only
 * EXTRA_STATUS.
 */
package com.elsavia.sdk.lib_common.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Battery capacity and charging state from the device's battery reports. */
@RunWith(RobolectricTestRunner.class)
public class BatteryUtilsTest {

    /**
     * Sticky, so the intent stays available to whoever reads the battery state afterwards; a newer
     * one with the same action replaces it.
     */
    private static void batteryStatus(Application app, int status) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, status));
    }

    @Test
    public void capacityAndChargingFollowTheBattery() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 37);
        assertEquals(37, BatteryUtils.getInstance().getCurrentBatteryCapacity());

        batteryStatus(app, BatteryManager.BATTERY_STATUS_CHARGING);
        assertTrue(BatteryUtils.getInstance().isCharging());
        // FULL counts as charging as well as CHARGING; DISCHARGING reads false.
        batteryStatus(app, BatteryManager.BATTERY_STATUS_FULL);
        assertTrue(BatteryUtils.getInstance().isCharging());
        batteryStatus(app, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertFalse(BatteryUtils.getInstance().isCharging());
    }
}
