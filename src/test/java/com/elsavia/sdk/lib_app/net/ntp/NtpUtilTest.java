/*
 * Tests NtpUtil's clock. The first getNtpTimeMillis asks the server and stores its answer in
 * BaseApplication, together with the elapsed realtime at that moment. Calls within a day add the
 * elapsed time since then to the stored answer, and a day later the server is asked again. When no
 * answer comes, the device clock is returned and the stored time stays -1.
 */
package com.elsavia.sdk.lib_app.net.ntp;

import static com.elsavia.sdk.lib_app.net.NetTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.elsavia.sdk.lib_common.BaseApplication;
import com.elsavia.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NtpUtilTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.shared();
    }

    @Test
    public void asksTheServerOnceADayAndCountsOnFromItsAnswer() {
        BaseApplication app = BaseApplication.getInstance();
        long before = System.currentTimeMillis();
        long ntp = NtpUtil.newInstance().getNtpTimeMillis();
        // The answer must be within 2 s of the wall clock read around the call.
        assertTrue(ntp >= before - 2000 && ntp <= System.currentTimeMillis() + 2000);
        assertEquals(ntp, app.getNtpTime());
        assertEquals(SystemClock.elapsedRealtime(), app.getBootTime());

        // within the day the saved answer is counted on, with no new request
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        // After Robolectric's clock moves 10 s, the result is exactly ntp + 10000, counted from
        // the stored answer.
        assertEquals(ntp + 10000, NtpUtil.newInstance().getNtpTimeMillis());

        // a day later the server is asked again
        ShadowSystemClock.advanceBy(Duration.ofHours(25));
        NtpUtil.newInstance().getNtpTimeMillis();
        assertEquals(SystemClock.elapsedRealtime(), app.getBootTime());
    }

    @Test
    public void withoutAnAnswerTheDeviceClockIsUsed() {
        // Nothing answers at port 0 on the loopback address, so the call falls back to the device
        // clock.
        SntpClient.setServer("127.0.0.1:0");
        long before = System.currentTimeMillis();
        long time = NtpUtil.newInstance().getNtpTimeMillis();
        assertTrue(time >= before && time <= System.currentTimeMillis());
        assertEquals(-1, BaseApplication.getInstance().getNtpTime());
    }

    @Test
    public void startSynchronisesFromTheServer() throws Exception {
        NtpUtil.newInstance().start();
        // start works in the background; await runs the looper until a positive time is stored.
        await(() -> BaseApplication.getInstance().getNtpTime() > 0);
        assertTrue(Math.abs(BaseApplication.getInstance().getNtpTime() - System.currentTimeMillis()) < 5000);
        NtpUtil.newInstance().stop();
    }
}
