package com.elsavia.sdk.lib_app.dadb;

import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.dadb.domain.LabelInfo;

/** Test helper: an empty file database for each test, and file and label rows to put in it. */
public final class TestFiles {

    /** The program keeps one database for its life; a test starts from empty tables. */
    public static void clearDatabase() throws InterruptedException {
        Thread clear = new Thread(() -> DBHelper.getInstance().clearAllTables());
        clear.start();
        clear.join();
    }

    public static FileInfo file(String id, int type, String path, long createTime, long updateTime) {
        FileInfo info = new FileInfo();
        info.setFileId(id);
        info.setFileType(type);
        info.setFilePath(path);
        info.setFileName(path.substring(path.lastIndexOf('/') + 1));
        info.setCreateTime(createTime);
        info.setUpdateTime(updateTime);
        info.setStatus(2);
        info.setCategory("默认分类");
        return info;
    }

    public static LabelInfo label(String fileId, String text) {
        LabelInfo info = new LabelInfo();
        info.setFileId(fileId);
        info.setLabel(text);
        return info;
    }
}
