/*
 * Streams recorded audio to a real-time transcription server over a WebSocket and turns the
 * server's messages and close events into listener callbacks. start() arms a session and calls
 * restart(), which picks a URL by charge type, checks parameters, closes any previous client,
 * builds a signed header map and connects, then schedules a five-second response check on a
 * main-looper Handler. Socket events set isServerResponse and forward sessions and results. Errors
 * and abnormal closes either schedule a delayed reconnect, at most three in a row, or end with a
 * finish code that is also recorded as an analytics event. mNeedQuit gates the cycle: start() runs
 * only while it is true, and stop() and disconnect() set it so pending retries and late errors are
 * ignored.
 */
package com.elsavia.sdk.engine_realtime;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.elsavia.sdk.engine_realtime.constant.UrlConstant;
import com.elsavia.sdk.lib_app.iData.EventExtraBuilder;
import com.elsavia.sdk.lib_app.iData.FlowerCollector;
import com.elsavia.sdk.lib_app.net.CommonHeader;
import com.elsavia.sdk.lib_app.net.RequestUtils;
import com.elsavia.sdk.lib_common.system.RequestTimeSyncUtil;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.websocket.handshake.ServerHandshake;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each new client is given this object through setHearMscHandler, so socket events reach the
 * engine through the overrides below.
 */
public class WebSocketEngine implements HearSocketHandler {
    private String TAG = "WebSocketEngine";
    private IWebSocketRecognitionListener mListener;//识别监听器
    /**
     * Used with Locale.ENGLISH in onClose to parse the server date string, which has a weekday,
     * day, month name, year, time and zone.
     */
    private final String TIME_FORMAT = "EEE, d MMM yyyy HH:mm:ss z";

    //WebSocket声明
    private int mRetryTimes = 0;//连接重试次数
    private final int MAX_RETRY_COUNT = 3;//最大重试次数
    /**
     * Delay in milliseconds before a queued MSG_WAIT_RETRY calls restart().
     */
    private final int RETRY_TIME = 1000;
    /**
     * After each connect attempt, if isServerResponse is still false when this many milliseconds
     * have passed, the session ends with finish code 7.
     */
    private final int WAIT_RESPONSE_TIME = 5000;
    private HearWebSocketClient mHearWebSocketClient;//WebSocket实例

    /**
     * Keeps release() from closing twice; onClose and disconnect() set it back to false.
     */
    private boolean isWenSocketClosing = false;
    /**
     * Starts true so the first start() is accepted; it stays false while a session runs.
     */
    private boolean mNeedQuit = true;//是否需要退出

    //Handler控制Msg声明
    private MyHandler mHandler;
    private final int MSG_WAIT_RETRY = 1;//引擎重试Msg What
    private final int MSG_WAIT_START_RESPONSE = 2;//5秒后需要进行的Msg What

    /**
     * Value 1 or 2 selects both the URL and the HMAC path; it is kept so that retries and language
     * changes reconnect the same way.
     */
    private int mChargeType;//收费类型

    /**
     * Set by onOpen, onError and onClose, and cleared only in start().
     */
    private boolean isServerResponse = false;//是否有服务器响应标记

    private final int CODE_NET = 1006;
    private final String REASON_NO_RTTID = "NO_RTTID";
    private final String REASON_NO_TARGET_LANGUAGE = "NO_TARGET_LANGUAGE";
    private final String REASON_ON_ERROR = "ON_ERROR";
    /**
     * Taken at each connect attempt; recordError reports the milliseconds elapsed since it.
     */
    private long mStartTime;//开始转写时间

    public WebSocketEngine(IWebSocketRecognitionListener listener, String originLanguage, String targetTransLanguage) {
        mListener = listener;
        mOriginLanguage = originLanguage;
        mTargetTransLanguage = targetTransLanguage;
        // The handler runs on the main looper, so retry and timeout handling always happens on the
        // main thread.
        mHandler = new MyHandler(Looper.getMainLooper(), this);
    }

    /**
     * use for real time, not finalise engine
     */
    public void stopService() {
        // Only disconnects; the listener and handler are kept, so start() can be called again.
        DebugLog.d(TAG, "stopService");
        //此处仅需要断开连接即可
        disconnect();
    }

    /**
     * finalise engine
     */
    public void destroy() {
        // Nulling the listener makes late onMessage and onClose callbacks return early;
        // disconnect() has already set mNeedQuit.
        DebugLog.d(TAG, "destory");
        disconnect();
        release();
        if (null != mListener) {
            mListener = null;
        }
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    //启动转写
    public void start(int chargeType) {
        log("start() -- !isReady2Quit[是否准备退出转写]: " + !mNeedQuit + " || mListener: " + mListener);
        // Ignored while a session is running (mNeedQuit false) or after destroy() (listener null).
        if (null == mListener || !mNeedQuit) {
            return;
        }
        mNeedQuit = false;
        mRetryTimes = 0;
        mChargeType = chargeType;//用于重连传入的值
        isServerResponse = false;
        restart(chargeType);
    }

    //真实进行连接转写服务器的方法
    private void restart(int chargeType) {
        log("restart() -- 进入方法");
        if (null == mListener) {
            return;
        }

        //此处动态根据转写类型来区别新生的转写任务，从而实现确定走计费还是免费
        if (1 == mChargeType) {
            mRttId = String.valueOf(System.currentTimeMillis());//需要每次更新防止同一个rttid多次录音
        }
        // Any charge type other than 1 or 2 returns silently, with no connect and no callback.
        if (1 == chargeType) {
            mUrl = UrlConstant.WEBSOCKET_URL_FIVE_TEST;
        } else if (2 == chargeType) {
            mUrl = UrlConstant.WEBSOCKET_URL_MONEY;
        } else {
            return;
        }
        // A language change after stop() or disconnect() ends here without reconnecting.
        if (mNeedQuit) {
            log("restart() -- 退出转写 --> isReady2Quit: " + mNeedQuit);
            return;
        }
        log("restart() -- 准备转写 --> mChargeType: " + mChargeType + " & mRetryTimes: " + mRetryTimes + " & mOriginLanguage: " + mOriginLanguage + " & mRttId: " + mRttId);
        //准备转写前进行参数判空
        if (TextUtils.isEmpty(mOriginLanguage)) {
            DebugLog.d(TAG, "onFinishCode,TRANSFER_ERROR_PARAM");
            mListener.onFinishCode(3, "");
            recordError(3, REASON_NO_TARGET_LANGUAGE);
            return;
        }
        // Only the paid type requires an rtt id from the caller.
        if (2 == chargeType && TextUtils.isEmpty(mRttId)) {//RttId判空
            DebugLog.d(TAG, "onFinishCode,TRANSFER_ERROR_PARAM");
            mListener.onFinishCode(3, "");
            recordError(3, REASON_NO_RTTID);
            return;
        }
        log("restart() -- 准备转写完成");

        //关闭其他webSocket
        release();
        // The same query string is appended to the URL and signed in configHeader, so both must
        // come from this one value.
        String queryString = CommonHeader.getQueryString4WebSocket(mRttId, mCurrentLanguage, mOriginLanguage, mTargetTransLanguage, mCodec);
        mHearWebSocketClient = new HearWebSocketClient(URI.create(mUrl + queryString), configHeader(chargeType, queryString));
        mHearWebSocketClient.setHearMscHandler(this);
        try {
            mStartTime = System.currentTimeMillis();
            mHearWebSocketClient.setOnlyKey(mStartTime);
            mHearWebSocketClient.connect();
            log("restart() -- connect连接成功");
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
        }
        //5秒后倘若没收到服务器响应，那么得进行停止转写处理
        mHandler.removeMessages(MSG_WAIT_START_RESPONSE);
        mHandler.sendEmptyMessageDelayed(MSG_WAIT_START_RESPONSE, WAIT_RESPONSE_TIME);
    }

    private String mUrl = "";

    //webSocket专用配置请求头
    private Map<String, String> configHeader(int chargeType, String queryString) {
        // The merged common headers are added last, so on a key clash putAll makes them replace
        // the HMAC entries and the queryString entry.
        ArrayMap<String, String> mHeaderMap = CommonHeader.getHeaderMap4WebSocket(chargeType);//获取请求头
        //计算Header权限码
        Map<String, String> webSocketHeaderMap;
        if (2 == chargeType) {
            webSocketHeaderMap = RequestUtils.getMethodForHmac("/RealTimeTranscriptService/v1/start", queryString);
        } else {
            webSocketHeaderMap = RequestUtils.getMethodForHmac("/parrot/ast", queryString);
        }

        webSocketHeaderMap.put("queryString", queryString);
        webSocketHeaderMap.putAll(mHeaderMap);
        log("web socket's header --> " + webSocketHeaderMap);
        log("web socket's url --> " + mUrl + queryString);
        return webSocketHeaderMap;
    }

    //发送音频的方法
    public void putRecordData(byte[] byData, int len) {
        // Audio is dropped silently when the socket is not open. When len lies in [0,
        // byData.length) only the first len bytes go out: len 320 with a 640-byte buffer sends 320
        // bytes, while len -1 or 640 sends all 640.
        if (mHearWebSocketClient != null && mHearWebSocketClient.isOpen()) {//仅在连接已开启时发送
            mHearWebSocketClient.send(len >= 0 && len < byData.length ? Arrays.copyOf(byData, len) : byData);//发送
        }
    }

    /**
     * 属性设置方法
     */
    private String mRttId = "";
    private String mCodec = "";//编码格式
    private String mOriginLanguage = "";//源语种ID
    private String mTargetTransLanguage = "";//目标翻译语种
    private String mCurrentLanguage;

    //设置RttId
    public void setRttId(String rttId) {
        // An empty id is ignored, so the previous id stays.
        if (TextUtils.isEmpty(rttId)) {
            return;
        }
        mRttId = rttId;
    }

    //设置编码类型
    public void setCodec(String codec) {
        // Accepts any value, empty or null included; it is passed on to the query string builder.
        mCodec = codec;
    }

    public void setOriginLanguage(String originLanguage) {
        if (TextUtils.isEmpty(originLanguage)) {
            return;
        }
        mOriginLanguage = originLanguage;
    }

    public void setTargetTransLanguage(String targetTransLanguage) {
        if (TextUtils.isEmpty(targetTransLanguage)) {
            return;
        }
        mTargetTransLanguage = targetTransLanguage;
    }

    //变更语种并重连
    public void hotChangeLangAndReStartService(String currentLanguage) {
        // Stores the new language and reconnects with the stored charge type; the retry counter is
        // not reset.
        if (TextUtils.isEmpty(currentLanguage)) {
            return;
        }
        mCurrentLanguage = currentLanguage;
        restart(mChargeType);
    }

    /**
     * WebSocket连接状态接口实现
     */

    //连上的时候
    @Override
    public void onOpen(ServerHandshake serverHandshake) {
        // Any server event counts as a response for the five-second check.
        isServerResponse = true;
        if (null == mListener) {
            return;
        }
        mListener.onOpen();
        log("onOpen()");
    }

    //接收标记消息
    @Override
    public void onPong() {
        log("onPong()");
    }

    //连接异常时
    @Override
    public void onError(Exception exception) {
        log("onError() -- 进入方法 --> exception.toString(): " + exception.toString());
        isServerResponse = true;
        // Finish code 2 is sent only while a session is running.
        if (!mNeedQuit && null != mListener) {
            mListener.onFinishCode(2, "");
            recordError(2, REASON_ON_ERROR);
        }
    }

    //关闭时候
    @Override
    public void onClose(int code, String reason, boolean remote) {//Code错误码 & Reason信息 & remote是否由远端关闭
        log("onClose() -- 进入方法 --> code: " + code + " & reason: " + reason + " & remote: " + remote);
        isServerResponse = true;
        isWenSocketClosing = false;
        // 1000 is the WebSocket code for a normal closure, so no retry and no finish code follow.
        if (code == 1000) {
            return;//正常关闭
        }
        String errorCode = "";
        // The close reason may contain a JSON line with the server error code.
        JSONObject jsonObject = getNeedJson(reason);
        if (null != jsonObject) {
            log("onClose() -- getNeedJson: " + jsonObject.toString());
            errorCode = jsonObject.optString("code");
            // For 300001 the first entry of content.date is parsed into epoch milliseconds to sync
            // local time. If parsing fails, serviceTime stays 0 and no sync happens. Control then
            // falls through to the retry logic below.
            if ("300001".equals(errorCode)) {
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
                                DateFormat Gmt = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH);
                                serviceTime = Gmt.parse(date).getTime();
                            }
                        } catch (Exception e) {
                            DebugLog.e(TAG, "", e);
                        }
                        if (serviceTime > 0) {
                            //需要校正本地时间
                            RequestTimeSyncUtil.getInstance().syncLocalTime(serviceTime);
                        }
                    }
                } catch (Exception e) {
                    DebugLog.e(TAG, "", e);
                }
            } else if ("106000".equals(errorCode) || "106001".equals(errorCode) || "106002".equals(errorCode)) {
                // These three codes end the session at once with finish code 2 and no retry. While
                // quitting, control falls through instead, and mNeedQuit then blocks both retry
                // and callbacks below.
                if (!mNeedQuit && null != mListener) {
                    mListener.onFinishCode(2, errorCode);
                    recordError(2, errorCode);
                    return;
                }
            }
        }
        log("onClose() -- 连接关闭并停止识别 --> isReady2Quit: " + mNeedQuit + " & mRetryTimes: " + mRetryTimes);
        if (null == mListener) {
            return;
        }
        //判断是否可以进行自动重连
        if (mRetryTimes < MAX_RETRY_COUNT && !mNeedQuit && null != mHandler) {
            log("onClose() -- 连接关闭并停止识别 --> 准备自动重连");
            mRetryTimes++;
            mHandler.sendEmptyMessageDelayed(MSG_WAIT_RETRY, RETRY_TIME);
            return;
        }
        //判断是网络异常还是其他异常
        if (CODE_NET == code) {
            if (!mNeedQuit) {
                mListener.onFinishCode(4, errorCode);
                recordError(4, errorCode);
            }
        } else {
            if (!mNeedQuit) {
                mListener.onFinishCode(2, errorCode);
                recordError(2, errorCode);
            }
        }
    }


    @Override
    public void onMessage(String message) {
        log("onMessage() -- 进入方法 --> message: " + message + "[IWebSocketRecognitionListener:" + mListener + "]");
        if (null == mListener) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(message);
            String action = jsonObject.optString("action");
            // Actions other than these three are ignored; a message that is not JSON is caught and
            // logged below.
            switch (action) {
                case "started":
                    //服务器返回的session信息
                    String wsSid = jsonObject.optString("wsSid");
                    // A started message without a session id is dropped.
                    if (TextUtils.isEmpty(wsSid)) {
                        return;
                    }
                    mListener.onSessionId(wsSid);
                    break;
                case "result":
                    //转写数据回调
                    mListener.onResults(message);
                    String type = jsonObject.optString("type");
                    if ("transcript".equals(type) || "translate".equals(type)) {
                        //重置重连次数
                        mRetryTimes = 0;
                    }
                    break;
                case "error":
                    //服务器发送错误，重连或结束转写
                    String code = jsonObject.optString("code");
                    log("onMessage() -- error code:" + code + "[340007试用结束/340008转写错误/其余为非转写错误]isReady2Quit: " + mNeedQuit + "[如果需要退出则不走剩余逻辑]&mRetryTimes:" + mRetryTimes);
                    if (mNeedQuit) {
                        return;//如果此时准备退出，则不需要走任何收尾逻辑
                    }
                    if ("340007".equals(code)) {
                        //被试用完了
                        mListener.onFinishCode(6, code);
                        recordError(6, code);
                        return;
                    }
                    //准备重连机制
                    if (mRetryTimes < MAX_RETRY_COUNT && null != mHandler) {
                        log("onMessage() -- 准备重连转写引擎[重连次数:" + mRetryTimes + "]");
                        mRetryTimes++;
                        mHandler.sendEmptyMessageDelayed(MSG_WAIT_RETRY, RETRY_TIME);
                    } else {
                        mListener.onFinishCode(2, code);
                        recordError(2, code);
                    }
                    break;
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "WebSocketEngine's onMessage()方法异常:" + e.toString(), e);
        }
    }

    //停止转写
    public void stop() {
        log("stop() -- 进入方法");
        // Setting the flag and clearing the handler first means no retry or timeout can fire after
        // this call. The socket stays open so the server can still send final results, and a later
        // onClose produces no callback.
        mNeedQuit = true;
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
        /**
         * 通知服务器已录完所有音频，开始整理结果
         */
        try {
            if (mHearWebSocketClient != null && mHearWebSocketClient.isOpen()) {
                log("stop() -- 准备关闭转写引擎");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("endSession", true);
                String end = jsonObject.toString();
                mHearWebSocketClient.send(end);
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
        }

    }

    //关闭链接
    public synchronized void disconnect() {
        log("disconnect() -- 进入方法");
        if (null != mHearWebSocketClient) {
            // The client key is set to 0 before the flag and messages are cleared and the end
            // message is sent.
            mHearWebSocketClient.setOnlyKey(0);
        }
        mNeedQuit = true;
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
        isWenSocketClosing = false;
        try {
            if (null != mHearWebSocketClient && mHearWebSocketClient.isOpen()) {
                log("disconnect() -- 准备关闭转写引擎");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", "endSession");
                String end = jsonObject.toString();
                mHearWebSocketClient.send(end);
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
        }
        // Only an open client is closed and dropped here.
        if (mHearWebSocketClient != null && mHearWebSocketClient.isOpen()) {
            try {
                mHearWebSocketClient.close();
            } catch (Exception e) {
                DebugLog.e(TAG, "", e);
            }
            mHearWebSocketClient = null;
        }
    }

    //关闭私有webSocket连接
    public void release() {
        // While a close started here is still pending, further calls do nothing.
        if (isWenSocketClosing) {
            return;
        }
        // Unlike disconnect(), this closes and drops the client whether or not it is open, and
        // sends no end message.
        if (mHearWebSocketClient != null) {
            isWenSocketClosing = true;
            try {
                mHearWebSocketClient.close();
            } catch (Exception e) {
                DebugLog.e(TAG, "", e);
            }
            mHearWebSocketClient = null;
        }
    }

    /**
     * 静态内部类处理消息
     */
    static class MyHandler extends Handler {
        /**
         * Holds the engine weakly, so queued delayed messages do not keep it reachable; once it is
         * collected, messages are ignored.
         */
        private WeakReference<WebSocketEngine> mOuter;//弱引用

        public MyHandler(Looper looper, WebSocketEngine activity) {
            super(looper);
            mOuter = new WeakReference<WebSocketEngine>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WebSocketEngine outer = mOuter.get();
            if (outer == null) {
                return;
            }
            if (msg.what == outer.MSG_WAIT_RETRY) {
                DebugLog.d(outer.TAG, "MSG_WAIT_RETRY");
                removeMessages(outer.MSG_WAIT_RETRY);
                // Retries reuse the stored charge type.
                outer.restart(outer.mChargeType);
            } else if (msg.what == outer.MSG_WAIT_START_RESPONSE) {
                DebugLog.d(outer.TAG, "MSG_WAIT_START_RESPONSE");
                removeMessages(outer.MSG_WAIT_START_RESPONSE);
                // Fires only if no open, error or close event has been seen since start() and the
                // session is still running.
                if (!outer.isServerResponse && null != outer.mListener && !outer.mNeedQuit) {
                    DebugLog.d(outer.TAG, "NO_RESPONSE,STOP");
                    outer.mListener.onFinishCode(7, "");
                    outer.recordError(7, "");
                }
            }
        }
    }

    /**
     * Splits the reason on newlines and returns the first non-empty line that contains "code" and
     * parses as a JSON object. Lines that fail to parse are logged and skipped, and null is
     * returned if none qualifies. For the reason text closed\n{"code":"106000"}, the second line's
     * object is returned.
     */
    public JSONObject getNeedJson(String reason) {
        log("getNeedJson() -- 进入方法 --> reason: " + reason);
        if (TextUtils.isEmpty(reason)) {
            return null;
        }
        String[] temp = reason.split("\n"); // 可能会有多段
        if (null != temp && temp.length > 0) {
            for (String str : temp) {
                if (TextUtils.isEmpty(str)) {
                    continue;
                }
                if (str.contains("code")) {
                    try {
                        str = str.trim();
                        JSONObject jsonObject = new JSONObject(str);
                        if (null != jsonObject) {
                            return jsonObject;
                        }
                    } catch (Exception e) {
                        DebugLog.e(TAG, "", e);
                    }
                }
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * Always records against the current mRttId.
     */
    private void recordError(int type, String detail) {
        recordError(mRttId, type, detail);
    }

    private void recordError(String rttid, int type, String detail) {
        // Before the first connect attempt mStartTime is 0, so a parameter error in the first
        // restart() reports the full epoch milliseconds as its time.
        long divideTime = System.currentTimeMillis() - mStartTime;

        // One analytics event per finish, carrying the languages, elapsed time, rtt id, finish
        // code and detail string.
        FlowerCollector.recordEvent("FD09001", EventExtraBuilder.newBuilder()
                .setExtra("d_trans_source_language", mOriginLanguage)
                .setExtra("d_trans_target_language", mTargetTransLanguage)
                .setExtra("d_trans_time", String.valueOf(divideTime))
                .setExtra("d_trans_error_rttid", rttid)
                .setExtra("d_trans_error_type", type + "")
                .setExtra("d_trans_error_detail", detail)
                .build());
        DebugLog.d(TAG, "recordError;" + mOriginLanguage + ";" + mTargetTransLanguage + ";" + String.valueOf(divideTime) + ";" + rttid + ";" + type + ";" + detail);
    }

    //日志
    private void log(String msg) {
        // Uses a fixed tag of its own rather than TAG.
        DebugLog.d("ifly_net_web_socket", msg);
    }
}
