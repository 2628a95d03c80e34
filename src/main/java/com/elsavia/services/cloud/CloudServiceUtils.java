/*
 * Converts the engine's error entries and database records into this package's Parcelable
 * CloudAddErrorInfo and CloudInfo, field by field, so that CloudService can send them through
 * Binder. Each list method maps its elements through the matching single-item method.
 */
package com.elsavia.services.cloud;

import java.util.ArrayList;
import java.util.List;

public class CloudServiceUtils {
    public static List<CloudAddErrorInfo> changeCloudAddErrorInfo(List<com.elsavia.sdk.engine_cloud.entities.CloudAddErrorInfo> cloudInfos) {
        // Null input and empty input both return null rather than an empty list, so callers and
        // clients must check for null.
        if (null == cloudInfos || 0 == cloudInfos.size()) return null;

        List<CloudAddErrorInfo> infos = new ArrayList<>();
        for (com.elsavia.sdk.engine_cloud.entities.CloudAddErrorInfo cloudInfo : cloudInfos) {
            // A null element becomes a null entry, because the single-item method returns null for
            // it, so the list keeps its size.
            infos.add(changeCloudAddErrorInfo(cloudInfo));
        }
        return infos;
    }

    public static CloudAddErrorInfo changeCloudAddErrorInfo(com.elsavia.sdk.engine_cloud.entities.CloudAddErrorInfo sourceInfo) {
        if (null == sourceInfo) return null;

        CloudAddErrorInfo targetInfo = new CloudAddErrorInfo();
        targetInfo.setErrorCode(sourceInfo.getErrorCode());
        targetInfo.setErrorDes(sourceInfo.getErrorDes());
        // The engine's file id goes into fileId, which the target exposes through getRecordId.
        targetInfo.setFileId(sourceInfo.getFileId());
        return targetInfo;
    }

    public static List<CloudInfo> changeCloudInfo(List<com.elsavia.sdk.lib_app.databases.bean.CloudInfo> CloudInfos) {
        if (null == CloudInfos || 0 == CloudInfos.size()) return null;

        List<CloudInfo> targetInfos = new ArrayList<>();
        for (com.elsavia.sdk.lib_app.databases.bean.CloudInfo sourceInfo : CloudInfos) {
            targetInfos.add(changeCloudInfo(sourceInfo));
        }
        return targetInfos;
    }

    public static CloudInfo changeCloudInfo(com.elsavia.sdk.lib_app.databases.bean.CloudInfo sourceInfo) {
        if (null == sourceInfo) return null;

        CloudInfo targetInfo = new CloudInfo();
        targetInfo.setMainId(sourceInfo.getMainId());
        // The engine record's file id becomes recordId.
        targetInfo.setRecordId(sourceInfo.getFileId());
        targetInfo.setUploadProgress(sourceInfo.getUploadProgress());
        targetInfo.setUploadId(sourceInfo.getUploadId());
        targetInfo.setCloudName(sourceInfo.getCloudName());
        targetInfo.setCloudPath(sourceInfo.getCloudPath());
        targetInfo.setLastEditTime(sourceInfo.getLastEditTime());
        targetInfo.setCreateTime(sourceInfo.getCreateTime());
        targetInfo.setUserId(sourceInfo.getUserId());
        targetInfo.setFileType(sourceInfo.getFileType());
        targetInfo.setMimeType(sourceInfo.getMimeType());
        targetInfo.setSource(sourceInfo.getSource());
        targetInfo.setCloudExtra1(sourceInfo.getCloudExtra1());
        targetInfo.setCloudExtra2(sourceInfo.getCloudExtra2());
        targetInfo.setStatus(sourceInfo.getStatus());
        targetInfo.setFileSize(sourceInfo.getFileSize());
        return targetInfo;
    }
}
