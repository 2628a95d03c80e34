/*
 * Tests the VIP presenters against the shared StubServer. It checks the cloud-space activation
 * state before and after the gift is claimed, the size text from getByteUnit, and the hardware VIP
 * request with and without a session. Answers come through view callbacks or NetTestSupport.Result
 * and are awaited before checking.
 */
package com.elsavia.sdk.module_account.business.vip;

import static com.elsavia.sdk.lib_app.net.NetTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.elsavia.sdk.lib_app.ElsaViaSdk;
import com.elsavia.sdk.lib_app.account.AccountManager;
import com.elsavia.sdk.lib_app.net.NetTestSupport;
import com.elsavia.sdk.lib_app.net.NetTestSupport.Result;
import com.elsavia.sdk.lib_app.net.RequestUtils;
import com.elsavia.sdk.lib_app.net.domain.BaseResponseBiz;
import com.elsavia.sdk.lib_app.net.domain.CheckCloudSpaceBean;
import com.elsavia.sdk.lib_app.net.domain.Validity;
import com.elsavia.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class VipPresentersTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.shared();
    }

    /**
     * Builds a fresh presenter each call, whose view records which of its two callbacks ran; waits
     * for one and returns "activated" or "not activated".
     */
    private static String activation() throws InterruptedException {
        AtomicReference<String> state = new AtomicReference<>();
        MyVipAccountPresenter presenter = new MyVipAccountPresenter(new MyVipAccountVP.View() {
            @Override
            public void checkCloudSpaceActivateStateActivated() {
                state.set("activated");
            }

            @Override
            public void checkCloudSpaceActivateStateNotActivated() {
                state.set("not activated");
            }
        });
        Context context = RuntimeEnvironment.getApplication();
        presenter.checkCloudSpaceActivateState(context);
        await(() -> state.get() != null);
        return state.get();
    }

    @Test
    public void myVipAccountFollowsTheCloudSpaceGift() throws Exception {
        // This phone signs in without the gift, so the state starts as not activated.
        NetTestSupport.signIn("13900000020");
        assertEquals("not activated", activation());
        Result<BaseResponseBiz> gift = new Result<>();
        // Claiming the gift through the parrotActions endpoint flips the state to activated.
        RequestUtils.getCloudSpaceGift(ElsaViaSdk.getInstance().getBaseUrl() + "ParrotRecorderAdaptService/v1/parrotActions", gift);
        assertEquals("000000", gift.code());
        assertEquals("activated", activation());

        // A null view is enough here, since checkCloudSpace reports through its Result.
        MyVipAccountPresenter presenter = new MyVipAccountPresenter(null);
        Result<CheckCloudSpaceBean> space = new Result<>();
        presenter.checkCloudSpace(space);
        assertEquals("000000", space.code());
        // The total space after the gift prints as 1G.
        assertEquals("1G", presenter.getByteUnit(space.data.getTotalSpace()));
    }

    @Test
    public void byteUnitsRoundToTwoPlacesAndDropTrailingZeros() {
        MyVipAccountPresenter presenter = new MyVipAccountPresenter(null);
        // 1610612736 bytes is 1.5 × 1024^3, printed 1.5G; 1024^4 bytes prints 1T and 5 × 1024^2
        // prints 5M.
        assertEquals("1.5G", presenter.getByteUnit(1610612736));
        assertEquals("1T", presenter.getByteUnit(1099511627776d));
        assertEquals("5M", presenter.getByteUnit(5242880));
        // Kilobytes come out whole: 1536 bytes, 1.5 K, prints 2K and 100 bytes prints 1K.
        assertEquals("2K", presenter.getByteUnit(1536));
        assertEquals("1K", presenter.getByteUnit(100));
        // Zero prints "0" with no unit.
        assertEquals("0", presenter.getByteUnit(0));
    }

    @Test
    public void theHardwareVipIsUnpaidAndNeedsASession() throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        // Records the Validity on success or the error message on failure.
        VipHardwareVP.VipHardwareView view = new VipHardwareVP.VipHardwareView() {
            @Override
            public void requestSuccess(Validity validity) {
                answer.set(validity);
            }

            @Override
            public void requestError(String errorMessage) {
                answer.set(errorMessage);
            }
        };
        NetTestSupport.signIn("13900000021");
        new VipHardwarePresenterImpl(RuntimeEnvironment.getApplication(), view).request();
        await(() -> answer.get() != null);
        // A newly signed-in account is not VIP and has 0 valid days.
        assertFalse(((Validity) answer.get()).isVip());
        assertEquals(0, ((Validity) answer.get()).getValidDays());

        AccountManager.getInstance().logout();
        // Cleared so await waits for the reply to the next request.
        answer.set(null);
        new VipHardwarePresenterImpl(RuntimeEnvironment.getApplication(), view).request();
        await(() -> answer.get() != null);
        // Without a session the view gets an error message instead of a Validity.
        assertEquals("会话ID错误", answer.get());

        MyVipAccountPresenter presenter = new MyVipAccountPresenter(null);
        Result<Validity> validity = new Result<>();
        // requestValite without a session reports 999997 rather than 000000.
        presenter.requestValite(validity);
        assertEquals("999997", validity.code());
    }
}
