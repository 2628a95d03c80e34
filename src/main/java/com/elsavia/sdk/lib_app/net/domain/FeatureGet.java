package com.elsavia.sdk.lib_app.net.domain;

/**
 * Reply data of the voiceprint query: the voiceprint, as the list names its entries.
 */
public class FeatureGet extends FeatureList.FeatureInfos {
}
