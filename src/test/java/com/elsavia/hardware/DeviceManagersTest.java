/*
 * Checks each manager against state the DeviceServices stubs record: the LED test reads fields the
 * stub light sets from the manager's calls, and the input test presses keys through the stub input
 * service before and after a listener's registration.
 */
package com.elsavia.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.elsavia.stub.DeviceServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The LED and the AI key, reached over the device's binder services as the SDK reaches them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagersTest {

    @Test
    public void ledManagerDrivesTheLight() {
        IflyLedLightManager led = new IflyLedLightManager();
        DeviceServices.LedLight light = DeviceServices.led();

        led.setAppMode(true);
        led.setFlashing(Color.RED, 1, 1000, 500);
        assertTrue(light.appMode);
        assertTrue(light.on);
        assertEquals(Color.RED, light.color);
        assertEquals(1, light.mode);
        assertEquals(1000, light.onMs);
        assertEquals(500, light.offMs);
        led.turnOff();
        assertFalse(light.on);
    }

    @Test
    public void aiKeyPressesReachTheRegisteredListener() throws Exception {
        IflytekInputManager input = new IflytekInputManager();
        List<String> keys = new ArrayList<>();
        // This press comes before registering, so it must not reach the listener; only the two
        // later presses appear, with state, source and name in that order.
        DeviceServices.input().press(true, 1, "before");
        input.registerAIKeyCallBack((state, source, name) -> keys.add(state + " " + source + " " + name));

        DeviceServices.input().press(true, 2, "ai");
        DeviceServices.input().press(false, 2, "ai");
        assertEquals(List.of("true 2 ai", "false 2 ai"), keys);
    }
}
