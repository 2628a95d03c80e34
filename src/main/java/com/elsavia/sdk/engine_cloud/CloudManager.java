/*
 * Supplies the cloud-upload hooks that BaseManager calls, as a lazily created singleton for the
 * whole process. Task lookups use BaseManager's wait and fail lists keyed by fileId only, and
 * fileName appears only in logging. Reusing a failed upload applies only to the main task, and it
 * consumes the failure record by removing it from the fail list and the database before returning
 * it.
 */
package com.elsavia.sdk.engine_cloud;

import com.elsavia.sdk.engine_cloud.db.CloudDbHelper;
import com.elsavia.sdk.lib_app.databases.bean.CloudInfo;
import com.elsavia.sdk.lib_common.BaseApplication;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

public class CloudManager extends BaseManager {

    private static final String TAG = "CloudManager";
    /**
     * volatile stops the double-checked locking in getInstance from giving another thread an
     * instance that is only partly built.
     */
    private static volatile CloudManager mInstance;

    public static CloudManager getInstance() {
        if (null == mInstance) {
            synchronized (CloudManager.class) {
                if (null == mInstance) {
                    mInstance = new CloudManager();
                }
            }
        }
        return mInstance;
    }

    private CloudManager() {}

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected boolean getIsTaskUploading(String fileId, String fileName) {
        return (null != getUploadWaitInfoByFileId(fileId));
    }

    @Override
    protected int getCloudSource() {
        return 0;
    }

    @Override
    protected int getExistUploadAddr(String fileId, String fileName) {
        return 0;
    }

    @Override
    protected CloudInfo getExistCloudInfo(String fileId, String fileName, int addrType, int uploadType) {
        DebugLog.d(TAG, "getExistCloudInfo() fileId = " + fileId + ", fileName = " + fileName + ", addrType = " + addrType + ", uploadType = " + uploadType);
        // only the main upload task (type 0) can reuse a failed upload
        if (0 != uploadType) {
            DebugLog.d(TAG, "getExistCloudInfo() is not main task, return null");
            return null;
        }

        // For example, with uploadType 0 and a failed record for fileId, the record is returned
        // after its main database row for the current user is deleted. With no such record, null
        // is returned and nothing is removed.
        CloudInfo failCloudInfo = getUploadFailInfoByFileId(fileId);
        if (null != failCloudInfo) {
            DebugLog.d(TAG, "getExistCloudInfo() remove, fileName: " + fileName);
            removeUploadFailList(failCloudInfo);
            CloudDbHelper.getInstance(BaseApplication.getInstance()).deleteMainCloudInfo(failCloudInfo.getMainId(), getUserid());
        }

        return failCloudInfo;
    }
}
