package com.iflytek.idata;

import org.json.JSONObject;

/**
 * Receives the custom online config (the reply's params) on the main thread after
 * {@link IFlyCollector#updateCustomConfig(OnlineConfigListener)}.
 */
public interface OnlineConfigListener {
    void onDataReceived(JSONObject params);
}
