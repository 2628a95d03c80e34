/*
 * Joins the records in list order with no separator and runs the whole through the one processor
 * chain; a failure in any step is reported under step "lpb" and yields null, never a partial
 * payload.
 */
package com.welbelio;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.util.List;

/** The log payload: the records one after another, through the processing steps. */
final class LogPayloadBuilder {

    private final Context context;
    private final BaseProcessor processor;

    LogPayloadBuilder(Context context, BaseProcessor processor) {
        this.context = context;
        this.processor = processor;
    }

    byte[] build(List<byte[]> records) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] record : records) {
            out.write(record, 0, record.length);
        }
        try {
            return processor.process(out.toByteArray());
        } catch (Exception e) {
            TaskExecutor.report(e, context.getPackageName(), "lpb");
            return null;
        }
    }
}
