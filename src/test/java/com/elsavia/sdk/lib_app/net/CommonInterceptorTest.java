package com.elsavia.sdk.lib_app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elsavia.sdk.lib_app.net.NetTestSupport.Result;
import com.elsavia.sdk.lib_app.net.domain.GetEmailSwitchBean;
import com.elsavia.sdk.lib_common.system.RequestTimeSyncUtil;
import com.elsavia.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonInterceptorTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.shared();
    }

    @Test
    public void aSkewedClockIsRefusedThenSetRightFromTheReplysDate() throws Exception {
        NetTestSupport.signIn("13900000010");
        // the request clock two days behind: X-UTCTime is off, the server refuses the request
        RequestTimeSyncUtil.getInstance().syncLocalTime(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        Result<GetEmailSwitchBean> refused = new Result<>();
        RequestUtils.getEmailSwitch(refused);
        assertEquals("time", refused.code());

        // the refusal's Date header has set the clock right again: signed with it, the next passes
        long localTime = RequestTimeSyncUtil.getInstance().getLocalTime();
        assertTrue(Math.abs(localTime - System.currentTimeMillis()) < 5000);
        Result<GetEmailSwitchBean> accepted = new Result<>();
        RequestUtils.getEmailSwitch(accepted);
        assertEquals("000000", accepted.code());
    }
}
