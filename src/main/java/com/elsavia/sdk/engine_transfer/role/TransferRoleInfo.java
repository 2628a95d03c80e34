/*
 * Mutable row object for a speaker-role task, with a setter for every column. equals and hashCode
 * look only at recordId and userId, so a task built before it is stored, with mainId still null,
 * matches the stored row for the same record and user. A list contains() check or a HashSet
 * therefore finds it whatever its order id, status or role count.
 */
package com.elsavia.sdk.engine_transfer.role;

import android.text.TextUtils;

/**
 * A speaker-role task, one row of order_role_info. Tasks are compared before they are stored (so
 * without a mainId): two tasks are the same when they are for the same record of the same user.
 */
public class TransferRoleInfo {
    private String mainId;
    private String recordId;
    private String orderId;
    private String createTime;
    private String userId;
    private int roleNum;
    private int status;

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getRecordId() {
        return recordId;
    }

    /**
     * Don't change recordId or userId while the object is in a hash set or is a map key: its hash
     * moves, and the set no longer finds it.
     */
    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getRoleNum() {
        return roleNum;
    }

    public void setRoleNum(int roleNum) {
        this.roleNum = roleNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferRoleInfo)) {
            return false;
        }
        TransferRoleInfo that = (TransferRoleInfo) obj;
        // TextUtils.equals counts two nulls as equal, so two tasks with both ids null are equal.
        // mainId, orderId, createTime, roleNum and status never take part.
        return TextUtils.equals(recordId, that.recordId) && TextUtils.equals(userId, that.userId);
    }

    @Override
    public int hashCode() {
        // Agrees with equals, since equal tasks build the same string. A null id becomes the text
        // null, so a null recordId hashes like the string null; equals still tells the two apart.
        return (recordId + "|" + userId).hashCode();
    }

    @Override
    public String toString() {
        return "TransferRoleInfo{" +
                "mainId='" + mainId + '\'' +
                ", recordId='" + recordId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", userId='" + userId + '\'' +
                ", roleNum=" + roleNum +
                ", status=" + status +
                '}';
    }
}
