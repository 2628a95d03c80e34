package com.elsavia.sdk.engine_realtime;

import com.elsavia.sdk.lib_common.websocket.handshake.ServerHandshake;

/**
 * 小易socket通讯返回的处理
 */
public interface HearSocketHandler {

    /**
     * 建立websocket连接的回调
     *
     * @param serverHandshake 连接信息
     */
    void onOpen(ServerHandshake serverHandshake);

    /**
     * websocket协议心跳检测
     */
    void onPong();

    /**
     * websocket协议连接异常
     */
    void onError(Exception e);

    /**
     * websocket协议收到结果
     *
     * @param message 服务返回的结果
     */
    void onMessage(String message);

    /**
     * websocket协议连接关闭
     */
    void onClose(int code, String reason, boolean remote);
}
