/*
 * Mutable state of one download task: identity and target location, progress counters, a numeric
 * status with an enum mirror, priority, a timestamp, a checksum and three extra payloads kept both
 * as bytes and as objects. Most setters return this so calls can be chained, but the byte-array
 * extra setters and setMd5 return void. The byte and object forms of each extra are kept paired
 * through IOUtils, so setting either side rewrites the other. Likewise setDownloadStatus writes
 * the enum and the int status together, while setStatus alone leaves the enum untouched.
 */
package com.elsavia.sdk.lib_app.databases.bean;

import com.elsavia.sdk.lib_common.utils.IOUtils;

import java.util.Arrays;

public class DownloadInfo {

    /**
     * 下载任务的id
     */
    private String id;
    /**
     * 下载地址
     */
    private String url;
    /**
     * 用于分组的分类标签
     */
    private String type;
    /**
     * 下载文件夹
     */
    private String folder;
    /**
     * 下载的文件名
     */
    private String fileName;
    /**
     * 下载文件路径
     */
    private String filePath;

    /**
     * 下载任务的进度
     */
    private float fraction;
    /**
     * 文件总大小
     */
    private long totalSize = -1;
    /**
     * 当前更新大小
     */
    private long currentSize;
    /**
     * 下载状态
     */
    private int status;
    /**
     * 下载任务的优先级
     */
    private int priority;
    /**
     * 下载任务的时间
     */
    private long date;
    /**
     * 数据库存储的额外字段
     */
    private byte[] extra1;
    private byte[] extra2;
    private byte[] extra3;

    /**
     * 下载状态
     */
    private DownloadStatus downloadStatus = DownloadStatus.IDLE;
    /**
     * Decoded counterparts of extra1 to extra3; each is refreshed by the matching setExtraN, and
     * each setExtraObjectN also rewrites its byte field.
     */
    private Object extraObject1;
    private Object extraObject2;
    private Object extraObject3;


    /**
     * Assigns every field directly: the byte extras are not decoded here, so extraObject1 to
     * extraObject3 stay null, and downloadStatus stays IDLE whatever int status is passed.
     */
    public DownloadInfo(String id, String url, String type, String folder, String fileName, String filePath,
                        float fraction, long totalSize, long currentSize, int status, int priority, long date,
                        byte[] extra1, byte[] extra2, byte[] extra3) {
        this.id = id;
        this.url = url;
        this.type = type;
        this.folder = folder;
        this.fileName = fileName;
        this.filePath = filePath;
        this.fraction = fraction;
        this.totalSize = totalSize;
        this.currentSize = currentSize;
        this.status = status;
        this.priority = priority;
        this.date = date;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
    }

    /**
     * Leaves every field at its default, so totalSize starts at -1, downloadStatus at IDLE and
     * status at 0.
     */
    public DownloadInfo() {
    }


    public String getId() {
        return id;
    }

    public DownloadInfo setId(String id) {
        this.id = id;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public DownloadInfo setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getType() {
        return type;
    }

    public DownloadInfo setType(String type) {
        this.type = type;
        return this;
    }

    public String getFolder() {
        return folder;
    }

    public DownloadInfo setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public DownloadInfo setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getFilePath() {
        return filePath;
    }

    public DownloadInfo setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public float getFraction() {
        return fraction;
    }

    public DownloadInfo setFraction(float fraction) {
        this.fraction = fraction;
        return this;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public DownloadInfo setTotalSize(long totalSize) {
        this.totalSize = totalSize;
        return this;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public DownloadInfo setCurrentSize(long currentSize) {
        this.currentSize = currentSize;

        return this;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Updates only the int; downloadStatus keeps its previous value, so the two can disagree until
     * setDownloadStatus is called.
     */
    public DownloadInfo setStatus(int status) {
        this.status = status;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public DownloadInfo setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public long getDate() {
        return date;
    }

    public DownloadInfo setDate(long date) {
        this.date = date;
        return this;
    }

    public byte[] getExtra1() {
        return extra1;
    }

    /**
     * Stores the bytes and at once decodes them with IOUtils.toObject into extraObject1, keeping
     * the two forms paired; the extra2 and extra3 setters follow the same pattern.
     */
    public void setExtra1(byte[] extra1) {
        this.extra1 = extra1;
        extraObject1 = IOUtils.toObject(extra1);
    }

    public byte[] getExtra2() {
        return extra2;
    }

    public void setExtra2(byte[] extra2) {
        this.extra2 = extra2;
        extraObject2 = IOUtils.toObject(extra2);
    }

    public byte[] getExtra3() {
        return extra3;
    }

    public void setExtra3(byte[] extra3) {
        this.extra3 = extra3;
        extraObject3 = IOUtils.toObject(extra3);
    }

    public DownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    /**
     * Keeps the enum and the int in step, e.g. passing PAUSE sets status to 2; a null argument
     * throws at the getValue call after the enum field has already been assigned.
     */
    public DownloadInfo setDownloadStatus(DownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
        setStatus(downloadStatus.getValue());
        return this;
    }

    public Object getExtraObject1() {
        return extraObject1;
    }

    /**
     * Encodes the object with IOUtils.toByteArray and hands the bytes to setExtra1, which decodes
     * them back into extraObject1, so after this call extraObject1 holds whatever IOUtils.toObject
     * returned for those bytes, not necessarily the instance passed in.
     */
    public DownloadInfo setExtraObject1(Object extraObject1) {
        this.extraObject1 = extraObject1;
        setExtra1(IOUtils.toByteArray(extraObject1));
        return this;
    }

    public Object getExtraObject2() {
        return extraObject2;
    }

    public DownloadInfo setExtraObject2(Object extraObject2) {
        this.extraObject2 = extraObject2;
        setExtra2(IOUtils.toByteArray(extraObject2));
        return this;
    }

    public Object getExtraObject3() {
        return extraObject3;
    }

    public DownloadInfo setExtraObject3(Object extraObject3) {
        this.extraObject3 = extraObject3;
        setExtra3(IOUtils.toByteArray(extraObject3));
        return this;
    }


    /**
     * Lists every field and prints the byte extras element by element through Arrays.toString, so
     * large payloads give long strings.
     */
    @Override
    public String toString() {
        return "DownloadInfo{" +
                "id='" + id + '\'' +
                ", url='" + url + '\'' +
                ", type='" + type + '\'' +
                ", folder='" + folder + '\'' +
                ", fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fraction=" + fraction +
                ", totalSize=" + totalSize +
                ", currentSize=" + currentSize +
                ", status=" + status +
                ", priority=" + priority +
                ", date=" + date +
                ", md5=" + md5 +
                ", extra1=" + Arrays.toString(extra1) +
                ", extra2=" + Arrays.toString(extra2) +
                ", extra3=" + Arrays.toString(extra3) +
                ", downloadStatus=" + downloadStatus +
                ", extraObject1=" + extraObject1 +
                ", extraObject2=" + extraObject2 +
                ", extraObject3=" + extraObject3 +
                '}';
    }

    /**
     * Declared after toString but read by it; set only through setMd5, which, unlike most setters
     * here, does not return this.
     */
    private String md5;

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
