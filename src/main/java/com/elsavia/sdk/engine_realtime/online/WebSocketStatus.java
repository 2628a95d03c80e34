/*
 * Connection states the manager moves through while connecting, running and closing.
 */
package com.elsavia.sdk.engine_realtime.online;

/**
 * 引擎的连接工作态
 */

public enum WebSocketStatus {
    getUrling,
    starting,
    runing,
    closeing,
    closed;
}
