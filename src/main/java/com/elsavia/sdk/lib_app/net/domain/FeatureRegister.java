package com.elsavia.sdk.lib_app.net.domain;

/**
 * Reply data of the voiceprint registration: the new voiceprint, as the list names its entries.
 */
public class FeatureRegister extends FeatureList.FeatureInfos {
}
