package com.elsavia.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Stand-in backend: the code's servers can't be had here, so this small HTTP server on loopback
 * answers the endpoints the program calls, from state it keeps. Each part of the program adds its
 * endpoints as a {@link Module}, listed in {@link #MODULES}. The tests and the README's start
 * command start it and point the program at {@link #baseUrl()} through the setting
 * {@link #SETTING}.
 */
public final class StubServer {

    /** The system property that the program reads its server address from. */
    public static final String SETTING = "elsavia.server";

    /** The system property that the program reads its websocket server address from. */
    public static final String WEBSOCKET_SETTING = "elsavia.server.websocket";

    /** A part's endpoints. */
    public interface Module {
        void register(StubServer server);
    }

    /** The parts whose endpoints the server answers. */
    static final Module[] MODULES = {
            // accounts, devices and files
            new AccountModule(), new VipModule(), new VoiceprintModule(), new HotWordsModule(),
            new WeatherModule(), new OcrModule(), new OfflinePackModule(), new ShareModule(),
            new FilesModule(), new NtpModule(), new ProtocolModule(),
            // transcription
            new TransferModule(),
            // realtime transcription
            new RealtimeModule(),
            // analytics
            new AnalyticsModule(),
            // cloud space
            new CloudSpaceModule(),
    };

    private static StubServer sShared;

    private final HttpServer server;
    private String webSocketUrl;
    private final List<Runnable> stopActions = new CopyOnWriteArrayList<>();

    private StubServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on a free loopback port, sets {@link #SETTING} to it and returns it. */
    public static StubServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        StubServer stub = new StubServer(http);
        for (Module module : MODULES) {
            module.register(stub);
        }
        http.start();
        System.setProperty(SETTING, stub.baseUrl());
        if (null != stub.webSocketUrl) {
            System.setProperty(WEBSOCKET_SETTING, stub.webSocketUrl);
        }
        return stub;
    }

    /**
     * The one server the tests of a JVM share, started on first use: the program reads some of its
     * URLs once per process (BliUrlConstant), so they must go on pointing at the same server.
     */
    public static synchronized StubServer shared() throws IOException {
        if (null == sShared) {
            sShared = start();
        }
        return sShared;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The websocket server a module runs beside this one (the JDK's HTTP server does none). */
    public void setWebSocketUrl(String url) {
        webSocketUrl = url;
    }

    public void stop() {
        server.stop(0);
        for (Runnable action : stopActions) {
            action.run();
        }
    }

    /** Runs action when the server stops (a module's own sockets, say). */
    public void onStop(Runnable action) {
        stopActions.add(action);
    }

    /** Answers requests whose path begins with pathPrefix (e.g. "/user/login"). */
    public void route(String pathPrefix, HttpHandler handler) {
        server.createContext(pathPrefix, exchange -> {
            try {
                handler.handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", String.valueOf(e));
            } finally {
                exchange.close();
            }
        });
    }

    public static byte[] body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    public static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        send(exchange, status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
