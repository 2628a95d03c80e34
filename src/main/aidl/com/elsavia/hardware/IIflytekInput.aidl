package com.elsavia.hardware;

import com.elsavia.hardware.IAIKeyCallBack;

interface IIflytekInput {
    void registerAIKeyCallBack(IAIKeyCallBack callback);
}
