package com.elsavia.services.cloud;

import com.elsavia.services.cloud.CloudInfo;
import com.elsavia.services.cloud.ICloudListener;
import com.elsavia.services.cloud.ICloudAddListener;
import com.elsavia.services.cloud.ICloudQueryListener;

interface ICloudManager {
    void registerListener(ICloudListener listener);
    void unregisterListener(ICloudListener listener);
    void addAacCloudTask(in List<String> fileIds, boolean isStart, ICloudAddListener listener);
    void addWavCloudTask(in List<String> fileIds, boolean isStart, ICloudAddListener listener);
    void addTxtCloudTask(in List<String> fileIds, boolean isStart, ICloudAddListener listener);
    void addJpgCloudTask(in List<String> fileIds, boolean isStart, ICloudAddListener listener);
    void addMp4CloudTask(in List<String> fileIds, boolean isStart, ICloudAddListener listener);
    void addDocCloudTask(in List<String> fileIds, boolean isStart, ICloudAddListener listener);
    void addCloudTask(in List<String> fileIds, in List<String> mimeTypes, boolean isStart, ICloudAddListener listener);
    void startAllTask(boolean isHand);
    void stopAllTask(boolean isHand);
    CloudInfo queryCloudInfo(String fileId);
    CloudInfo queryCloudInfoByMainId(String maidId);
    void queryAllCloudInfoList(ICloudQueryListener listener);
    void clearAllTask();
    boolean isAllTaskFinish();
    void accountSwitch();
}
