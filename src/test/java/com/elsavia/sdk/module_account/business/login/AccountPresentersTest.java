package com.elsavia.sdk.module_account.business.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.elsavia.sdk.lib_app.account.AccountManager;
import com.elsavia.sdk.lib_app.net.NetTestSupport;
import com.elsavia.sdk.lib_app.net.NetTestSupport.Result;
import com.elsavia.stub.StubServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountPresentersTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.shared();
    }

    @Test
    public void personInfoReadsAndSavesTheSignedInUser() throws Exception {
        PersonInfoPresenter presenter = new PersonInfoPresenter(RuntimeEnvironment.getApplication(), null);
        NetTestSupport.signIn("13900000030");
        Result<Object> saved = new Result<>();
        presenter.saveModifyInfo(new JSONObject().put("nickName", "Ann").put("job", "teacher"), saved);
        assertEquals("000000", saved.code());
        Result<Object> read = new Result<>();
        presenter.requestUserInfo(read);
        assertEquals("000000", read.code());

        AccountManager.getInstance().logout();
        Result<Object> signedOut = new Result<>();
        presenter.requestUserInfo(signedOut);
        assertEquals("999997", signedOut.code());
    }

    @Test
    public void feedbackIsSent() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        FeedBackPresenter presenter = new FeedBackPresenter(activity, null);
        Result<Object> sent = new Result<>();
        presenter.postFeedBackProblem("The recorder hums", "13900000031", "", "ann@example.org", sent);
        assertEquals("000000", sent.code());
    }
}
