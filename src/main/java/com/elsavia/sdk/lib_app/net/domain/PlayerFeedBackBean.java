package com.elsavia.sdk.lib_app.net.domain;

import java.util.List;

/**
 * Reply data of the audio feedback type list: the setting's key (audio_feedback) and its value,
 * the feedback types.
 */
public class PlayerFeedBackBean {
    private String configKey;
    private List<String> configValue;

    public String getConfigKey() {
        return configKey;
    }

    public List<String> getConfigValue() {
        return configValue;
    }
}
