package com.elsavia.stub;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.URI;

/**
 * Stand-in backend: an NTP (SNTP, RFC 4330) server on loopback, on the UDP port of the
 * same number as the HTTP server's, answering each request with this machine's clock: stratum 2,
 * the request's transmit time as originate time, receive and transmit times of its own.
 */
public final class NtpModule implements StubServer.Module {

    private static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;

    @Override
    public void register(StubServer server) {
        URI uri = URI.create(server.baseUrl());
        DatagramSocket socket;
        try {
            socket = new DatagramSocket(uri.getPort(), InetAddress.getByName(uri.getHost()));
        } catch (IOException e) {
            throw new IllegalStateException("NTP stand-in: UDP port " + uri.getPort() + " is taken", e);
        }
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[48];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                    socket.receive(request);
                    long received = System.currentTimeMillis();
                    if (request.getLength() < 48 || (buffer[0] & 0x7) != 3) {
                        continue;
                    }
                    // Root delay, root dispersion and the reference identifier stay zero, and the
                    // reference time is set to the receive time. An RFC 4330 server at stratum 2
                    // would instead name its upstream source in the identifier and report its real
                    // delay and dispersion to that source.
                    byte[] reply = new byte[48];
                    int version = (buffer[0] >> 3) & 0x7;
                    reply[0] = (byte) ((version << 3) | 4);
                    reply[1] = 2;
                    reply[2] = buffer[2];
                    reply[3] = (byte) -20;
                    System.arraycopy(buffer, 40, reply, 24, 8);
                    writeTime(reply, 16, received);
                    writeTime(reply, 32, received);
                    writeTime(reply, 40, System.currentTimeMillis());
                    socket.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
                } catch (SocketException e) {
                    return;
                } catch (IOException e) {
                    // a broken request; wait for the next one
                }
            }
        }, "ntp-stand-in");
        thread.setDaemon(true);
        thread.start();
        server.onStop(socket::close);
    }

    private static void writeTime(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L + OFFSET_1900_TO_1970;
        long fraction = (time % 1000L) * 0x100000000L / 1000L;
        for (int i = 0; i < 4; i++) {
            buffer[offset + i] = (byte) (seconds >> (24 - 8 * i));
            buffer[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }
}
