package com.elsavia.sdk.lib_app.net.domain;

/**
 * Reply data of the voiceprint update: the voiceprint, as the list names its entries.
 */
public class FeatureUpdate extends FeatureList.FeatureInfos {
}
