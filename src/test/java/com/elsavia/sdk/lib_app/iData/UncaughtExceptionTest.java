/*
 * Checks that an exception which kills a thread is passed on to the default handler set before the
 * application started. It also checks that the collector sends that exception as a crash error.
 * The handler set here only collects what it receives.
 */
package com.elsavia.sdk.lib_app.iData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iflytek.idata.Await;
import com.iflytek.idata.IFlyCollector;
import com.iflytek.idata.WithAnalyticsServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A thread that dies after the program's start leaves a crash record; the crash goes on to the handler set before. */
@RunWith(RobolectricTestRunner.class)
public class UncaughtExceptionTest extends WithAnalyticsServer {

    /**
     * A thread-safe list, since the handler runs on the dying thread, not on the test thread.
     */
    private static final List<Throwable> handedOn = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void setHandler() {
        // Installed before the application is created for the test, so this is the handler the
        // crash is passed on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
    }

    @Test
    public void aThreadThatDiesOfAnExceptionIsSentAsACrashError() throws Exception {
        IllegalStateException crash = new IllegalStateException("no decoder for memo.wav");
        Thread worker = new Thread(() -> {
            throw crash;
        }, "decoder");
        worker.start();
        // Joining waits until the handler has run on the worker thread.
        worker.join();
        assertEquals(List.of(crash), handedOn);

        IFlyCollector.flush();
        Await.until("the crash error", () -> Await.received("error", "type").containsKey("crash"));
        JSONObject error = Await.received("error", "type").get("crash");
        // The error's label is the exception class name, and its message starts with the thread
        // name followed by the exception line.
        assertEquals(IllegalStateException.class.getName(), error.getString("label"));
        assertTrue(error.getString("msg").startsWith("Thread: decoder\njava.lang.IllegalStateException: no decoder for memo.wav"));
    }
}
