package com.elsavia.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in backend: a file store for the download and upload managers (their requests are
 * plain, unsigned HTTP). PUT /files/{name} stores a body; GET /files/{name} serves it, honouring
 * "Range: bytes=N-" with a 206 partial reply; HEAD tells its size; POST /files/upload?name=
 * appends the "file" part of a multipart block to the named file, so an upload sent in blocks,
 * and resumed from an offset, rebuilds the file.
 */
public final class FilesModule implements StubServer.Module {

    final Map<String, ByteArrayOutputStream> files = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        server.route("/files/upload", exchange -> {
            Api.Request r = new Api.Request(exchange);
            String name = r.param("name");
            for (Api.Part part : Api.multipart(r)) {
                if ("file".equals(part.name) && null != name) {
                    ByteArrayOutputStream file = files.computeIfAbsent(name, n -> new ByteArrayOutputStream());
                    Map<String, Object> data = new LinkedHashMap<>();
                    synchronized (file) {
                        file.write(part.content);
                        data.put("size", file.size());
                    }
                    data.put("name", name);
                    Api.ok(r, data);
                    return;
                }
            }
            Api.reply(r, "000001", "缺少文件块", null);
        });

        server.route("/files/", exchange -> {
            String name = Api.decode(exchange.getRequestURI().getRawPath().substring("/files/".length()));
            String method = exchange.getRequestMethod();
            if ("PUT".equals(method)) {
                ByteArrayOutputStream file = new ByteArrayOutputStream();
                file.write(StubServer.body(exchange));
                files.put(name, file);
                StubServer.send(exchange, 201, "text/plain", "stored " + file.size() + " bytes");
                return;
            }
            ByteArrayOutputStream stored = files.get(name);
            if (null == stored) {
                StubServer.send(exchange, 404, "text/plain", "no file " + name);
                return;
            }
            byte[] content;
            synchronized (stored) {
                content = stored.toByteArray();
            }
            exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
            if ("HEAD".equals(method)) {
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(content.length));
                exchange.sendResponseHeaders(200, -1);
                return;
            }
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Only the open-ended "bytes=N-" form gets a 206 here. Any other Range, such as
            // "bytes=N-M", a suffix "bytes=-N" or several ranges, is ignored, and the whole file
            // comes back with 200. HTTP allows a server to ignore Range, but a full server would
            // serve those ranges too.
            if (null != range && range.matches("bytes=\\d+-")) {
                int from = Integer.parseInt(range.substring(6, range.length() - 1));
                if (from >= content.length) {
                    exchange.getResponseHeaders().set("Content-Range", "bytes */" + content.length);
                    StubServer.send(exchange, 416, "text/plain", "range not satisfiable");
                    return;
                }
                exchange.getResponseHeaders().set("Content-Range",
                        "bytes " + from + "-" + (content.length - 1) + "/" + content.length);
                StubServer.send(exchange, 206, "application/octet-stream", Arrays.copyOfRange(content, from, content.length));
                return;
            }
            StubServer.send(exchange, 200, "application/octet-stream", content);
        });
    }
}
