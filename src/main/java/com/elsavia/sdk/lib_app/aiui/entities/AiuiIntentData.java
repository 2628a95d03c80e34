package com.elsavia.sdk.lib_app.aiui.entities;

/**
 * An AIUI understanding ("nlp") result, read with Gson: {"intent": {"text": ...}}.
 */
public class AiuiIntentData {

    private IntentBean intent;

    public IntentBean getIntent() {
        return intent;
    }

    public static class IntentBean {
        private String text;

        public String getText() {
            return text;
        }
    }
}
