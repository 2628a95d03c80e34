/*
 * Stand-in for the AIUI SDK's AIUIListener (the maker's SDK can't be had).
 */
package com.iflytek.aiui;

public interface AIUIListener {
    void onEvent(AIUIEvent event);
}
