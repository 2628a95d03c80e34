package com.elsavia.sdk.engine_transfer.role;

/**
 * 角色分离任务状态
 */
public interface TransferRoleStatus {

    /**
     * 处理中
     */
    int DOING = 0;

    /**
     * 分离成功
     */
    int SUCCESS = 1;

    /**
     * 分离失败
     */
    int FAIL = 2;

}
