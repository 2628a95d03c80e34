package com.elsavia.stub;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in backend: OCR. The text is recognised by Debian's tesseract (English) in the
 * image sent; the image's name, size and pixel dimensions (read with ImageIO) come with it. The
 * correction call hands the text back as it came.
 */
public final class OcrModule implements StubServer.Module {

    @Override
    public void register(StubServer server) {
        Api.signed(server, "/ocr/getUrl/", r -> {
            Map<String, String> data = new LinkedHashMap<>();
            data.put("type", r.lastSegment());
            data.put("url", "http://" + r.header("Host") + "/ocr/recognize");
            Api.ok(r, data);
        });

        Api.signed(server, "/ocr/recognizeJson", r -> {
            for (Api.Part part : Api.multipart(r)) {
                if ("image".equals(part.name)) {
                    Api.ok(r, describe(Api.decode(part.fileName), part.content));
                    return;
                }
            }
            Api.reply(r, "000001", "缺少图片", null);
        });

        Api.signed(server, "/ocr/recognize", r -> {
            String image = AccountModule.string(r.json(), "image");
            if (null == image) {
                Api.reply(r, "000001", "缺少图片", null);
                return;
            }
            Api.ok(r, describe(null, Base64.getMimeDecoder().decode(image)));
        });

        Api.signed(server, "/ocr/recovery", r -> {
            JsonObject body = r.json();
            Map<String, String> data = new LinkedHashMap<>();
            data.put("fileData", AccountModule.string(body, "fileData"));
            data.put("fileBase", AccountModule.string(body, "fileBase"));
            Api.ok(r, data);
        });
    }

    private static Map<String, Object> describe(String name, byte[] image) throws IOException {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fileName", name);
        data.put("size", image.length);
        BufferedImage picture = ImageIO.read(new ByteArrayInputStream(image));
        data.put("width", null == picture ? 0 : picture.getWidth());
        data.put("height", null == picture ? 0 : picture.getHeight());
        data.put("text", null == picture ? "" : recognise(image));
        return data;
    }

    private static String recognise(byte[] image) throws IOException {
        try {
            return new String(Processes.run(image, "tesseract", "stdin", "stdout", "-l", "eng"), StandardCharsets.UTF_8).trim();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }
}
