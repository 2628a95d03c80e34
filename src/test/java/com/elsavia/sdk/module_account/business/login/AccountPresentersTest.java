/*
 * Runs the account presenters against the StubServer shared by the class and checks the codes they
 * report through NetTestSupport.Result, where "000000" is success. Tests sign in with
 * NetTestSupport.signIn or through AuthLoginPresenter and sign out with AccountManager.logout, so
 * the account state that requests use changes between calls. LoginView collects the login screen's
 * messages, so the login test can wait for each step in order. The protocol test publishes a page
 * on the stub server before downloading it.
 */
package com.elsavia.sdk.module_account.business.login;

import static com.elsavia.sdk.lib_app.net.NetTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elsavia.sdk.lib_app.ElsaViaSdk;
import com.elsavia.sdk.lib_app.account.AccountManager;
import com.elsavia.sdk.lib_app.net.NetTestSupport;
import com.elsavia.sdk.lib_app.net.NetTestSupport.Result;
import com.elsavia.sdk.lib_app.net.RequestUtils;
import com.elsavia.sdk.lib_app.net.domain.BaseResponseBiz;
import com.elsavia.sdk.lib_app.net.domain.LoginSuccessBeans;
import com.elsavia.sdk.lib_app.net.domain.ProtocolInformation;
import com.elsavia.sdk.module_account.domain.DownloadPathBean;
import com.elsavia.stub.Accounts;
import com.elsavia.stub.ProtocolModule;
import com.elsavia.stub.StubServer;
import com.iflytek.idata.config.AppConfig2;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AccountPresentersTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once before any test; every request in the class goes to this server.
        StubServer.shared();
    }

    @Test
    public void personInfoReadsAndSavesTheSignedInUser() throws Exception {
        // Made before signing in, yet the requests below carry the new session, so the session is
        // read when each request runs.
        PersonInfoPresenter presenter = new PersonInfoPresenter(RuntimeEnvironment.getApplication(), null);
        NetTestSupport.signIn("13900000030");
        Result<Object> saved = new Result<>();
        presenter.saveModifyInfo(new JSONObject().put("nickName", "Ann").put("job", "teacher"), saved);
        assertEquals("000000", saved.code());
        Result<Object> read = new Result<>();
        presenter.requestUserInfo(read);
        assertEquals("000000", read.code());

        // After logout the same presenter's read reports 999997 rather than 000000.
        AccountManager.getInstance().logout();
        Result<Object> signedOut = new Result<>();
        presenter.requestUserInfo(signedOut);
        assertEquals("999997", signedOut.code());
    }

    @Test
    public void feedbackIsSent() throws Exception {
        // This presenter gets a created Activity rather than the Application.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        FeedBackPresenter presenter = new FeedBackPresenter(activity, null);
        Result<Object> sent = new Result<>();
        presenter.postFeedBackProblem("The recorder hums", "13900000031", "", "ann@example.org", sent);
        assertEquals("000000", sent.code());
    }

    /** The login screen: what the presenter told it, in order. */
    static class LoginView implements IAuthLogin.View {
        /**
         * Presenter callbacks may land on another thread while next polls, hence the copy-on-write
         * list and the volatile fields.
         */
        final List<Object> told = new CopyOnWriteArrayList<>();
        volatile LoginSuccessBeans login;
        volatile ProtocolInformation links;

        @Override public void onTimerTick(long l) { }
        @Override public void onTimerFinish() { told.add("timer finished"); }
        @Override public void onLinkSuccess(ProtocolInformation beans) { links = beans; }
        @Override public void showProtocolDialog() { }
        @Override public void onVerifySuccess() { told.add("code sent"); }
        @Override public void onVerifyFailure(Throwable throwable, String message, String code) { told.add(code); }
        @Override public void onLoginSuccess(LoginSuccessBeans bean) { login = bean; }
        @Override public void onLoginFailure(Throwable e, String message) { told.add(message); }
        @Override public void setTvGetCodeState(boolean enable) { }
        @Override public void setTvLoginState(boolean enable) { }
        @Override public void jump2WelcomeActivity() { told.add("welcome"); }
        @Override public void jump2CloudActivateActivity() { told.add("cloud activate"); }

        /**
         * Waits until at least size messages have arrived and returns the last of those, so size
         * counts every message since the view was made: next(3) is the third.
         */
        Object next(int size) throws InterruptedException {
            await(() -> told.size() >= size);
            return told.get(size - 1);
        }
    }

    @Test
    public void authLoginKeepsTheSessionThenGoesOnByTheCloudSpace() throws Exception {
        String phone = "13900000032";
        LoginView view = new LoginView();
        AuthLoginPresenter presenter = new AuthLoginPresenter(RuntimeEnvironment.getApplication(), view);
        // "12" is no phone number, so the first message is code 100009 from onVerifyFailure.
        presenter.sendVerify("12");
        assertEquals("100009", view.next(1));
        presenter.sendVerify(phone);
        assertEquals("code sent", view.next(2));
        // A code that was never sent fails, and onLoginFailure adds the server's message.
        presenter.loginRequest(phone, "not-sent");
        assertEquals("验证码错误", view.next(3));
        assertFalse(presenter.isLogin());

        // Accounts.lastCode gives the code the stub issued to this phone; a first login goes on to
        // cloud activation.
        presenter.loginRequest(phone, Accounts.lastCode(phone));
        assertEquals("cloud activate", view.next(4));
        assertTrue(presenter.isLogin());
        // Login stores the token as the session id, and the user id both in AccountManager and in
        // AppConfig2.userUid.
        assertEquals(view.login.getToken(), AccountManager.getInstance().getmSid());
        assertEquals(view.login.getUserInfo().getUserId(), AccountManager.getInstance().getmUserid());
        assertEquals(view.login.getUserInfo().getUserId(), AppConfig2.userUid);

        Result<BaseResponseBiz> gift = new Result<>();
        // Claiming the cloud space gift changes where the next login leads.
        RequestUtils.getCloudSpaceGift(ElsaViaSdk.getInstance().getBaseUrl() + "ParrotRecorderAdaptService/v1/parrotActions", gift);
        assertEquals("000000", gift.code());
        presenter.sendVerify(phone);
        assertEquals("code sent", view.next(5));
        // finishTimer ends the countdown of the new code, reported as message 6.
        presenter.finishTimer();
        assertEquals("timer finished", view.next(6));
        presenter.loginRequest(phone, Accounts.lastCode(phone));
        // With the gift claimed, the second login goes to the welcome screen.
        assertEquals("welcome", view.next(7));
    }

    @Test
    public void simpleWebDownloadsTheProtocolPageOfItsType() throws Exception {
        String html = "<html><body>Privacy, version 2</body></html>";
        // Publishes a type 2 protocol page, version 2.0, with this HTML on the stub server.
        ProtocolModule.publish(2, "2.0", html);
        LoginView view = new LoginView();
        // requestLink fills view.links through onLinkSuccess; await polls until then.
        new AuthLoginPresenter(RuntimeEnvironment.getApplication(), view).requestLink("13900000033");
        await(() -> null != view.links);
        assertEquals(2, view.links.getProtocalInformations().get(0).getProtocalType());

        SimpleWebPresenter presenter = new SimpleWebPresenter(RuntimeEnvironment.getApplication(), null);
        Result<DownloadPathBean> page = new Result<>();
        // The page of type 2 is written to a local file whose path comes back in the result.
        presenter.downloadHtmlToLocalAndBackPath(2, page);
        assertEquals("000000", page.code());
        assertEquals(html, new String(Files.readAllBytes(Paths.get(page.data.getPath())), "UTF-8"));
        Result<DownloadPathBean> none = new Result<>();
        // Nothing is published for type 7, so the code is -1.
        presenter.downloadHtmlToLocalAndBackPath(7, none);
        assertEquals("-1", none.code());
    }
}
