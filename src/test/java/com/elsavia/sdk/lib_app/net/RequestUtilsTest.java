/*
 * Runs RequestUtils calls against the server that StubServer.shared() starts, and checks both the
 * replies and the state they leave behind. Each call reports to its own NetTestSupport.Result, and
 * code() runs the main looper until that observer has ended. Most tests first call signIn with a
 * phone no other test uses, which stores that user's id and token in AccountManager, so the later
 * calls run as that user. Reusing a phone would hit accounts that are already registered, as the
 * register test's "100013" shows. Codes for SMS and email come back through Accounts.lastCode once
 * a send has succeeded. The hot-word calls use plain Retrofit callbacks from into and read the
 * reply's JSON directly.
 */
package com.elsavia.sdk.lib_app.net;

import static com.elsavia.sdk.lib_app.net.NetTestSupport.await;
import static com.elsavia.sdk.lib_app.net.NetTestSupport.into;
import static com.elsavia.sdk.lib_app.net.NetTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elsavia.sdk.lib_app.ElsaViaSdk;
import com.elsavia.sdk.lib_app.account.AccountManager;
import com.elsavia.sdk.lib_app.account.RequstEngine;
import com.elsavia.sdk.lib_app.net.NetTestSupport.Result;
import com.elsavia.sdk.lib_app.net.domain.BaseResponseBiz;
import com.elsavia.sdk.lib_app.net.domain.CheckCloudSpaceBean;
import com.elsavia.sdk.lib_app.net.domain.CloudSpaceActivateStateBean;
import com.elsavia.sdk.lib_app.net.domain.FeatureList;
import com.elsavia.sdk.lib_app.net.domain.FeatureRegister;
import com.elsavia.sdk.lib_app.net.domain.GetEmailSwitchBean;
import com.elsavia.sdk.lib_app.net.domain.GetOfflineDataPostBean;
import com.elsavia.sdk.lib_app.net.domain.LoginPasswordPostBean;
import com.elsavia.sdk.lib_app.net.domain.OcrRecovery;
import com.elsavia.sdk.lib_app.net.domain.ResetPwdRegisterPostBean;
import com.elsavia.sdk.lib_app.net.domain.SendShareEmailPostBean;
import com.elsavia.stub.Accounts;
import com.elsavia.stub.ShareModule;
import com.elsavia.stub.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

/** RequestUtils' public calls, each through RetrofitEngine to the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class RequestUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Runs once before any test in the class, so every request below has a server at the SDK's
     * base url.
     */
    @BeforeClass
    public static void server() throws Exception {
        StubServer.shared();
    }

    /**
     * Each request needs a new Result, because a Result ends once and keeps that code. T is taken
     * from the variable the result is assigned to, so call sites need no type arguments.
     */
    private static <T> Result<T> result() {
        return new Result<>();
    }

    /**
     * Sends a code for action to phone and fails the test unless the send ends with "000000". It
     * then returns the last code Accounts recorded for that phone, so callers can pass it straight
     * into register or resetPasswd.
     */
    private static String sendCode(String action, String phone) throws InterruptedException {
        Result<BaseResponseBiz> sent = result();
        RequestUtils.send(action, phone, sent);
        assertEquals("000000", sent.code());
        return Accounts.lastCode(phone);
    }

    /**
     * Builds the one body type that both register and resetPasswd take: the account, the SMS code
     * and the password to set.
     */
    private static ResetPwdRegisterPostBean account(String phone, String code, String password) {
        ResetPwdRegisterPostBean bean = new ResetPwdRegisterPostBean();
        bean.setUserAccount(phone);
        bean.setSmsCaptcha(code);
        bean.setPassword(password);
        return bean;
    }

    /**
     * Logs in with a password and returns the reply's code. The phone and 32-character token
     * checks run only on "000000", so a refused login such as "100012" is returned without them.
     */
    private static String passwordLogin(String phone, String password) throws InterruptedException {
        LoginPasswordPostBean bean = new LoginPasswordPostBean();
        bean.setUserAccount(phone);
        bean.setPassword(password);
        Result<com.elsavia.sdk.lib_app.net.domain.LoginBean> login = result();
        RequestUtils.login(bean, login);
        // A second call to code() returns at once, because done stays true after the first end.
        if ("000000".equals(login.code())) {
            assertEquals(phone, login.data.getUserInfo().getPhone());
            assertEquals(32, login.data.getToken().length());
        }
        return login.code();
    }

    /**
     * Walks through one account: registering with a code that was never sent, registering for
     * real, trying to register again, then resetting the password.
     */
    @Test
    public void registersThenResetsThePasswordItLogsInWith() throws Exception {
        String phone = "13900000001";
        Result<BaseResponseBiz> wrongCode = result();
        // "not-sent" was never issued by the server, so this register is refused with "300002" and
        // no account exists yet.
        RequestUtils.register(account(phone, "not-sent", "first"), wrongCode);
        assertEquals("300002", wrongCode.code());

        Result<BaseResponseBiz> register = result();
        RequestUtils.register(account(phone, sendCode("regist", phone), "first"), register);
        assertEquals("000000", register.code());
        Result<BaseResponseBiz> again = result();
        // A fresh, valid code does not allow a second registration: the phone is taken, the reply
        // is "100013", and the password "other" is never stored, which the login with "first" then
        // confirms.
        RequestUtils.register(account(phone, sendCode("regist", phone), "other"), again);
        assertEquals("100013", again.code());
        assertEquals("000000", passwordLogin(phone, "first"));

        Result<BaseResponseBiz> reset = result();
        // The reset needs a code sent for "changePassword", not "regist". Afterwards the old
        // password fails with "100012" and only "second" logs in.
        RequestUtils.resetPasswd(account(phone, sendCode("changePassword", phone), "second"), reset);
        assertEquals("000000", reset.code());
        assertEquals("100012", passwordLogin(phone, "first"));
        assertEquals("000000", passwordLogin(phone, "second"));
    }

    @Test
    public void tokenAndUserInfoFollowTheSession() throws Exception {
        // Everything up to the logout runs with the token that signIn stored.
        JsonObject biz = signIn("13900000002");
        Result<com.elsavia.sdk.lib_app.net.domain.TokenValidBean> token = result();
        RequestUtils.checkTokenValid(token);
        assertEquals("000000", token.code());
        assertTrue(token.data.isSuccess());

        Result<com.elsavia.sdk.lib_app.net.domain.QueryUserInfoBean> modify = result();
        // JSONObject.put returns the same object, so the chained call passes a body that holds
        // just nickName.
        RequestUtils.modidyUserInfo(new JSONObject().put("nickName", "Ann"), modify);
        assertEquals("000000", modify.code());
        Result<com.elsavia.sdk.lib_app.net.domain.QueryUserInfoBean> info = result();
        RequestUtils.requsetUserInfo(info);
        assertEquals("000000", info.code());
        assertEquals("Ann", info.data.getNickName());
        // The user info belongs to the account signIn created: its userId matches the one in the
        // sign-in reply.
        assertEquals(biz.getAsJsonObject("userInfo").get("userId").getAsString(), info.data.getUserId());

        // After AccountManager's logout, both the token check and the info read end with "999997",
        // not with data.
        AccountManager.getInstance().logout();
        Result<com.elsavia.sdk.lib_app.net.domain.TokenValidBean> expired = result();
        RequestUtils.checkTokenValid(expired);
        assertEquals("999997", expired.code());
        Result<com.elsavia.sdk.lib_app.net.domain.QueryUserInfoBean> noInfo = result();
        RequestUtils.requsetUserInfo(noInfo);
        assertEquals("999997", noInfo.code());
    }

    /**
     * Binding an email needs the code sent to that address. The switch value "1" must read back as
     * EMAIL_SWITCH_ON, together with the bound address.
     */
    @Test
    public void bindsAnEmailAndSwitchesItsMailOn() throws Exception {
        signIn("13900000003");
        String email = "ann@example.org";
        Result<BaseResponseBiz> sent = result();
        RequestUtils.sendEmailCode(email, sent);
        assertEquals("000000", sent.code());
        Result<BaseResponseBiz> bind = result();
        RequestUtils.accountBinding(email, Accounts.lastCode(email), bind);
        assertEquals("000000", bind.code());
        Result<BaseResponseBiz> on = result();
        RequestUtils.updateEmailSwitch("1", on);
        assertEquals("000000", on.code());

        Result<GetEmailSwitchBean> state = result();
        RequestUtils.getEmailSwitch(state);
        assertEquals("000000", state.code());
        assertEquals(email, state.data.getEmail());
        assertEquals(GetEmailSwitchBean.EMAIL_SWITCH_ON, state.data.getEmailSwitch());

        Result<BaseResponseBiz> unbind = result();
        RequestUtils.accountUnbinding(unbind);
        assertEquals("000000", unbind.code());
        Result<GetEmailSwitchBean> after = result();
        RequestUtils.getEmailSwitch(after);
        // Only waits for the reply, without checking its code. After unbinding, the reply must say
        // that no email is held.
        after.code();
        assertEquals(GetEmailSwitchBean.IS_HAVE_EMAIL_FALSE, after.data.getIsHaveEmail());
    }

    /**
     * Registers a voiceprint from a raw sample file, then checks listing, renaming, reading, the
     * empty-id case and deleting.
     */
    @Test
    public void registersUpdatesListsAndDeletesVoiceprints() throws Exception {
        signIn("13900000004");
        File voice = folder.newFile("voice.pcm");
        byte[] pcm = new byte[3200];
        // Sets only the odd indices 1, 3, 5 and so on to 40·sin(i/10), truncated to a byte; every
        // even byte stays 0. For example, i = 10 gives pcm[11] = 33.
        for (int i = 0; i < pcm.length; i += 2) {
            pcm[i + 1] = (byte) (40 * Math.sin(i / 10.0));
        }
        Files.write(voice.toPath(), pcm);

        Result<FeatureRegister> register = result();
        RequestUtils.featureRegisterByFilepath("Ann", voice.getPath(), register);
        assertEquals("000000", register.code());
        Result<FeatureList> list = result();
        RequestUtils.featureList(list);
        list.code();
        // This account has exactly one voiceprint: the one register returned, under the role name
        // "Ann".
        assertEquals(1, list.data.getFeatureInfos().size());
        String id = list.data.getFeatureInfos().get(0).getFeatureId();
        assertEquals(register.data.getFeatureId(), id);
        assertEquals("Ann", list.data.getFeatureInfos().get(0).getRoleName());

        Result<com.elsavia.sdk.lib_app.net.domain.FeatureUpdate> update = result();
        // An update by id with a new role name and the same file; featureGet then reads "Bob" for
        // that id.
        RequestUtils.featureUpdateByFilepath("Bob", id, voice.getPath(), update);
        assertEquals("000000", update.code());
        Result<com.elsavia.sdk.lib_app.net.domain.FeatureGet> get = result();
        RequestUtils.featureGet(id, get);
        assertEquals("000000", get.code());
        assertEquals("Bob", get.data.getRoleName());
        Result<com.elsavia.sdk.lib_app.net.domain.FeatureGet> noId = result();
        RequestUtils.featureGet("", noId);
        // Reads the field directly, not through code(), so nothing is awaited. The assertion
        // passes only if featureGet("") has already ended the Result, with "-1", by the time it
        // returns.
        assertEquals("-1", noId.code);

        Result<BaseResponseBiz> delete = result();
        // Deletes by a list of ids; a later get of the same id ends with "410002".
        RequestUtils.featureDelete(Collections.singletonList(id), delete);
        assertEquals("000000", delete.code());
        Result<com.elsavia.sdk.lib_app.net.domain.FeatureGet> gone = result();
        RequestUtils.featureGet(id, gone);
        assertEquals("410002", gone.code());
    }

    /**
     * Before the gift, the space check ends with "300007" and the activation state is 0. After one
     * gift, both report an open space.
     */
    @Test
    public void theCloudSpaceOpensWithItsOneGift() throws Exception {
        signIn("13900000005");
        Result<CheckCloudSpaceBean> closed = result();
        RequestUtils.checkCloudSpace(closed);
        assertEquals("300007", closed.code());
        Result<CloudSpaceActivateStateBean> before = result();
        RequestUtils.checkCloudSpaceActivateState(before);
        before.code();
        assertEquals(0, before.data.isActive());

        // The gift call takes a full url, made here from the SDK base url and the parrotActions
        // path.
        String giftUrl = ElsaViaSdk.getInstance().getBaseUrl() + "ParrotRecorderAdaptService/v1/parrotActions";
        Result<BaseResponseBiz> gift = result();
        RequestUtils.getCloudSpaceGift(giftUrl, gift);
        assertEquals("000000", gift.code());
        Result<BaseResponseBiz> twice = result();
        RequestUtils.getCloudSpaceGift(giftUrl, twice);
        // The gift is given once per account: a second request ends with "500005".
        assertEquals("500005", twice.code());

        Result<CheckCloudSpaceBean> open = result();
        RequestUtils.checkCloudSpace(open);
        assertEquals("000000", open.code());
        // 1L << 30 is 1073741824 bytes, the total space the opened account must report.
        assertEquals(1L << 30, open.data.getTotalSpace());
        Result<CloudSpaceActivateStateBean> after = result();
        RequestUtils.checkCloudSpaceActivateState(after);
        after.code();
        assertEquals(1, after.data.isActive());
    }

    /**
     * Creates two hot-word lists, clears one by its id and checks that the other is kept.
     */
    @Test
    public void keepsQueriesAndClearsHotWordLists() throws Exception {
        signIn("13900000006");
        AtomicReference<Object> created = new AtomicReference<>();
        // In the JSON the V2 words are separated by \r\n, escaped once more inside the Java
        // literal. Of the three words, "Elsavia" appears twice, and the asserted count of 2 shows
        // that the duplicate is counted once.
        RequestUtils.createHotWordsV2("{\"hotWords\":\"Elsavia\\r\\nrecorder\\r\\nElsavia\"}", into(created));
        await(() -> created.get() != null);
        // into stores either the body or the Throwable, so if the call failed this cast fails the
        // test with a ClassCastException.
        JsonObject list = ((JsonObject) created.get()).getAsJsonObject("data");
        assertEquals(2, list.get("count").getAsInt());

        AtomicReference<Object> older = new AtomicReference<>();
        // The older call takes words separated by commas: "a,b,c" gives a count of 3.
        RequestUtils.createHotWords("{\"hotWords\":\"a,b,c\"}", into(older));
        await(() -> older.get() != null);
        assertEquals(3, ((JsonObject) older.get()).getAsJsonObject("data").get("count").getAsInt());

        AtomicReference<Object> cleared = new AtomicReference<>();
        // Clears only the V2 list, by the hotWordId it returned. The query then holds one list,
        // the older one, with its words joined by \r\n instead of commas.
        RequestUtils.clearHotWords(list.get("hotWordId").getAsString(), into(cleared));
        await(() -> cleared.get() != null);
        AtomicReference<Object> queried = new AtomicReference<>();
        RequestUtils.queryHotWords(into(queried));
        await(() -> queried.get() != null);
        JsonArray lists = ((JsonObject) queried.get()).getAsJsonArray("data");
        assertEquals(1, lists.size());
        assertEquals("a\r\nb\r\nc", lists.get(0).getAsJsonObject().get("hotWords").getAsString());
    }

    @Test
    public void sendsFeedbackAndAudioFeedback() throws Exception {
        signIn("13900000007");
        // postFeedBackProblem needs an Activity, which Robolectric builds here with create().
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        Result<BaseResponseBiz> feedback = result();
        RequestUtils.postFeedBackProblem(activity, feedback, "", "13900000007", "ann@example.org", "The light stays red");
        assertEquals("000000", feedback.code());
        Result<BaseResponseBiz> empty = result();
        // Empty contact fields and text that is a single space end with "000001". The filled-in
        // report above ends with "000000".
        RequestUtils.postFeedBackProblem(activity, empty, "", "", "", " ");
        assertEquals("000001", empty.code());

        Result<com.elsavia.sdk.lib_app.net.domain.PlayerFeedBackBean> kinds = result();
        RequestUtils.feedBackList(kinds);
        assertEquals("000000", kinds.code());
        // The kinds from feedBackList must include "noise", the type that audioFeedback accepts
        // next. A type such as "colour" ends with "000001".
        assertTrue(kinds.data.getConfigValue().contains("noise"));
        Result<BaseResponseBiz> audio = result();
        RequestUtils.audioFeedback("{\"type\":\"noise\",\"fileId\":\"f1\"}", audio);
        assertEquals("000000", audio.code());
        Result<BaseResponseBiz> unknown = result();
        RequestUtils.audioFeedback("{\"type\":\"colour\"}", unknown);
        assertEquals("000001", unknown.code());
    }

    /** Mails the share url to email as an app does, through RequstEngine; the reply's code. */
    private static String shareEmail(String email, String url) throws InterruptedException {
        SendShareEmailPostBean bean = new SendShareEmailPostBean();
        bean.setEmail(email);
        bean.setUrl(url);
        Result<BaseResponseBiz> sent = result();
        // Goes through RequstEngine instead of RequestUtils. Result is a CustomObserver, so code()
        // waits in the same way.
        RequstEngine.getInstance().sendShareEmail(bean, sent);
        return sent.code();
    }

    /**
     * Builds a share url and mails it, then reads images, then asks for an offline language pack.
     */
    @Test
    public void sharesByQrUrlAndEmailRecognisesImagesAndAsksForOfflinePacks() throws Exception {
        signIn("13900000008");
        Result<com.elsavia.sdk.lib_app.net.domain.QrCodeUrl> qr = result();
        // A QR url for two object ids reports a fileCount of 2. The url it returns is the one that
        // may be mailed.
        RequestUtils.qrCodeUrl(Arrays.asList("obj-1", "obj-2"), "1", "", qr);
        assertEquals("000000", qr.code());
        assertEquals(2, qr.data.getFileCount());
        String email = "bob@example.org";
        assertEquals("000000", shareEmail(email, qr.data.getUrl()));
        // ShareModule must hold exactly one mail for that address, carrying the url unchanged.
        assertEquals(Collections.singletonList(qr.data.getUrl()), ShareModule.mailsTo(email));
        // An address without a domain, a url with an extra character, and a QR request for an
        // empty list all end with "000001".
        assertEquals("000001", shareEmail("bob", qr.data.getUrl()));
        assertEquals("000001", shareEmail(email, qr.data.getUrl() + "x"));
        Result<com.elsavia.sdk.lib_app.net.domain.QrCodeUrl> none = result();
        RequestUtils.qrCodeUrl(Collections.emptyList(), "1", "", none);
        assertEquals("000001", none.code());

        Result<com.elsavia.sdk.lib_app.net.domain.GetOCRUrlBean> ocrUrl = result();
        RequestUtils.getOcrUrl("text", ocrUrl);
        assertEquals("000000", ocrUrl.code());
        assertEquals("text", ocrUrl.data.getType());
        File page = folder.newFile("page 1.png");
        // A 400×100 grayscale PNG holding the word "Meeting" in black 48-point sans serif on
        // white, with its baseline at y = 70. The recognised text must be exactly that word, and
        // the width 400.
        BufferedImage picture = new BufferedImage(400, 100, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D pen = picture.createGraphics();
        pen.setColor(Color.WHITE);
        pen.fillRect(0, 0, 400, 100);
        pen.setColor(Color.BLACK);
        pen.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 48));
        pen.drawString("Meeting", 20, 70);
        ImageIO.write(picture, "png", page);
        Result<com.elsavia.sdk.lib_app.net.domain.OCRBean> ocr = result();
        RequestUtils.recognizeJson(ElsaViaSdk.getInstance().getBaseUrl() + "ocr/recognizeJson", page, ocr);
        assertEquals("000000", ocr.code());
        // The space in "page 1.png" must come back unchanged as the reply's file name.
        assertEquals("page 1.png", ocr.data.getFileName());
        assertEquals(400, ocr.data.getWidth());
        assertEquals("Meeting", ocr.data.getText());
        Result<com.elsavia.sdk.lib_app.net.domain.OCRBean> byUrl = result();
        // The same PNG is sent to ocrByUrl as Base64 inside a JSON body; only the reply's code is
        // checked.
        String image = java.util.Base64.getEncoder().encodeToString(Files.readAllBytes(page.toPath()));
        RequestUtils.ocrByUrl(ElsaViaSdk.getInstance().getBaseUrl() + "ocr/recognize", "{\"image\":\"" + image + "\"}", byUrl);
        assertEquals("000000", byUrl.code());
        Result<OcrRecovery> recovery = result();
        // The recovery call returns the fileData it was sent, "line one".
        RequestUtils.ocrRecoveryByUrl(ElsaViaSdk.getInstance().getBaseUrl() + "ocr/recovery", "{\"fileData\":\"line one\"}", recovery);
        recovery.code();
        assertEquals("line one", recovery.data.getFileData());

        // Asks for the "cn" pack with versions 2 and 3; the reply must carry smallVersion "3".
        GetOfflineDataPostBean pack = new GetOfflineDataPostBean();
        pack.setLanguage("cn");
        pack.setBigVersion("2");
        pack.setSmallVersion("3");
        Result<com.elsavia.sdk.lib_app.net.domain.GetOfflineData> offline = result();
        RequestUtils.getOfflineData(pack, offline);
        assertEquals("000000", offline.code());
        assertEquals("3", offline.data.getSmallVersion());
    }
}
