package com.elsavia.sdk.lib_app.net.domain;

/**
 * Reply data of the voiceprint update.
 * Nothing in the SDK reads its fields, so it declares none: the caller's observer learns the
 * outcome from the reply's code.
 */
public class FeatureUpdate {
}
