package com.elsavia.hardware;

interface IIflytekLight {
    void setAppMode(boolean enabled);
    void turnOff();
    void setFlashing(int color, int mode, int onMS, int offMS);
}
