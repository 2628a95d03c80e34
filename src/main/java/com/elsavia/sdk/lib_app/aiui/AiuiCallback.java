/*
 * Callbacks through which AbsAIUIServer delivers state logs, live dictation text, intents,
 * unmatched sentences, errors and timeouts.
 */
package com.elsavia.sdk.lib_app.aiui;

import com.elsavia.sdk.lib_app.aiui.entities.AiuiIntentData;

public interface AiuiCallback {
    void isVoiceOn(boolean isVoiceOn);
    void onState(String state);
    void onSyncText(String msg);
    void onIntent(AiuiIntentData intent,String msg);
    void onNoIntent(String sentence);
    void onException(String exception);
    void onTimeout();
}
