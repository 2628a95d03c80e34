/*
 * Lazily creates one shared IUtility from UtilityFactory. The JVM initializes the holder class
 * once, on the first getInstance call.
 */
package com.elsavia.sdk.lib_app.hardware;

public class UtilityUtil {
    private static final class UtilityUtilHolder {
        private static final IUtility INSTANCE = UtilityFactory.getUtility();
    }

    public static IUtility getInstance() {
        return UtilityUtilHolder.INSTANCE;
    }
}
