package com.elsavia.sdk.lib_app.net;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elsavia.sdk.lib_app.account.AccountManager;
import com.elsavia.sdk.lib_app.account.RequstEngine;
import com.elsavia.stub.Accounts;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** What the network tests share: waiting for answers the main looper delivers, signing in. */
public final class NetTestSupport {

    private NetTestSupport() {
    }

    /** Runs the main looper until done holds, at most 20 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** An observer that keeps how a request ended: the data, or the code it failed with. */
    public static final class Result<T> extends CustomObserver<T> {
        public volatile boolean done;
        public volatile T data;
        /** "000000" on success, else the failure's code; "time"/"device" for those two errors. */
        public volatile String code;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            end("000000");
        }

        @Override
        public void onFailure(Throwable e, String errorMsg, String code) {
            end(code);
        }

        @Override
        public void onTimeError(Throwable e, String errorMsg, String code) {
            end("time");
        }

        @Override
        public void onDeviceCheckError(Throwable e, String errorMsg, String code) {
            end("device");
        }

        private void end(String code) {
            this.code = code;
            done = true;
        }

        /** Waits for the end and returns its code. */
        public String code() throws InterruptedException {
            await(() -> done);
            return code;
        }
    }

    /** A Retrofit callback that keeps the reply's JSON. */
    public static Callback<JsonObject> into(AtomicReference<Object> reply) {
        return new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                reply.set(response.body());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                reply.set(t);
            }
        };
    }

    /**
     * Signs phone in with an SMS code, as the app does through RequstEngine's binder-side calls,
     * and stores the account the reply names.
     */
    public static JsonObject signIn(String phone) throws InterruptedException {
        AtomicReference<Object> sent = new AtomicReference<>();
        RequstEngine.getInstance().send4Aidl(phone, into(sent));
        await(() -> sent.get() != null);
        AtomicReference<Object> reply = new AtomicReference<>();
        RequstEngine.getInstance().login4Aidl("1", phone, Accounts.lastCode(phone), into(reply));
        await(() -> reply.get() != null);
        JsonObject biz = ((JsonObject) reply.get()).getAsJsonObject("biz");
        AccountManager.getInstance().saveUserInfo(biz.getAsJsonObject("userInfo").get("userId").getAsString(),
                biz.get("token").getAsString(), phone);
        return biz;
    }
}
