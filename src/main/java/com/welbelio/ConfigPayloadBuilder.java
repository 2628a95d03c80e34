/*
 * Writes two separately processed parts back to back, with nothing marking where the head part
 * ends except what the base step itself produces; any exception in the JSON, a step or the writing
 * turns the whole result into null.
 */
package com.welbelio;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;

/**
 * The config payload: a JSON line describing the app and device (the template passes through as
 * given), through the base step, then the records through the processing steps.
 */
final class ConfigPayloadBuilder {

    private final Context context;
    private final BaseProcessor baseProcessor;
    private final BaseProcessor processor;
    private final String template;
    private final String primaryInfo;
    private final String secondaryInfo;
    private final String deviceId;

    ConfigPayloadBuilder(Context context, BaseProcessor baseProcessor, BaseProcessor processor, String template,
                         String primaryInfo, String secondaryInfo, String deviceId) {
        this.context = context;
        this.baseProcessor = baseProcessor;
        this.processor = processor;
        this.template = template;
        this.primaryInfo = primaryInfo;
        this.secondaryInfo = secondaryInfo;
        this.deviceId = deviceId;
    }

    byte[] build(List<byte[]> records) {
        try {
            // JSONObject.put with a null value drops the key, so a missing template, info or id
            // leaves that key out of the head.
            JSONObject head = new JSONObject()
                    .put("tpl", template)
                    .put("app", primaryInfo)
                    .put("ver", secondaryInfo)
                    .put("id", deviceId);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Records are joined in list order with no separator, so each record must carry its
            // own boundaries.
            for (byte[] record : records) {
                body.write(record, 0, record.length);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(baseProcessor.process((head + "\n").getBytes(StandardCharsets.UTF_8)));
            out.write(processor.process(body.toByteArray()));
            return out.toByteArray();
        } catch (Exception e) {
            // Reported under the app's package name and step "cpb"; callers get null rather than a
            // partial payload.
            TaskExecutor.report(e, context.getPackageName(), "cpb");
            return null;
        }
    }
}
