/*
 * Copies a list of file paths into an array and hands it to MtpUtil.scan to resync the media
 * store; the callers shown pass paths of entries they have just deleted.
 */
package com.elsavia.sdk.module_file.file.util;

import com.elsavia.sdk.lib_common.system.MtpUtil;
import com.elsavia.sdk.lib_common.utils.collection.ListUtils;

import java.util.List;

/**
 * 媒体库同步管理类
 **/
public class MediaManager {


    /**
     * 扫描给定路径，同步媒体库
     */
    public static void updateMTP(List<String> oldMtpFileList) {
        if (!ListUtils.isEmpty(oldMtpFileList)) {
            String[] s = new String[oldMtpFileList.size()];
            int length = s.length;
            for (int i = 0; i < length; i++) {
                s[i] = oldMtpFileList.get(i);
            }
            MtpUtil.scan(s, null, null);
        }
    }


}
