package com.elsavia.sdk.engine_cloud.interfaces;

import com.elsavia.sdk.engine_transfer.interfaces.ITransferUploadListener;

/**
 * 实时录音相关内容上传到语音云的结果返回
 *
 */
public interface ICloudUploadListener extends ITransferUploadListener {

    /**
     * 更新上传的文件地址
     *
     * @param fileSha1    sha1
     * @param newFilePath 修改后文件路径
     */
    void notifyUpdateTransTextPath(String fileSha1, String newFilePath);
}
