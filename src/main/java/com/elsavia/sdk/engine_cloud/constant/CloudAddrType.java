package com.elsavia.sdk.engine_cloud.constant;

/**
 * @Title: CloudAddrType.java
 * @Description: 上传到云中心地址类型
 */

public interface CloudAddrType {

    //云中心类型 0: 私有 1: 公有（默认）
    int UPLOAD_TASK_PRIVATE = 0;
    /**
     * Default used by ShareManager when no stored record carries an uploadId.
     */
    int UPLOAD_ADDR_PUBLIC = 1;
}
