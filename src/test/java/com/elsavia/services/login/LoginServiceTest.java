/*
 * Tests the login service binder against the stub server. send asks for an SMS code and login
 * signs in, and each turns its binder callback into a blocking value. The tests check two things:
 * a right code signs in and exposes the account fields until logout, and a wrong code or password
 * leaves the user signed out without using up the code.
 */
package com.elsavia.services.login;

import static com.elsavia.sdk.lib_app.net.NetTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elsavia.services.ServiceTestSupport;
import com.elsavia.stub.Accounts;
import com.elsavia.stub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {

    private ILogin login;

    @BeforeClass
    public static void server() throws Exception {
        StubServer.shared();
    }

    @Before
    public void bind() throws Exception {
        // Rebound before each test, so every test starts from a fresh service proxy.
        login = ILogin.Stub.asInterface(ServiceTestSupport.bind("com.elsavia.services.login.ILogin"));
    }

    private String send(String phone) throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        login.send(phone, new ILoginSendCallback.Stub() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Success stores the response code and failure the error text, so the caller
                // compares either as one string.
                answer.set(response.getCode());
            }

            @Override
            public void onFailure(String error) {
                answer.set(error);
            }
        });
        await(() -> answer.get() != null);
        return answer.get();
    }

    private LoginBean login(String type, String phone, String codeOrPassword) throws Exception {
        // This is typed Object because onFailure stores a String; a failed login then makes the
        // cast below throw, and the test errors out.
        AtomicReference<Object> answer = new AtomicReference<>();
        login.login(type, phone, codeOrPassword, new ILoginLoginCallback.Stub() {
            @Override
            public void onSuccess(LoginBean bean) {
                answer.set(bean);
            }

            @Override
            public void onFailure(String error) {
                answer.set(error);
            }
        });
        await(() -> answer.get() != null);
        return (LoginBean) answer.get();
    }

    @Test
    public void logsInWithTheSmsCodeAndKeepsTheAccount() throws Exception {
        String phone = "13700000001";
        // 000000 is the answer both for a code sent and for a successful login.
        assertEquals("000000", send(phone));
        // Type 1 signs in with the code the stub accounts recorded for this phone.
        LoginBean bean = login("1", phone, Accounts.lastCode(phone));
        assertEquals("000000", bean.getCode());

        assertTrue(login.isLogin());
        assertEquals(bean.getBiz().getUserInfo().getUserId(), login.getUserid());
        assertEquals(bean.getBiz().getToken(), login.getSid());
        assertEquals(phone, login.getUsername());

        assertTrue(login.logout(0));
        assertFalse(login.isLogin());
    }

    @Test
    public void aWrongCodeOrPasswordLeavesTheUserSignedOut() throws Exception {
        String phone = "13700000002";
        assertEquals("000000", send(phone));
        String code = Accounts.lastCode(phone);
        // Adds one to the real code, wrapping within six digits: 123456 becomes 123457, and 999999
        // becomes 000000.
        String wrong = String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
        assertEquals("300002", login("1", phone, wrong).getCode());
        assertFalse(login.isLogin());
        // the code was not used up by the wrong try; a number with no password can't use one
        assertEquals("100006", login("2", phone, "secret").getCode());
        assertEquals("000000", login("1", phone, code).getCode());
        assertTrue(login.isLogin());
    }
}
