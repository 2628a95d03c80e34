package com.elsavia.services.transfer;

import com.elsavia.services.transfer.TransferOrderInfo;
import com.elsavia.services.transfer.ITransferListener;
import com.elsavia.services.transfer.ITransferAddListener;

interface ITransferManager {
    void registerListener(ITransferListener listener);
    void unregisterListener(ITransferListener listener);
    void addTransferTask(String recordId, boolean isHand, boolean isStart, ITransferAddListener listener);
    void startAllTask(boolean isHand);
    void stopAllTask(boolean isHand);
    void changeToTop(String recordId);
    void quickenOrder(String recordId);
    void deleteTask(String recordId);
    int getTransferTaskIndex(String recordId);
    void queryTransferResult();
    String getTransferResult(String recordId);
    List<TransferOrderInfo> queryTransferOrderInfo(in List<String> recordIds);
    boolean isWorking();
    void accountSwitch();
}
