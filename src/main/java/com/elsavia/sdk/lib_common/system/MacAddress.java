/*
 * A process-wide singleton that reads the device's MAC address from java.net's interface list and
 * formats it as colon-separated hex pairs.
 */
package com.elsavia.sdk.lib_common.system;

import android.content.Context;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class MacAddress {

    private static final MacAddress INSTANCE = new MacAddress();

    public static MacAddress getInstance() {
        return INSTANCE;
    }

    /**
     * The first hardware address of the device's network interfaces in upper case, "AA:BB:…";
     * "" when there is none.
     */
    public String getUpperMac(Context context) {
        try {
            // Interfaces are taken in the order the system lists them, and the first with an
            // address wins. A null list makes Collections.list throw NullPointerException, which
            // the catch turns into "".
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Formatter treats a negative byte as unsigned, so (byte) 0xAB, which is -85,
                    // prints as AB rather than a sign.
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (SocketException | NullPointerException e) {
            return "";
        }
        return "";
    }
}
