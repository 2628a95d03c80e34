package com.elsavia.sdk.engine_transfer.interfaces;

import com.elsavia.sdk.lib_app.net.upload.IUploadListener;

/**
 * Each method takes the transfer idList first, so one listener can serve several transfers at
 * once.
 */
public interface ITransferUploadListener extends IUploadListener {
    /**
     * 上传id变化
     *
     * @param idList         转写id
     * @param chunkTaskMapId chunkTaskMapId
     */
    void notifyUpdateUploadId(String idList, String chunkTaskMapId);

    /**
     * 上传objectId
     *
     * @param idList   转写id
     * @param objectId objectId
     */
    void notifySoundBearingObjectId(String idList, String objectId);

    /**
     * mp3文件路径更新
     *
     * @param idList        转写id
     * @param soundFilePath mp3文件路径
     */
    void notifyUpdateAudioPath(String idList, String soundFilePath);
}
