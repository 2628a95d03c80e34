/*
 * Builds a 48-byte client packet, stamps the local send time in its transmit field, sends it over
 * UDP and reads the reply into the same buffer. The server's originate, receive and transmit
 * stamps, together with the locally measured reply time, give the clock offset. The corrected time
 * is kept in mNtpTime for getNtpTime. When sServer is set, it overrides the host and port of every
 * call.
 */
package com.elsavia.sdk.lib_app.net.ntp;

import android.os.SystemClock;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * A simple SNTP client (RFC 4330): one request, one reply, the server's time corrected by half
 * the round trip.
 */
public class SntpClient {
    private static final String TAG = "SntpClient";

    private static final int NTP_PORT = 123;
    private static final int NTP_PACKET_SIZE = 48;
    private static final int NTP_MODE_CLIENT = 3;
    private static final int NTP_VERSION = 3;
    /**
     * Byte offsets of the 64-bit originate, receive and transmit timestamps in the packet.
     */
    private static final int ORIGINATE_TIME_OFFSET = 24;
    private static final int RECEIVE_TIME_OFFSET = 32;
    private static final int TRANSMIT_TIME_OFFSET = 40;
    /** Seconds from 1900 (NTP's epoch) to 1970. */
    private static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;

    /**
     * The NTP server every request goes to, "host:port", set by the application from the
     * program's server setting; null sends each request to the host the caller names, port 123.
     */
    private static volatile String sServer;

    /**
     * Zero until a request succeeds; a failed request leaves the previous value in place.
     */
    private long mNtpTime;

    public static void setServer(String hostAndPort) {
        sServer = hostAndPort;
    }

    /**
     * Asks host for the time, waiting at most timeout ms; true when a valid reply came.
     */
    public boolean requestTime(String host, int timeout) {
        String server = sServer;
        int port = NTP_PORT;
        if (null != server) {
            // Splits at the last colon, so "host:124" gives port 124 and a value without a colon
            // keeps port 123; a port that is not a number throws NumberFormatException out of this
            // method, since the parse runs before the try.
            int colon = server.lastIndexOf(':');
            host = colon < 0 ? server : server.substring(0, colon);
            port = colon < 0 ? NTP_PORT : Integer.parseInt(server.substring(colon + 1));
        }
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeout);
            InetAddress address = InetAddress.getByName(host);
            byte[] buffer = new byte[NTP_PACKET_SIZE];
            // Mode sits in the low three bits and version in bits 3 to 5: 3 | (3 << 3) = 27.
            buffer[0] = NTP_MODE_CLIENT | (NTP_VERSION << 3);

            long requestTime = System.currentTimeMillis();
            long requestTicks = SystemClock.elapsedRealtime();
            writeTimeStamp(buffer, TRANSMIT_TIME_OFFSET, requestTime);
            socket.send(new DatagramPacket(buffer, buffer.length, address, port));

            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTicks = SystemClock.elapsedRealtime();
            // The reply's wall time is the send time plus elapsed monotonic ticks, so a wall-clock
            // change during the exchange does not skew it.
            long responseTime = requestTime + (responseTicks - requestTicks);

            int mode = buffer[0] & 0x7;
            int stratum = buffer[1] & 0xff;
            long originateTime = readTimeStamp(buffer, ORIGINATE_TIME_OFFSET);
            long receiveTime = readTimeStamp(buffer, RECEIVE_TIME_OFFSET);
            long transmitTime = readTimeStamp(buffer, TRANSMIT_TIME_OFFSET);
            // Mode 4 is server and 5 is broadcast; stratum 0, a stratum above 15 or an unset
            // transmit stamp rejects the reply.
            if ((mode != 4 && mode != 5) || stratum < 1 || stratum > 15 || transmitTime == 0) {
                DebugLog.d(TAG, "requestTime() untrusted reply: mode " + mode + ", stratum " + stratum);
                return false;
            }
            // Example: originate 1000, receive 1100, transmit 1110 and responseTime 1030 give (100
            // + 80) / 2 = 90, so mNtpTime becomes 1120.
            long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;
            mNtpTime = responseTime + clockOffset;
            DebugLog.d(TAG, "requestTime() " + host + ":" + port + " clock offset " + clockOffset + " ms");
            return true;
        } catch (Exception e) {
            DebugLog.d(TAG, "requestTime() failed: " + e);
            return false;
        }
    }

    /**
     * The time the last successful request computed, in ms since 1970.
     */
    public long getNtpTime() {
        return mNtpTime;
    }

    private long read32(byte[] buffer, int offset) {
        // Only the first byte is cast to long before its shift, so a top bit of 1 stays positive;
        // the other three shifted bytes stay below the int sign bit.
        return ((long) (buffer[offset] & 0xff) << 24) | ((buffer[offset + 1] & 0xff) << 16)
                | ((buffer[offset + 2] & 0xff) << 8) | (buffer[offset + 3] & 0xff);
    }

    private long readTimeStamp(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset);
        long fraction = read32(buffer, offset + 4);
        // An all-zero stamp means the field was unset and yields 0 rather than a 1900 date.
        if (seconds == 0 && fraction == 0) {
            return 0;
        }
        // The fraction counts 1/2^32 s, so 0x80000000 becomes 500 ms.
        return ((seconds - OFFSET_1900_TO_1970) * 1000) + ((fraction * 1000L) / 0x100000000L);
    }

    private void writeTimeStamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L;
        long milliseconds = time - seconds * 1000L;
        seconds += OFFSET_1900_TO_1970;
        // Big-endian: the most significant byte comes first, and each cast keeps the low 8 bits.
        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds);
        // 500 ms becomes 500 * 2^32 / 1000 = 0x80000000.
        long fraction = milliseconds * 0x100000000L / 1000L;
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);
        buffer[offset] = (byte) (fraction);
    }
}
