package com.elsavia.services.cloud;

import com.elsavia.services.cloud.CloudInfo;
import com.elsavia.services.cloud.ICloudListener;
import com.elsavia.services.cloud.ICloudAddListener;
import com.elsavia.services.cloud.ICloudQueryListener;

interface IShareManager {
    void registerListener(ICloudListener l);
    void unregisterListener(ICloudListener l);
    void registerListenerWithFileid(ICloudListener l, String fileid);
    void unregisterListenerWithFileid(ICloudListener l, String fileid);
    void addCloudTask(in List<String> fileIds, in List<String> mimeTypes, boolean isStart, ICloudAddListener listener, int shareType);
    void startTask(String mainId);
    void stopTask(String mainId);
    CloudInfo queryCloudInfo(String fileId);
    CloudInfo queryCloudInfoByMainId(String maidId);
    boolean deleteTask(String fileId);
    void queryAllCloudInfoList(ICloudQueryListener listener);
    void accountSwitch();
    boolean isWorking();
    int getWaitListSize();
}
