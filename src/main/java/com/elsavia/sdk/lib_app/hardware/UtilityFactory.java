/*
 * Returns a new UtilityManager as an IUtility on each call; nothing is cached.
 */
package com.elsavia.sdk.lib_app.hardware;

public class UtilityFactory {

    public static IUtility getUtility() {
        return new UtilityManager();
    }
}
