package com.elsavia.hardware;

interface IAIKeyCallBack {
    void onAIKey(boolean state, int source, String name);
}
