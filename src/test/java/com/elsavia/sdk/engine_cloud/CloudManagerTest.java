/*
 * Checks through the stub server how the cloud state a device reports follows sign-in and the
 * cloud space gift. Logged out it answers an error, signed in it answers state 0, and after a
 * successful gift request it answers state 1. Each check goes through cloudState, which turns
 * either callback into a string the test can compare.
 */
package com.elsavia.sdk.engine_cloud;

import static com.elsavia.sdk.lib_app.net.NetTestSupport.await;
import static org.junit.Assert.assertEquals;

import com.elsavia.sdk.lib_app.ElsaViaSdk;
import com.elsavia.sdk.lib_app.account.AccountManager;
import com.elsavia.sdk.lib_app.net.NetTestSupport;
import com.elsavia.sdk.lib_app.net.RequestUtils;
import com.elsavia.sdk.lib_app.net.domain.BaseResponseBiz;
import com.elsavia.sdk.lib_common.interfaces.IActionListener;
import com.elsavia.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CloudManagerTest {

    @BeforeClass
    public static void server() throws Exception {
        // Starts the shared stub server once for the class, before any test sends a request.
        StubServer.shared();
    }

    /** What checkCloudState answers: "state N" or "error CODE". */
    private static String cloudState() throws Exception {
        // Filled by whichever callback runs first, so the wait below also ends when an error comes
        // back.
        AtomicReference<String> answer = new AtomicReference<>();
        CloudManager.getInstance().checkCloudState(RuntimeEnvironment.getApplication(), new IActionListener<Integer>() {
            @Override
            public void onResult(Integer state) {
                answer.set("state " + state);
            }

            @Override
            public void onError(int errorCode, String errorDescription) {
                answer.set("error " + errorCode);
            }
        });
        // Blocks until either onResult or onError has set the answer.
        await(() -> null != answer.get());
        return answer.get();
    }

    @Test
    public void theCloudSpaceIsActiveOnTheDeviceOnceItsGiftIsTaken() throws Exception {
        // Logging out first makes the error case independent of any account an earlier test left
        // signed in.
        AccountManager.getInstance().logout();
        assertEquals("error 500002", cloudState());

        NetTestSupport.signIn("13900000301");
        assertEquals("state 0", cloudState());
        NetTestSupport.Result<BaseResponseBiz> gift = new NetTestSupport.Result<>();
        // The gift request goes to the base URL plus this service path, and its result code is
        // read from the Result holder.
        RequestUtils.getCloudSpaceGift(ElsaViaSdk.getInstance().getBaseUrl() + "ParrotRecorderAdaptService/v1/parrotActions", gift);
        assertEquals("000000", gift.code());
        // The same query that answered state 0 now answers state 1, so the gift request is what
        // changed it.
        assertEquals("state 1", cloudState());
    }
}
