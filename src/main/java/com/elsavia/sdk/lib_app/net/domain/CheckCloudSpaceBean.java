/*
 * Carries a user's cloud-space record: creation and update times, current and maximum directory
 * and file counts, total and used space, the record id and the user id, all stored as long. Values
 * are set and read as given with no checks, so usedSpace above totalSpace or counts above their
 * maxima are accepted. Free space has no field of its own; it has to be derived, e.g. totalSpace
 * 1000 minus usedSpace 250 gives 750.
 */
package com.elsavia.sdk.lib_app.net.domain;

public class CheckCloudSpaceBean {
    private long createTime;
    private long curDirCount;
    private long curFileCount;
    private long id;
    private long maxDirCount;
    private long maxFileCount;
    private long totalSpace;
    private long updateTime;
    private long usedSpace;
    private long userId;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCurDirCount() {
        return curDirCount;
    }

    /**
     * Unlike the two time setters, this setter and the other count, id and space setters take an
     * int, which is widened into the long field, so values passed this way stay within int range,
     * at most 2147483647.
     */
    public void setCurDirCount(int curDirCount) {
        this.curDirCount = curDirCount;
    }

    public long getCurFileCount() {
        return curFileCount;
    }

    public void setCurFileCount(int curFileCount) {
        this.curFileCount = curFileCount;
    }

    public long getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getMaxDirCount() {
        return maxDirCount;
    }

    public void setMaxDirCount(int maxDirCount) {
        this.maxDirCount = maxDirCount;
    }

    public long getMaxFileCount() {
        return maxFileCount;
    }

    public void setMaxFileCount(int maxFileCount) {
        this.maxFileCount = maxFileCount;
    }

    public long getTotalSpace() {
        return totalSpace;
    }

    public void setTotalSpace(int totalSpace) {
        this.totalSpace = totalSpace;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUsedSpace() {
        return usedSpace;
    }

    public void setUsedSpace(int usedSpace) {
        this.usedSpace = usedSpace;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Wraps createTime and updateTime in single quotes and prints the other numbers bare, e.g.
     * createTime='5', curDirCount=2.
     */
    @Override
    public String toString() {
        return "CheckCloudSpaceBean{" +
                "createTime='" + createTime + '\'' +
                ", curDirCount=" + curDirCount +
                ", curFileCount=" + curFileCount +
                ", id=" + id +
                ", maxDirCount=" + maxDirCount +
                ", maxFileCount=" + maxFileCount +
                ", totalSpace=" + totalSpace +
                ", updateTime='" + updateTime + '\'' +
                ", usedSpace=" + usedSpace +
                ", userId=" + userId +
                '}';
    }
}
