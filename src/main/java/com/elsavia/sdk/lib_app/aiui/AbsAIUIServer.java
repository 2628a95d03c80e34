/*
 * Runs an Android service that feeds audio from a subclass's recorder into an iFlytek AIUI agent
 * and reports dictation text, semantic intents, errors and timeouts to a single registered
 * AiuiCallback. Subclasses supply the params asset name and the recorder, and push each audio
 * buffer through updateRecordData, which creates the agent on first use, sends the start and write
 * messages, and re-arms a debounce that stops the agent one second after buffers cease.
 * AIUIResultListener receives agent events, stores the agent state and routes result JSON through
 * eventResult into processIATResult, setIntent or setNoIntent. startRecord arms a five-second
 * timer that the first dictation text cancels; if it expires, a timeout is reported and the data
 * write is ended. The accumulated dictation text is cleared whenever an intent, unmatched
 * sentence, exception or stopRecord ends an utterance.
 */
package com.elsavia.sdk.lib_app.aiui;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.elsavia.sdk.lib_app.aiui.entities.AiuiIntentData;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.iflytek.aiui.AIUIAgent;
import com.iflytek.aiui.AIUIEvent;
import com.iflytek.aiui.AIUIListener;
import com.iflytek.aiui.AIUIMessage;

import io.reactivex.annotations.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsAIUIServer extends Service {
    //aiui消息参数
    private String mAIUIMessageParams = "sample_rate=16000,data_type=audio";
    //aiui语音处理Agent
    private AIUIAgent mAIUIAgent;
    //aiui当前状态
    private int mAIUIState;
    //待清除对话历史标记
    private boolean mPendingHistoryClear = false;
    //aiui状态监听器
    private AIUIListener mAIUIListener = new AIUIResultListener();
    //aiui语音识别回调
    private AiuiCallback mCallback;
    //aiui语音识别逻辑处理Handler
    private AIUIHandler mHandler;
    //录音数据
    private byte[] mRecordBytes;
    //aiui录音计时器
    private CountDownTimer mCountDownTimer = null;

    /**
     * The tag carries the concrete subclass name, so logs from different subclasses can be told
     * apart.
     */
    private void log(String logInfo) {
        DebugLog.d("ifly_net_aiui_simple[" + this.getClass().getSimpleName() + "]", logInfo);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The handler is bound to the main looper, so the debounce and the delayed stopVoiceNlp
        // both run on the main thread.
        mHandler = new AIUIHandler(Looper.getMainLooper());
        createRecordControler();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A new Binder is returned on each bind; clients use getServer() to reach setCallback,
        // startRecord, stopRecord and stop.
        return new Binder();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command cancels any running timer, arms a new five-second timer and starts
        // the recorder again.
        startRecord();
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        // The timer is released first so its onFinish cannot fire during teardown, and the stop is
        // sent before destroy() while the agent is still usable.
        super.onDestroy();
        releaseTimer();
        stopRecordControler();
        if (null != mAIUIAgent) {
            //停止AIUI服务
            stopVoiceNlp();
        }

        if (null != mAIUIAgent) {
            //销毁AIUI
            mAIUIAgent.destroy();
        }

        if (null != mAIUIListener) {
            mAIUIListener = null;
        }

        if (null != mCallback) {
            mCallback = null;
        }

        if (null != mHandler) {
            // Removing all queued messages keeps a pending delayed STOP_VOICE_NLP from calling
            // stopVoiceNlp on the agent after it has been destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    //AIUI参数文件
    public abstract String getAIUIParamsAssetFileName();
    //创建录音器
    public abstract void createRecordControler();
    //开始录音
    public abstract void startRecordControler();
    //停止录音
    public abstract void stopRecordControler();

    /**
     * Called by the subclass recorder for each captured buffer; the buffer is kept in mRecordBytes
     * and sent with every later message, including stop messages.
     */
    protected void updateRecordData(byte[] bytes) {
        mRecordBytes = bytes;
        startRecognizeNlp();
    }

    private void startRecognizeNlp() {
        if (checkAIUIAgent()) {
            log("startRecognizeNlp, this.mAIUIState: " + mAIUIState);
            // The wake message is skipped only when the last state event reported 2 or 3; any
            // other stored value, including the initial 0, wakes the agent first.
            if (3 != mAIUIState &&
                    2 != mAIUIState) {
                //主动唤醒
                mAIUIAgent.sendMessage(new AIUIMessage(7, 0, 0, "", mRecordBytes));
            }
            //发送开始指令
            mAIUIAgent.sendMessage(new AIUIMessage(5, 0, 0, mAIUIMessageParams, mRecordBytes));
            //写入录音数据
            mAIUIAgent.sendMessage(new AIUIMessage(2, 0, 0, mAIUIMessageParams, mRecordBytes));

            //通知Handler停止本次语音处理
            if (null != mHandler) {
                // Posted after every buffer. The handler collapses these, so the one stop queued
                // runs only once no buffer has come for STOP_DELAY_MS, after recording ends.
                mHandler.sendEmptyMessage(mHandler.WAIT_FOR_STOP);
            }
        }
    }

    /**
     * Creates the agent at most once, reading params from the asset, and flags a history clear
     * that the listener performs on event 13. It returns false only if createAgent returned null.
     */
    private boolean checkAIUIAgent() {
        if (null == mAIUIAgent) {
            mPendingHistoryClear = true;
            // 创建AIUI Agent
            mAIUIAgent = AIUIAgent.createAgent(this, getAIUIParams(), mAIUIListener);
            mAIUIAgent.sendMessage(new AIUIMessage(5, 0, 0, null, mRecordBytes));
        }
        return null != mAIUIAgent;
    }

    private void stopVoiceNlp() {
        if (null != mAIUIAgent) {
            //发送停止录音的事件
            mAIUIAgent.sendMessage(new AIUIMessage(23, 0, 0, mAIUIMessageParams, mRecordBytes));
        }
    }

    //这里是使用assets的配置文件作为参数读取
    private String getAIUIParams() {
        String params = "";

        AssetManager assetManager = getResources().getAssets();
        InputStream ins = null;
        try {
            ins = assetManager.open(getAIUIParamsAssetFileName());
            // The whole asset is read in one call into a buffer sized by available(); on an
            // IOException params stays "" and that empty string is passed to createAgent.
            byte[] buffer = new byte[ins.available()];

            ins.read(buffer);
            ins.close();


            params = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if(null != ins){
                    ins.close();
                }
            } catch (IOException e) {
                // A failure to close is reported through setException, which also clears the
                // dictation text and sends the stop message if an agent exists.
                setException(e.toString());
            }
        }


        return params;
    }

    public class Binder extends android.os.Binder {
        public AbsAIUIServer getServer() {
            return AbsAIUIServer.this;
        }
    }

    /**
     * 开始录音计时
     */
    public void startRecord() {
        // Any earlier timer is cancelled, so repeated calls restart the five-second window rather
        // than stacking timers. The one-second tick does nothing.
        releaseTimer();
        //计时
        mCountDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                log("aiui计时超时..." + this);
                // releaseTimer nulls the field, so once the timer has been released this callback
                // reports nothing even if it still runs.
                if (null != mCountDownTimer) {
                    setTimeout();
                    stopRecordActive();
                }
            }
        };
        mCountDownTimer.start();
        log("aiui计时开始..." + mCountDownTimer);

        startRecordControler();
    }

    private void releaseTimer() {
        if (null != mCountDownTimer) {
            log("aiui计时销毁..." + mCountDownTimer);
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Only does anything when an agent exists: it cancels the timer, sends message 6, clears the
     * dictation state and then stops the recorder.
     */
    public void stopRecord() {
        log("stopRecord()-mAIUIAgent:" + mAIUIAgent);
        releaseTimer();

        if (null != mAIUIAgent) {
            mAIUIAgent.sendMessage(new AIUIMessage(6, 0, 0, null, mRecordBytes));
            resetSyncText();
        }

        stopRecordControler();
    }

    /**
     * Also the fallback for every set* method when no callback is registered, so results that
     * arrive after stop() end the data write instead of being delivered.
     */
    public void stopRecordActive() {
        log("stopRecordActive()");
        if (null != mAIUIAgent) {
            //发送结束数据写入事件
            mAIUIAgent.sendMessage(new AIUIMessage(3, 0, 0, mAIUIMessageParams, mRecordBytes));
        }


        stopRecordControler();
    }

    public void setCallback(AiuiCallback callback) {
        this.mCallback = callback;
    }

    private void setVoiceOn() {
        if (null != mCallback) {
            mCallback.isVoiceOn(false);
        }
    }

    /**
     * Each eventResult step reports its JSON here. Without a callback, every such call sends
     * another end-of-write message.
     */
    private void setState(String state) {
        log("setState()-state:" + state + " &mCallback:" + mCallback);
        if (null != mCallback) {
            mCallback.onState(state);
        } else {
            stopRecordActive();
        }
    }

    private void setSyncText(String syncText) {
        log("setSyncText()-syncText:" + syncText + " &mCallback" + mCallback);
        // Cancelling the timer here means the timeout fires only if no dictation text arrives
        // within five seconds of startRecord.
        releaseTimer();
        if (null != mCallback) {
            mCallback.onSyncText(syncText);
        } else {
            stopRecordActive();
        }
    }

    private void setIntent(String intentStr) {
        log("setIntent()-intentStr:" + intentStr + " &mCallback:" + mCallback);
        // The text is cleared before delivery so that the next utterance starts from an empty
        // result. The stop afterwards ends this recognition round.
        resetSyncText();
        if (null != mCallback) {
            Gson gson = new Gson();
            // The full cnt JSON is parsed into AiuiIntentData, and its intent text goes out as the
            // second callback argument.
            AiuiIntentData intent = gson.fromJson(intentStr, AiuiIntentData.class);
            mCallback.onIntent(intent, intent.getIntent().getText());
        } else {
            stopRecordActive();
        }
        stopVoiceNlp();
    }

    private void setNoIntent(String sentence) {
        log("setNoIntent()-sentence:" + sentence + " &mCallback:" + mCallback);
        resetSyncText();
        if (null != mCallback) {
            mCallback.onNoIntent(sentence);
        } else {
            stopRecordActive();
        }
        stopVoiceNlp();
    }

    /**
     * Protected, so subclasses can report recorder failures through the same path, which clears
     * the text and stops the agent.
     */
    protected void setException(String exception) {
        log("setException()-exception:" + exception);
        resetSyncText();
        if (null != mCallback) {
            mCallback.onException(exception);
        } else {
            stopRecordActive();
        }
        stopVoiceNlp();
    }

    private void setTimeout() {
        log("setTimeout()-mCallback:" + mCallback);
        if (null != mCallback) {
            mCallback.onTimeout();
        } else {
            stopRecordActive();
        }
    }

    private class AIUIHandler extends Handler {
        final int WAIT_FOR_STOP = 4096;
        final int STOP_VOICE_NLP = WAIT_FOR_STOP + 16;
        /**
         * Example: buffers arriving every 100 ms for 3 s keep replacing the pending stop, so
         * stopVoiceNlp runs once, about 1 s after the last buffer.
         */
        final long STOP_DELAY_MS = 1000;

        AIUIHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WAIT_FOR_STOP: {
                    // Drops any stop still queued before posting a fresh delayed one, so repeated
                    // buffers trigger a single stopVoiceNlp after the last of them.
                    removeMessages(STOP_VOICE_NLP);
                    sendEmptyMessageDelayed(STOP_VOICE_NLP, STOP_DELAY_MS);
                }
                break;
                case STOP_VOICE_NLP: {
                    stopVoiceNlp();
                }
                break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    //aiui事件监听
    private class AIUIResultListener implements AIUIListener {
        @Override
        public void onEvent(AIUIEvent event) {
            log("AIUIResultListener-onEvent-event.eventType:" + event.eventType);

            switch (event.eventType) {
                case 6: {
                    // vadType is only taken from arg2 when arg1 is 1; it is logged and not used
                    // otherwise.
                    int vadType = -1;
                    if (event.arg1 == 1) {
                        vadType = event.arg2;
                    }

                    log("AIUIResultListener-onEvent-EVENT_VAD--arg1:" + event.arg1 + " &arg2: " + vadType);

                    if (event.arg1 == 2) {
                        String info = event.info;
                        log("AIUIResultListener-onEvent-EVENT_VAD--age1==2-info:" + info);
                    }

                }
                break;

                case 3: {
                    // The stored state decides whether startRecognizeNlp sends the wake message
                    // before each buffer.
                    mAIUIState = event.arg1;

                }
                break;

                case 1: {
                    eventResult(event);
                }
                break;

                case 2: {
                    // The details of the error event are dropped; the callback gets only this
                    // fixed string.
                    setException("aiui-->AIUIListener-->EVENT_ERROR...");
                }
                break;

                case 13:
                    //首次创建Agent后清除对话历史
                    if (mPendingHistoryClear && null != mAIUIAgent) {
                        mPendingHistoryClear = false;
                        mAIUIAgent.sendMessage(new AIUIMessage(21, 0, 0, (String) null, (byte[]) null));
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * mSyncText holds the last text delivered, mIATPGSStack holds streaming fragments indexed by
     * their sn, and mInterResultStack holds completed streaming sentences in order.
     */
    private String mSyncText = "";
    private String[] mIATPGSStack = new String[256];
    private List<String> mInterResultStack = new ArrayList<>();

    private void resetSyncText() {
        for (int i = 0; i < mIATPGSStack.length; i++) {
            mIATPGSStack[i] = null;
        }
        mSyncText = "";
        mInterResultStack.clear();
    }

    /**
     * 处理解析结果
     */
    private void eventResult(AIUIEvent event) {

        // The payload is located through data[0].params.sub and content[0].cnt_id, whose value
        // keys the UTF-8 result bytes in event.data. Any failure along the way, including a
        // missing key, is caught below and becomes an exception callback.
        try {
            String info = event.info;
            setState("[listener-->EVENT_RESULT]-->event.info：" + info);
            JSONObject bizParamJson = new JSONObject(info);
            JSONObject data = bizParamJson.getJSONArray("data").getJSONObject(0);
            JSONObject params = data.getJSONObject("params");
            JSONObject content = data.getJSONArray("content").getJSONObject(0);
            setState("listener-->content: " + content.toString());

            if (content.has("cnt_id")) {
                String cnt_id = content.getString("cnt_id");
                JSONObject cntJson = new JSONObject(new String(event.data.getByteArray(cnt_id), "utf-8"));
                setState("[listener-->EVENT_RESULT]-->event.info/cnt_id-->" + cntJson.toString());
                String sub = params.optString("sub");
                //nlp 语义结果
                if ("nlp".equals(sub)) {
                    // 解析得到语义结果
                    String intentStr = cntJson.optString("intent");
                    setState("[listener-->EVENT_RESULT]-->event.info/cnt_id/intent-->" + intentStr);

                    // optString returns "" when "intent" is absent; new JSONObject("") then
                    // throws, and the inner catch reports that as an exception.
                    if (!"{}".equals(intentStr)) {
                        try {
                            JSONObject intentObject = new JSONObject(intentStr);
                            JSONArray answerJson = intentObject.optJSONArray("semantic");
                            // A non-empty "semantic" array counts as a match and the whole cnt
                            // JSON is forwarded. Otherwise only the recognised "text" goes out as
                            // an unmatched sentence.
                            if (null != answerJson && answerJson.length() >= 1) {
                                setIntent(cntJson.toString());
                            } else {
                                // 文本语义不能识别
                                intentObject = new JSONObject(intentStr);
                                String answer = intentObject.optString("text");
                                setNoIntent(answer);
                            }
                        } catch (JSONException e) {
                            setException("aiui-->eventResult(JSONException): " + e.toString());
                        }
                    } else {
                        setException("aiui-->nlp-->intentStr=={}");
                    }
                } else if ("iat".equals(sub)) {
                    processIATResult(cntJson);
                }
            }
        } catch (Throwable e) {
            setException("aiui-->eventResult(Throwable): " + e.toString());
        }
    }

    private void processIATResult(JSONObject cntJson) throws JSONException {
        // 解析获取听写结果
        JSONObject text = cntJson.optJSONObject("text");
        StringBuilder builder = new StringBuilder();
        // The fragment text is the concatenation of every "w" in every "cw" of every "ws" entry,
        // in order.
        JSONArray words = text.optJSONArray("ws");
        //是否为句尾
        boolean isLast = text.optBoolean("ls");
        int wsLength = words.length();
        for (int i = 0; i < wsLength; i++) {
            JSONArray charWords = words.optJSONObject(i).optJSONArray("cw");
            int charWordsLength = charWords.length();
            for (int j = 0; j < charWordsLength; j++) {
                builder.append(charWords.optJSONObject(j).opt("w"));
            }
        }

        String voiceIAT = "";
        String pgsMode = text.optString("pgs");
        //未开启流式返回结果
        if (TextUtils.isEmpty(pgsMode)) {
            if (TextUtils.isEmpty(builder)) {
                return;
            }

            if (!TextUtils.isEmpty(mSyncText)) {
                voiceIAT = mSyncText;
            }

            voiceIAT += builder;
        }
        //开启流式返回结果
        else {
            int sn = text.optInt("sn");
            // The stack has 256 slots, so sn and the rg bounds must fall in 0..255; an index
            // outside that range throws, and eventResult catches it and reports an exception.
            mIATPGSStack[sn] = builder.toString();

            // 根据 pgs & rg 合并本地拼接结果
            if ("rpl".equals(pgsMode)) {
                // 如果是 替换 操作，则将 rg 范围内的内容置空
                JSONArray replaceATR = text.optJSONArray("rg");
                int start = replaceATR.getInt(0);
                int end = replaceATR.getInt(1);
                // Example: sn 1 stored "wea", then sn 2 arrives as "weather" with pgs rpl and rg
                // [1,1]; slot 2 is set, slot 1 is cleared, and the joined result is "weather".
                for (int i = start; i <= end; i++) {
                    mIATPGSStack[i] = null;
                }
            }

            //取出sn对应的值拼接，如果是最后一条数据，把值置空
            StringBuilder result = new StringBuilder();
            // Slots are joined in sn order, skipping empty ones. On the last fragment of a
            // sentence each slot is cleared, so the next sentence starts with an empty stack.
            for (int i = 0; i < mIATPGSStack.length; i++) {
                if (!TextUtils.isEmpty(mIATPGSStack[i])) {
                    result.append(mIATPGSStack[i]);
                    if (isLast) {
                        //语音已经说完，重置当前i对应的值
                        mIATPGSStack[i] = null;
                    }
                }
            }
            // Finished sentences come before the current partial one. For example, after "hi"
            // closes a sentence, a partial "there" is shown as "hithere".
            voiceIAT = join(mInterResultStack) + result.toString();

            if (isLast) {
                mInterResultStack.add(result.toString());
            }
        }
        // Empty results leave mSyncText unchanged and do not cancel the timer.
        if (!TextUtils.isEmpty(voiceIAT)) {
            mSyncText = voiceIAT;
            setSyncText(mSyncText);
        }
    }


    private String join(List<String> data) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            builder.append(data.get(i));
        }
        return builder.toString();
    }

    /**
     * This only detaches the callback and sends message 6. The timer and the recorder keep
     * running, so later results and a timer expiry fall into the stopRecordActive fallback.
     */
    public void stop() {
        log("stop() -- mCallback:" + mCallback + " &mAIUIAgent:" + mAIUIAgent);
        if (null != mCallback) {
            mCallback = null;
        }

        if (null != mAIUIAgent) {
            mAIUIAgent.sendMessage(new AIUIMessage(6, 0, 0, null, mRecordBytes));
        }
    }

}
