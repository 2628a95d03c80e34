package com.elsavia.sdk.engine_cloud.interfaces;

import com.elsavia.sdk.engine_cloud.entities.CloudAddErrorInfo;

import java.util.List;

/**
 * 录音相关内容上传到语音云的结果返回
 *
 */
public interface ICloudAddListener {

    /**
     * 表示上传结束
     *
     * @param taskIdList 添加成功的任务列表
     */
    void onResult(List<String> taskIdList);

    /**
     * 上传失败
     *
     * @param errorInfoList 失败信息列表
     */
    void onError(List<CloudAddErrorInfo> errorInfoList);
}
