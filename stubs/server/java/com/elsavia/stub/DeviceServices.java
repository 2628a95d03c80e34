package com.elsavia.stub;

import android.os.RemoteException;

import com.elsavia.hardware.IAIKeyCallBack;
import com.elsavia.hardware.IIflytekInput;
import com.elsavia.hardware.IIflytekLight;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-ins for the recorder device's binder services, which a host without that device lacks:
 * "NoticationLight" (the indicator light: it keeps the state the calls set) and "iflyinput" (the
 * AI key: a press is handed to every registered callback). Robolectric runs this as a
 * TestEnvironmentLifecyclePlugin (listed in META-INF/services), so each run of the program,
 * before its Application is created, finds both services in ServiceManager as on the device.
 */
public final class DeviceServices implements TestEnvironmentLifecyclePlugin {

    public static final String LED_SERVICE = "NoticationLight";
    public static final String INPUT_SERVICE = "iflyinput";

    private static LedLight led;
    private static AiKeyInput input;

    @Override
    public void onSetupApplicationState() {
        led = new LedLight();
        input = new AiKeyInput();
        ShadowServiceManager.addBinderService(LED_SERVICE, IIflytekLight.class, led);
        ShadowServiceManager.addBinderService(INPUT_SERVICE, IIflytekInput.class, input);
    }

    public static LedLight led() {
        return led;
    }

    public static AiKeyInput input() {
        return input;
    }

    /** The light: app mode, on or off, and the last flashing pattern; every call in order. */
    public static final class LedLight extends IIflytekLight.Stub {
        public volatile boolean appMode;
        public volatile boolean on;
        public volatile int color;
        public volatile int mode;
        public volatile int onMs;
        public volatile int offMs;
        public final List<String> calls = new CopyOnWriteArrayList<>();

        @Override
        public void setAppMode(boolean enabled) {
            appMode = enabled;
            record("setAppMode " + enabled);
        }

        @Override
        public void turnOff() {
            on = false;
            record("turnOff");
        }

        @Override
        public void setFlashing(int color, int mode, int onMS, int offMS) {
            this.on = true;
            this.color = color;
            this.mode = mode;
            this.onMs = onMS;
            this.offMs = offMS;
            record("setFlashing " + Integer.toHexString(color) + " " + mode + " " + onMS + " " + offMS);
        }

        private void record(String call) {
            calls.add(call);
        }
    }

    /** The AI key: callbacks registered by apps; press() is the user pressing or releasing it. */
    public static final class AiKeyInput extends IIflytekInput.Stub {
        private final List<IAIKeyCallBack> callbacks = new ArrayList<>();

        @Override
        public void registerAIKeyCallBack(IAIKeyCallBack callback) {
            synchronized (callbacks) {
                callbacks.add(callback);
            }
        }

        public void press(boolean state, int source, String name) throws RemoteException {
            List<IAIKeyCallBack> copy;
            synchronized (callbacks) {
                copy = new ArrayList<>(callbacks);
            }
            for (IAIKeyCallBack callback : copy) {
                callback.onAIKey(state, source, name);
            }
        }
    }
}
