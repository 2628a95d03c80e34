package com.elsavia.stub;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in backend: a small websocket server (RFC 6455) on a loopback port of its own,
 * as the JDK's HTTP server does no websockets. It answers the opening handshake of the paths a
 * {@link Endpoint} is registered for, reads the client's masked frames (text, binary, ping, close)
 * and writes unmasked ones.
 */
public final class WebSocketServer {

    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    /** What a path does with its connections. */
    public interface Endpoint {
        /** A new connection; null refuses it with 404. */
        Handler open(Connection connection);
    }

    /** One connection's events. */
    public interface Handler {
        /** The handshake's answer is written: frames may be sent from here on. */
        default void onOpen() {
        }

        void onText(String text);

        void onBinary(byte[] data);

        /** The connection ended: by a close frame (its code) or by a lost socket (1006). */
        void onClosed(int code);
    }

    private final ServerSocket socket;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Set<Connection> connections = ConcurrentHashMap.newKeySet();

    public WebSocketServer() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::accept, "stub-websocket");
        accept.setDaemon(true);
        accept.start();
    }

    public String url() {
        return "ws://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    public void endpoint(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Drops every open connection without a close frame, as a lost network does. */
    public void dropAll() {
        for (Connection connection : connections) {
            connection.drop();
        }
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        dropAll();
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread t = new Thread(() -> serve(client), "stub-websocket-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        Connection connection = null;
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(client.getInputStream()));
            String requestLine = line(in);
            Map<String, String> headers = new LinkedHashMap<>();
            for (String h = line(in); !h.isEmpty(); h = line(in)) {
                int colon = h.indexOf(':');
                if (colon > 0) {
                    headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
                }
            }
            URI target = URI.create(requestLine.split(" ")[1]);
            Endpoint endpoint = endpoints.get(target.getRawPath());
            String key = headers.get("sec-websocket-key");
            OutputStream out = client.getOutputStream();
            connection = new Connection(client, out, target, headers);
            // The handshake is accepted on the Sec-WebSocket-Key header alone; RFC 6455 also
            // requires a server to check the Upgrade, Connection and Sec-WebSocket-Version
            // headers, which this server does not read.
            Handler handler = null == endpoint || null == key ? null : endpoint.open(connection);
            if (null == handler) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.ISO_8859_1));
                client.close();
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.ISO_8859_1)));
            synchronized (connection) {
                out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                        + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            }
            connections.add(connection);
            connection.opened(handler);
            handler.onOpen();
            frames(in, connection, handler);
        } catch (Exception e) {
            if (null != connection) {
                connection.lost();
            }
        } finally {
            if (null != connection) {
                connections.remove(connection);
            }
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void frames(DataInputStream in, Connection connection, Handler handler) throws IOException {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        int messageOp = 0;
        while (true) {
            int b0 = in.readUnsignedByte();
            int b1 = in.readUnsignedByte();
            long len = b1 & 0x7f;
            if (len == 126) {
                len = in.readUnsignedShort();
            } else if (len == 127) {
                len = in.readLong();
            }
            byte[] mask = new byte[4];
            // Frames without the mask bit are read as they are, whereas RFC 6455 requires a server
            // to close the connection when a client sends an unmasked frame.
            if ((b1 & 0x80) != 0) {
                in.readFully(mask);
            }
            byte[] payload = new byte[(int) len];
            in.readFully(payload);
            for (int i = 0; i < payload.length; i++) {
                payload[i] ^= mask[i & 3];
            }
            // Only the opcode bits are read: the RSV bits are not checked, though RFC 6455 fails
            // the connection when they are set without an extension. Text is decoded without the
            // UTF-8 validation the RFC requires.
            int op = b0 & 0x0f;
            if (op == 0x8) {
                int code = payload.length >= 2 ? ((payload[0] & 0xff) << 8) | (payload[1] & 0xff) : 1005;
                connection.closeReply(code);
                handler.onClosed(code);
                return;
            } else if (op == 0x9) {
                connection.frame(0xA, payload);
            } else if (op == 0x1 || op == 0x2 || op == 0x0) {
                if (op != 0) {
                    messageOp = op;
                    message.reset();
                }
                message.write(payload);
                if ((b0 & 0x80) != 0) {
                    if (messageOp == 0x1) {
                        handler.onText(new String(message.toByteArray(), StandardCharsets.UTF_8));
                    } else {
                        handler.onBinary(message.toByteArray());
                    }
                }
            }
        }
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder s = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new EOFException();
            }
            if (c != '\r') {
                s.append((char) c);
            }
        }
        return s.toString();
    }

    /** One client connection: its handshake request and the frames written to it. */
    public static final class Connection {
        public final URI target;
        /** The handshake's headers, names in lower case. */
        public final Map<String, String> headers;
        private final Socket socket;
        private final OutputStream out;
        private volatile Handler handler;
        private volatile boolean closed;

        Connection(Socket socket, OutputStream out, URI target, Map<String, String> headers) {
            this.socket = socket;
            this.out = out;
            this.target = target;
            this.headers = headers;
        }

        public Map<String, String> query() {
            return Api.queryParams(target.getRawQuery());
        }

        public void sendText(String text) {
            frame(0x1, text.getBytes(StandardCharsets.UTF_8));
        }

        /** Sends a close frame with code and reason; the client's answer ends the connection. */
        public void close(int code, String reason) {
            byte[] r = reason.getBytes(StandardCharsets.UTF_8);
            byte[] payload = new byte[2 + r.length];
            payload[0] = (byte) (code >> 8);
            payload[1] = (byte) code;
            System.arraycopy(r, 0, payload, 2, r.length);
            frame(0x8, payload);
            closed = true;
        }

        /** Ends the socket without a close frame. */
        public void drop() {
            closed = true;
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        void opened(Handler h) {
            handler = h;
        }

        void closeReply(int code) {
            if (!closed) {
                frame(0x8, new byte[]{(byte) (code >> 8), (byte) code});
                closed = true;
            }
            drop();
        }

        void lost() {
            Handler h = handler;
            handler = null;
            if (null != h) {
                h.onClosed(1006);
            }
        }

        synchronized void frame(int op, byte[] payload) {
            if (socket.isClosed()) {
                return;
            }
            try {
                ByteArrayOutputStream f = new ByteArrayOutputStream();
                f.write(0x80 | op);
                if (payload.length < 126) {
                    f.write(payload.length);
                } else if (payload.length < 65536) {
                    f.write(126);
                    f.write(payload.length >> 8);
                    f.write(payload.length);
                } else {
                    f.write(127);
                    for (int i = 7; i >= 0; i--) {
                        f.write((int) ((long) payload.length >> (8 * i)));
                    }
                }
                f.write(payload);
                out.write(f.toByteArray());
                out.flush();
            } catch (IOException e) {
                drop();
            }
        }
    }
}
