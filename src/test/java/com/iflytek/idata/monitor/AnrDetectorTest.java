/*
 * Checks that a blocked main thread is reported as an ANR. A shadow ActivityManager reports a
 * NOT_RESPONDING error for this process. On the main looper, a 100 ms task runs first, then a task
 * that sleeps 6 s and keeps the thread blocked until the error cache holds a "block" record or 20
 * s pass. After a flush, the server must receive a "block" error whose message names the package,
 * the tag and the cause, with the current session id.
 */
package com.iflytek.idata.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;

import com.iflytek.idata.Await;
import com.iflytek.idata.CacheStore;
import com.iflytek.idata.IFlyCollector;
import com.iflytek.idata.WithAnalyticsServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

/** A slow frame, then a main thread blocked past the threshold while the system reports an ANR. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnrDetectorTest.ShadowAnrActivityManager.class)
public class AnrDetectorTest extends WithAnalyticsServer {

    /** The system's list of processes in error state, which Robolectric does not report. */
    @Implements(ActivityManager.class)
    public static class ShadowAnrActivityManager extends ShadowActivityManager {
        /**
         * Written by the test thread and read wherever the collector queries the ActivityManager,
         * so it is volatile. It stays null until a test sets it.
         */
        static volatile List<ActivityManager.ProcessErrorStateInfo> errors;

        @Implementation
        protected List<ActivityManager.ProcessErrorStateInfo> getProcessesInErrorState() {
            return errors;
        }
    }

    @Test
    public void aBlockWithAnAnrIsSentAsABlockError() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(Activity.class).setup();
        Await.until("a session", () -> !IFlyCollector.getCurrentSessionId().isEmpty());
        // The pid is this process's own, so the report is read as an ANR of this app.
        ActivityManager.ProcessErrorStateInfo anr = new ActivityManager.ProcessErrorStateInfo();
        anr.condition = ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING;
        anr.pid = Process.myPid();
        anr.tag = "MainActivity";
        anr.shortMsg = "Input dispatching timed out";
        ShadowAnrActivityManager.errors = Collections.singletonList(anr);

        // asynchronous, as input and frames are: the window's traversal barrier does not hold them
        Handler main = Handler.createAsync(Looper.getMainLooper());
        // Advances the main looper's clock by 50 ms and runs whatever falls due before the timed
        // tasks are posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        main.post(() -> SystemClock.sleep(100)); // a slow frame arms the check
        // Runs the slow frame now, before the blocking task is queued behind it.
        shadowOf(Looper.getMainLooper()).idle();
        main.post(() -> {
            SystemClock.sleep(6000); // then the main thread stays blocked until the check has run
            // A wall-clock cap of 20 s, so the main thread is released even if no block record is
            // ever written.
            long end = System.currentTimeMillis() + 20000;
            // String.valueOf turns a null file read into the text "null", which holds no "block"
            // and keeps the loop waiting.
            while (System.currentTimeMillis() < end && !String.valueOf(
                    CacheStore.readFile(context, CacheStore.getErrorCacheName())).contains("\"block\"")) {
                // Re-reads the error cache every 10 ms.
                LockSupport.parkNanos(10_000_000L);
            }
        });
        // Returns only after the blocking task ends, so the block error has been cached or the cap
        // has passed.
        shadowOf(Looper.getMainLooper()).idle();

        // Sends the cached error, because nothing has uploaded it yet.
        IFlyCollector.flush();
        Await.until("the block error", () -> Await.received("error", "type").containsKey("block"));
        JSONObject error = Await.received("error", "type").get("block");
        assertTrue(error.getString("msg").startsWith("ANR in " + context.getPackageName() + "(MainActivity)"));
        assertTrue(error.getString("msg").contains("Cause: Input dispatching timed out"));
        assertEquals(IFlyCollector.getCurrentSessionId(), error.getString("sid"));
    }
}
