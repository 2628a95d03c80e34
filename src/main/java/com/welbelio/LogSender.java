/*
 * Queues log records for upload on the shared task executor: sendOne serializes one record,
 * sendBatch joins the bytes of a list's non-null records, and each passes them with a generated
 * content name to the upload manager under the LOG policy. uploadDefault sets up a config with an
 * encryptor, an interval, a key name and storage, then starts the upload manager. All three get
 * their CacheConfig by passing the same weak reference to CacheConfigFactory.getOrCreate, so what
 * one sets up is whatever that call hands the others.
 */
package com.welbelio;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

public class LogSender {

    private static WeakReference<CacheConfig> sessionRef;

    /**
     * The synchronized method only guards submission; the record is serialized later on the
     * executor thread inside the class lock, so changes made to logRecord before the task runs are
     * included.
     */
    public static synchronized void sendOne(final LogRecord logRecord, final Context context) {
        TaskExecutor.getExecutor().submit(new Runnable() {
            final public void run() {
                try {
                    synchronized (LogSender.class) {
                        byte[] bytes = logRecord.toBytes();
                        CacheConfig cacheConfig = CacheConfigFactory.getOrCreate(sessionRef);

                        CacheConfigFactory.configure(context, cacheConfig, UploadPolicy.LOG, 1000, 307200, "2");
                        // Only the serializer is filled in here; encryptor and storage are left as
                        // they are.
                        if (cacheConfig.serializer == null){
                            cacheConfig.serializer = new DefaultSerializer();
                        }
                        Random random = new Random();
                        // The name is a number from 0 to 99 followed by the nano clock, e.g. 42
                        // and 123456789 give "42123456789"; it is not checked for uniqueness.
                        String contentName = Integer.toString(random.nextInt(100)) + Long.toString(System.nanoTime());
                        try {
                            // Upload failures are reported under a different tag from earlier
                            // failures in the task, so the two cases can be told apart.
                            UploadManager2.upload(contentName, bytes, cacheConfig);
                        } catch (Throwable t) {
                            TaskExecutor.report(t, "stm", "wts");
                        }
                    }
                } catch (Throwable ex) {
                    TaskExecutor.report(ex, "stm", "as");
                }
            }
        });

    }

    public static synchronized void sendBatch(final List<LogRecord> logRecordList, final Context context) {
        try {
            // Null or empty lists return before anything is queued; if size() itself throws, the
            // error is swallowed and the task is still queued.
            if (logRecordList == null || logRecordList.size() == 0) {
                return;
            }
        } catch (Throwable ex) {
        }
        TaskExecutor.getExecutor().submit(new Runnable() {
            @Override final public void run() {
                try {
                    synchronized (LogSender.class) {
                        ByteArrayOutputStream baos = null;
                        byte[] bytes = new byte[0];
                        try {
                            baos = new ByteArrayOutputStream();
                            // Null entries are skipped; if any toBytes throws, the error is
                            // reported and bytes stays an empty array, which is still uploaded
                            // below.
                            for (LogRecord logRecord : logRecordList) {
                                if (logRecord != null) {
                                    baos.write(logRecord.toBytes());
                                }
                            }
                            bytes = baos.toByteArray();
                        } catch (Throwable t) {
                            TaskExecutor.report(t, "stm", "aStB");
                        } finally {
                            if (baos != null) {
                                try {
                                    baos.close();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        CacheConfig cacheConfig = CacheConfigFactory.getOrCreate(sessionRef);

                        CacheConfigFactory.configure(context, cacheConfig, UploadPolicy.LOG, 1000, 307200, "2");
                        if (cacheConfig.serializer == null){
                            cacheConfig.serializer = new DefaultSerializer();
                        }
                        Random random = new Random();
                        String contentName = Integer.toString(random.nextInt(100)) + Long.toString(System.nanoTime());
                        try {
                            UploadManager2.upload(contentName, bytes, cacheConfig);
                        } catch (Throwable t) {
                            TaskExecutor.report(t, "stm", "wts");
                        }
                    }
                } catch (Throwable ex) {
                    TaskExecutor.report(ex, "stm", "apb");
                }
            }
        });
    }

    public static void uploadDefault(final Context context) {
        TaskExecutor.getExecutor().submit(new Runnable() {
            @Override public final void run() {
                try {
                    CacheConfig sessionRefConfig = CacheConfigFactory.getOrCreate(sessionRef);

                    CacheConfigFactory.configure(context, sessionRefConfig, UploadPolicy.LOG, 1000, 307200, "2");
                    if (sessionRefConfig.encryptor == null) {
                        sessionRefConfig.encryptor = new LogEncryptor(new LogPayloadBuilder(context, new LogOuterProcessor(new LogInnerProcessor(new BaseProcessor()))));
                    }
                    // 3600000 ms is one hour, set on every run before storage is created.
                    sessionRefConfig.intervalMillis = 3600000;
                    if (TextUtils.isEmpty(sessionRefConfig.keyName)) {
                        sessionRefConfig.keyName = "cKey";
                    }
                    if (sessionRefConfig.storage == null) {
                        // New storage gets 30 as its first limit, where ConfigLoader passes 5
                        // under the CONFIG policy.
                        sessionRefConfig.storage = new CacheStorage(context, sessionRefConfig.intervalMillis,
                            sessionRefConfig.keyName, new CacheLimits(30, sessionRefConfig.cacheLimit, new StorageBackend(context)));
                    }

                    // Unlike the send methods, this task does not take the LogSender lock, so it
                    // can run at the same time as a queued send using the same config.
                    UploadManager2.start(sessionRefConfig);
                } catch (Throwable ex) {
                    TaskExecutor.report(ex, "stm", "usd");
                }
            }
        });
    }
}
