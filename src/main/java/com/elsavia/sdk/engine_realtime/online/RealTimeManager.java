/*
 * Runs a single realtime recognition session over an OkHttp WebSocket: it streams raw audio bytes
 * out, parses JSON text replies and reports session ids, results and finish codes to one
 * IWebSocketRecognitionListener. A WebSocketStatus field, written by the public calls and by the
 * socket callbacks, gates what happens: audio is sent only while it is runing, and start() only
 * connects from getUrling. When a close or failure is abnormal, the callbacks reconnect through
 * restart() up to MAX_RETRY_COUNT times, unless mNeedQuit was set by stop, abort or destroy. A
 * separate optional thread pings a host in a loop for logging while isStart holds.
 */
package com.elsavia.sdk.engine_realtime.online;

import android.text.TextUtils;

import com.elsavia.sdk.engine_realtime.IWebSocketRecognitionListener;
import com.elsavia.sdk.engine_realtime.online.interfaces.IRealtimeWebSocket;
import com.elsavia.sdk.lib_common.system.NetWorkUtil;
import com.elsavia.sdk.lib_common.system.RequestTimeSyncUtil;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 核心引擎
 */

public class RealTimeManager implements IRealtimeWebSocket {
    private final String TAG = "RealTimeManager";

    /**
     * Created lazily by getInstance with no locking, so every caller shares one session, URL,
     * listener and retry count.
     */
    private static RealTimeManager instance;

    /**
     * Held by clearListener and notifyOnFinishCode, so a finish code is not delivered to a
     * listener while it is being cleared.
     */
    private final Object mLock = new Object();

    private RealTimeManager() {
    }

    public static RealTimeManager getInstance() {
        if (instance == null) {
            instance = new RealTimeManager();
        }
        return instance;
    }


    /**
     * Null until the first createWebSocket; putRecordData, stopRecognize and abortRecognize all
     * act on whichever socket was stored last.
     */
    private WebSocket mWebSocket;
    private String mUrl;
    /**
     * 是否需要退出，标记的是本次引擎的操作流程，最终的目标是退出
     */
    private boolean mNeedQuit = false;

    /**
     * Checked for null before each use, because destroy clears it while socket callbacks may still
     * arrive.
     */
    private IWebSocketRecognitionListener mListener;
    //引擎连接状态
    private WebSocketStatus mWebSocketStatus = WebSocketStatus.closed;
    /**
     * Raised by restart(); reset to 0 by start() and by any result of type transcript or
     * translate, so the limit counts failures since the last useful result.
     */
    private int mRetryTimes = 0;//重试次数
    private final int MAX_RETRY_COUNT = 3;//最大重试次数
    /**
     * Parsed with Locale.ENGLISH, so the weekday and month names in the server date must be
     * English abbreviations.
     */
    private final String TIME_FORMAT = "EEE, d MMM yyyy HH:mm:ss z";
    private final int CODE_1000 = 1000;//正常关闭流程:响应关闭请求
    private final int CODE_NET = 1006;//断网或健康检测失败


    public WebSocketStatus getWebSocketStatus() {
        return mWebSocketStatus;
    }

    /**
     * Called from the caller's thread and from OkHttp's WebSocket callback thread.
     */
    public synchronized void setWebSocketStatus(WebSocketStatus webSocketStatus) {
        mWebSocketStatus = webSocketStatus;
    }

    /**
     * 设置引擎链接地址
     * 注意这里不对是否合法进行校验
     */
    public void setUrl(String url) {
        mUrl = url;
    }

    public void setListener(IWebSocketRecognitionListener listener) {
        mListener = listener;
    }

    @Override
    public boolean isWorkStatus() {
        DebugLog.d(TAG, "isWorkStatus WebSocketStatus:" + getWebSocketStatus());
        // Only runing counts as working; starting, closeing and the others all return false.
        return mWebSocketStatus == WebSocketStatus.runing ? true : false;
    }

    @Override
    public void putRecordData(byte[] data) {
        // Audio is sent only while the status is runing, so audio before the first open is dropped,
        // and so is audio sent while the status is anything else, such as during a restart.
        if (mWebSocket == null) return;
        if (getWebSocketStatus() == WebSocketStatus.runing) {
            mWebSocket.send(ByteString.of(data));
        }
    }

    /**
     * Shared with the ping thread; volatile, so the false written by stopRecognize or
     * abortRecognize is seen by the running loop, which then ends after its current round.
     */
    volatile boolean isStart = false;
    /**
     * A second call while a loop is running returns at once, so at most one ping loop runs per
     * cycle of start and stop; the ping output is only logged.
     */
    public  void runPingIPprocess(final String ipString) {
        if(isStart){
            return;
        }
        isStart = true;

        Thread pingThread = new Thread(){
            @Override
            public void run() {
                while (isStart){
                    Process pro = null;
                    String line = null;
                    try {
                        DebugLog.d(TAG, "runPingIPprocess" + ipString);
                        // Sends three echo requests with a 100-second deadline, and the thread
                        // blocks reading the output until the command exits.
                        pro = Runtime.getRuntime().exec("ping -c 3 -w 100 " + ipString);
                        BufferedReader buf = new BufferedReader(new InputStreamReader(pro.getInputStream()));
                        while ((line = buf.readLine()) != null)
                            DebugLog.d(TAG, "runPingIPprocess" + "line:"+line);
                        buf.close();
                    } catch (Exception ex) {
                        DebugLog.d(TAG, "runPingIPprocess" + "ex:"+ex.getMessage());
                    } finally {
                        if (pro != null) {
                            // The process is destroyed in finally, so it is released even when
                            // reading its output throws.
                            pro.destroy();
                        }
                    }
                    try {
                        // Waits three seconds between rounds; an interrupt is ignored, so only
                        // isStart ends the loop.
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                    }
                }

            }
        };


        pingThread.start();


    }
    @Override
    public void beginRecognize() {
        // Without a listener or URL nothing happens and nothing is reported.
        if (null == mListener || TextUtils.isEmpty(mUrl)) {
            return;
        }
        DebugLog.d(TAG, "beginRecognize WebSocketStatus:" + getWebSocketStatus());
        // Clearing the flag lets restart() and error() act again after an earlier stop or abort.
        mNeedQuit = false;
        start();
    }

    @Override
    public void stopRecognize() {
        // The ping loop is stopped even when no socket was ever created.
        isStart = false;
        if (null == mWebSocket) {
            return;
        }
        DebugLog.d(TAG, "stopRecognize WebSocketStatus:" + getWebSocketStatus());
        mNeedQuit = true;
        mWebSocket.cancel();
    }

    @Override
    public void abortRecognize() {
        // Does the same as stopRecognize: it ends the ping loop, marks the session as quitting and
        // cancels the socket.
        isStart = false;
        if (null == mWebSocket) {
            return;
        }
        DebugLog.d(TAG, "abortRecognize WebSocketStatus:" + getWebSocketStatus());
        mNeedQuit = true;
        mWebSocket.cancel();
    }

    @Override
    public void destroy() {
        if (getWebSocketStatus() == WebSocketStatus.closeing && getWebSocketStatus() == WebSocketStatus.closed) {
            RealTimeManager.getInstance().setWebSocketStatus(WebSocketStatus.closed);
        } else {
            abortRecognize();
        }
        // The listener is cleared after the cancel, so later callbacks find no listener and
        // notifyOnFinishCode delivers nothing.
        clearListener();
        DebugLog.d(TAG, "destroy WebSocketStatus:" + getWebSocketStatus());
    }

    //******************************************----内部实现----*******************************************


    /**
     * 开始工作
     */
    private void start() {
        DebugLog.d(TAG, "start mWebSocketStatus :  " + mWebSocketStatus);
        // Any other status, including the initial closed, makes this a no-op, so the status must
        // be set to getUrling through setWebSocketStatus before beginRecognize.
        if (mWebSocketStatus == WebSocketStatus.getUrling) {
            setWebSocketStatus(WebSocketStatus.starting);//starting
            mRetryTimes = 0;//开始的时候都是0
            createWebSocket();
        }
    }

    /**
     * 重启引擎
     */
    private void restart() {
        DebugLog.d(TAG, "restart mWebSocketStatus:" + mWebSocketStatus);
        // Once quitting, the close or failure that triggered this does not reconnect.
        if (mNeedQuit) {
            DebugLog.d(TAG, "restart() -- 退出转写 --> isReady2Quit: " + mNeedQuit);
            return;
        }
        // Incremented before reconnecting: three restarts take the count to 3, and at the next
        // failure 3 < 3 is false, so an error is reported instead.
        mRetryTimes++;
        setWebSocketStatus(WebSocketStatus.starting);
        createWebSocket();
    }

    /**
     * 抛出异常信息
     */
    private void error(int errorCode, String reason) {
        // After stop or abort, errors are not reported at all.
        if (mNeedQuit) {
            return;
        }
        if (null != mListener) {
            notifyOnFinishCode(errorCode, reason);
        }
    }


    /**
     * 创建WebSocket
     */
    private void createWebSocket() {
        DebugLog.d(TAG, "createWebSocket mWebSocketStatus:" + mWebSocketStatus);
        // A new client is built for every connection and retry.
        OkHttpClient client = new OkHttpClient.Builder()
                .writeTimeout(5, TimeUnit.SECONDS)//设置写的超时时间
                .readTimeout(30, TimeUnit.SECONDS)//设置读取超时时间
                .connectTimeout(30, TimeUnit.SECONDS) //设置连接超时
                .build();

        Request request = new Request.Builder()
                .url(mUrl)
                .build();
        // The returned socket is stored at once, so stop or abort while connecting cancels it.
        mWebSocket = client.newWebSocket(request, createListener());
    }


    /**
     * Every callback runs on OkHttp's socket thread and shares the manager's fields with the
     * caller's thread.
     */
    private WebSocketListener createListener() {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                // Switching to runing here is what lets putRecordData start sending audio.
                setWebSocketStatus(WebSocketStatus.runing);
                DebugLog.d(TAG, "onOpen: response:" + response);
                // Keeps mWebSocket pointing at the socket that actually opened.
                mWebSocket = webSocket;
                if (null != mListener) {
                    mListener.onOpen();
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                // Any text message puts the status back to runing, even after it was set to
                // starting or closed.
                setWebSocketStatus(WebSocketStatus.runing);
                DebugLog.d(TAG, "onMessage: text:" + text);
                if (null == mListener) {
                    DebugLog.d(TAG, "onMessage() -- 进入方法 --> message: " + "mListener null");
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(text);
                    String action = jsonObject.optString("action");
                    DebugLog.d(TAG, "onMessage() -- 进入方法 --> message action:" + action);
                    // An action that is missing or not listed falls through the switch and is
                    // ignored.
                    switch (action) {
                        case "started":
                            //握手成功
                            String wsSid = jsonObject.optString("sessionId");
                            // A started message without a sessionId returns without calling
                            // onSessionId.
                            if (TextUtils.isEmpty(wsSid)) {
                                return;
                            }
                            mListener.onSessionId(wsSid);
                            break;
                        case "result":
                            //识别结果回调
                            mListener.onResults(text);
                            // Only transcript or translate results reset the retry count; other
                            // result types leave it unchanged.
                            String type = jsonObject.optString("type");
                            if ("transcript".equals(type) || "translate".equals(type)) {
                                mRetryTimes = 0;
                            }
                            break;
                        case "error":
                            //出现错误
                            String code = jsonObject.optString("code");
                            DebugLog.d(TAG, "onMessage() -- error code:" + code
                                    + " isReady2Quit: " + mNeedQuit
                                    + "[如果需要退出则不走剩余逻辑]&mRetryTimes:" + mRetryTimes);
                            // While quitting, server errors are neither reported nor retried.
                            if (mNeedQuit) {
                                return;
                            }
                            // These three server codes end the session with finish types 10, 11
                            // and 6, and are never retried; any other code is retried first.
                            if ("310002".equals(code)) {
                                mListener.onFinishCode(10, code);
                            } else if ("430001".equals(code)) {
                                mListener.onFinishCode(11, code);
                            } else if ("340007".equals(code)) {
                                mListener.onFinishCode(6, code);
                            } else {
                                // With mRetryTimes at 2, the error restarts and the count becomes
                                // 3; the next such error reports finish type 2 with the server
                                // code.
                                if (mRetryTimes < MAX_RETRY_COUNT) {
                                    DebugLog.d(TAG, "onMessage() -- 准备重连转写引擎[重连次数:" + mRetryTimes + "]");
                                    restart();
                                } else {
                                    mListener.onFinishCode(2, code);
                                }
                            }
                            break;
                        // Only the status changes here; the socket is not closed.
                        case "end":
                            //action：end当前会话的结束
                            setWebSocketStatus(WebSocketStatus.closed);
                            break;
                    }
                } catch (Exception e) {
                    // Invalid JSON and exceptions thrown by listener callbacks are logged and
                    // swallowed here.
                    DebugLog.e(TAG, "WebSocketEngine's onMessage()方法异常:" + e.toString(), e);
                }

            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                // Binary replies only mark the status and are logged; they reach no listener.
                setWebSocketStatus(WebSocketStatus.runing);
                DebugLog.d(TAG, "onMessage: bytes:" + bytes);
            }


            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Set before calling super, so putRecordData stops sending as soon as the server
                // starts closing.
                setWebSocketStatus(WebSocketStatus.closeing);
                super.onClosing(webSocket, code, reason);
                DebugLog.d(TAG, "onClosing: code:" + code + ", reason:" + reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                setWebSocketStatus(WebSocketStatus.closed);
                DebugLog.d(TAG, "onClosed: code:" + code + ", reason:" + reason);
                // 正常关闭，直接返回
                if (code == CODE_1000) {
                    return;
                }
                String errorCode = "";
                // The close reason may span several lines; only the first line that contains
                // "code" and parses as JSON is used.
                JSONObject jsonObject = getNeedJson(reason);
                if (null != jsonObject) {
                    DebugLog.d(TAG, "onClose() -- getNeedJson: " + jsonObject.toString());
                    errorCode = jsonObject.optString("code");
                    // After a time sync the code does not return, so the close still goes through
                    // the retry logic below.
                    if ("300001".equals(errorCode)) {
                        // 用服务端返回的时间校准本地时间
                        try {
                            JSONObject content = jsonObject.optJSONObject("content");
                            String date = "";
                            if (null != content) {
                                JSONArray array = content.optJSONArray("date");
                                if (null != array) {
                                    date = array.optString(0);
                                }
                                long serviceTime = 0;
                                try {
                                    if (!TextUtils.isEmpty(date)) {
                                        // The formatter is built on each use; a parse failure is
                                        // logged and leaves serviceTime at 0.
                                        DateFormat Gmt = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH);
                                        serviceTime = Gmt.parse(date).getTime();
                                    }
                                } catch (Exception e) {
                                    DebugLog.e(TAG, "", e);
                                }
                                // Local time is synced only when content.date[0] was present and
                                // parsed.
                                if (serviceTime > 0) {
                                    RequestTimeSyncUtil.getInstance().syncLocalTime(serviceTime);
                                }
                            }
                        } catch (Exception e) {
                            DebugLog.e(TAG, "", e);
                        }
                    } else if ("106000".equals(errorCode) || "106001".equals(errorCode) || "106002".equals(errorCode) || "400003".equals(errorCode) ||
                            "600017".equals(errorCode)) {
                        // These codes are reported as finish type 2 at once, with no retry;
                        // nothing is reported while quitting.
                        error(2, errorCode);
                        return;
                    }
                }
                DebugLog.d(TAG, "onClose() -- 连接关闭并停止识别 --> isReady2Quit: " + mNeedQuit + " & mRetryTimes: " + mRetryTimes);
                // Without a listener the session neither reconnects nor reports.
                if (null == mListener) {
                    return;
                }
                /**
                 * 断网重连机制:
                 * 每次连接异常关闭后都会进行自动重连;
                 * 自动重连次数最多3次,3次后依旧失败则给出错误提示.
                 */
                if (mRetryTimes < MAX_RETRY_COUNT && !mNeedQuit) {
                    DebugLog.d(TAG, "onClose() -- 连接关闭并停止识别 --> 准备自动重连");
                    restart();
                } else {
                    // When retries are used up or the session is quitting, close code 1006 maps to
                    // finish type 4 and any other code to 2; errorCode stays "" when the reason
                    // held no JSON.
                    if (CODE_NET == code) {
                        error(4, errorCode);
                    } else {
                        error(2, errorCode);
                    }
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                DebugLog.d(TAG, "onFailure: t:" + t);
                setWebSocketStatus(WebSocketStatus.closed);

                // Both network checks must pass; otherwise the failure is reported as type 4 with
                // no retry.
                if (NetWorkUtil.isNetConnected() && NetWorkUtil.isNetWorking()) {
                    // When retries are used up or the session is quitting, this message is not
                    // handled here and falls through to the checks below.
                    if (t.getMessage() != null && t.getMessage().equals("Software caused connection abort")) {
                        if (mRetryTimes < MAX_RETRY_COUNT && !mNeedQuit) {
                            DebugLog.d(TAG, "onFailure() -- 网络不稳定导致异常 准备自动重连");
                            restart();
                            return;
                        }
                    }
                    // A connection reset on a working network is reported as type 4 with no retry.
                    if (t.getMessage() != null && (t.getMessage().equals("Connection reset"))) {
                        DebugLog.d(TAG, "onFailure: Connection reset");
                        notifyOnFinishCode(4, "");
                        return;
                    }
                } else {
                    DebugLog.d(TAG, "onFailure: no net");
                    notifyOnFinishCode(4, "");
                    return;
                }
                // With no HTTP response, a SocketTimeoutException whose message contains "timeout"
                // gives type 2 and anything else gives type 9; both are reported only if a
                // listener is set.
                if (response == null) {
                    DebugLog.d(TAG, "onFailure: response is null");
                    if (null != mListener) {
                        int code = 9;
                        if (t instanceof SocketTimeoutException && !TextUtils.isEmpty(t.getMessage()) && t.getMessage().contains("timeout")) {
                            code = 2;
                            DebugLog.d(TAG, "onFailure t instanceof SocketTimeoutException 服务异常 链接超时");
                        } else {
                            DebugLog.d(TAG, "onFailure 正常关闭");
                        }
                        notifyOnFinishCode(code, "");
                    }
                    return;
                }
                DebugLog.d(TAG, "onFailure: response:" + response.toString());
                // A failure that carries an HTTP response, such as a rejected handshake, is always
                // reported as type 2.
                notifyOnFinishCode(2, "");
                return;
            }
        };
    }

    /**
     * Locked on mLock so it cannot run in the middle of notifyOnFinishCode.
     */
    private void clearListener() {
        synchronized (mLock) {
            mListener = null;
        }
    }

    /**
     * Unlike error(), this does not check mNeedQuit, so finish codes from onFailure are delivered
     * even after stop or abort.
     */
    private void notifyOnFinishCode(int type, String errorCode) {
        synchronized (mLock) {
            if (null != mListener) {
                mListener.onFinishCode(type, errorCode);
            }
        }
    }

    /**
     * 整理错误信息
     */
    public JSONObject getNeedJson(String reason) {
        // For the reason "closed\n{\"code\":\"106000\"}", the first line has no "code" and is
        // skipped, and the second line is parsed and returned; lines that fail to parse are logged
        // and skipped, and null means no line matched.
        DebugLog.d(TAG, "getNeedJson() -- 进入方法 --> reason: " + reason);
        if (TextUtils.isEmpty(reason)) {
            return null;
        }
        String temp[] = reason.split("\n");
        if (null != temp && temp.length > 0) {
            for (String s : temp) {
                if (!TextUtils.isEmpty(s) && s.contains("code")) {
                    try {
                        s = s.trim();
                        JSONObject jsonObject = new JSONObject(s);
                        if (null == jsonObject) {
                            continue;
                        } else {
                            return jsonObject;
                        }
                    } catch (Exception e) {
                        DebugLog.e(TAG, "", e);
                    }
                }
            }
            return null;
        } else {
            return null;
        }
    }

}
