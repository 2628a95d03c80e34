/*
 * Deletes recordings by removing each file's whole parent folder with commons-io. It then asks
 * MediaManager to rescan the removed entry paths so the media store drops them. deleteOneFile
 * works synchronously on one FileInfo and reports through onDelOneListener. deleteMoreFiles walks
 * a caller-owned iterator on a pool thread, also clears the matching file, label and bookmark
 * rows, and reports through OnDelMoreListener. Both return without doing anything when their
 * listener is null.
 */
package com.elsavia.sdk.module_file.file;

import android.content.Context;
import android.text.TextUtils;

import com.elsavia.sdk.lib_app.dadb.dao.BookmarkInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.dao.FileInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.dao.LabelInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_common.utils.collection.ListUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.thread.ThreadPoolManager;
import com.elsavia.sdk.module_file.file.util.MediaManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class FileManagerPresenterImpl implements IFileManager.Presenter {

    private final String TAG = getClass().getName();
    private IFileManager.View mView;
    private Context mContext;

    public FileManagerPresenterImpl(Context mContext, IFileManager.View mView) {
        DebugLog.d(TAG, "test_for_submodule-from FileManagerPresenterImpl");
        this.mContext = mContext;
        this.mView = mView;

    }


    /**
     * Param:
     * List<String> oldMtpFileList  需要删除扫描媒体数据库的文件path
     */
    public void deleteMoreFiles(final Iterator<FileInfo> iterator, final List<String> oldMtpFileList, final OnDelMoreListener onDelMoreListener) {
        // Without a listener nothing is deleted at all, not even in the background.
        if (null == onDelMoreListener) {
            return;
        }
        // The work runs on the shared executor, so both listener callbacks arrive on a pool
        // thread. The iterator and oldMtpFileList are used from that thread, so changing their
        // collections elsewhere before onDelEnd can break the iteration.
        ThreadPoolManager.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                onDelMoreListener.onPreDel();
                while (iterator.hasNext()) {
                    FileInfo next = iterator.next();
                    if (null == next) {
                        continue;
                    }
                    boolean result = false;
                    String filepath = next.getFilePath();
                    File file = new File(filepath);
                    // Deletion targets the parent folder. With two items in the same folder, the
                    // first deletes it; the second finds it gone at the check below, is skipped
                    // and stays in the collection.
                    File parentFile = file.getParentFile();
                    // A folder that is already gone is skipped; the remaining items are still deleted.
                    if (!parentFile.exists()) {
                        continue;
                    }
                    // File.list returns null when the path is not a directory or cannot be read;
                    // such items are skipped and kept in the collection.
                    String[] list = parentFile.list();
                    if (null == list) {
                        continue;
                    }
                    // Adds the entries' paths. The caller's list must be mutable, or add throws
                    // UnsupportedOperationException.
                    for (String name : list) oldMtpFileList.add(new File(parentFile, name).getPath());
                    // deleteQuietly never throws; a failed or partial delete just yields false,
                    // which skips the database cleanup, but the item is still removed from the
                    // iterator below.
                    result = FileUtils.deleteQuietly(parentFile);
                    if (result) {//删除数据库对应的fileinfo,labelinfo,bookmark
                        // The row is looked up by the item's path after the folder is gone, so
                        // cleanup depends only on the database; an empty file id leaves all three
                        // tables untouched.
                        FileInfo os = FileInfoAdapterImpl.getInstance().selectByFilepath(next.getFilePath());
                        String fileid = os.getFileId();
                        if (!TextUtils.isEmpty(fileid)) {
                            FileInfoAdapterImpl.getInstance().delete(fileid);
                            LabelInfoAdapterImpl.getInstance().deleteByFileId(fileid);
                            BookmarkInfoAdapterImpl.getInstance().deleteByFileId(fileid);
                        }
                    }
                    // Reached only by items that passed the checks above, so after the run the
                    // collection holds just the skipped items (null, missing folder or unlistable
                    // folder).
                    iterator.remove();
                }
                //删除文件后更新扫描媒体数据库
                if (!ListUtils.isEmpty(oldMtpFileList)) {
                    MediaManager.updateMTP(oldMtpFileList);
                }
                onDelMoreListener.onDelEnd();
            }
        });
    }

    /**
     * 删除一个文件所在的目录，并更新媒体库
     */
    public void deleteOneFile(FileInfo fileInfo, final int pos, boolean isDeleteMoreFiles, final onDelOneListener onDelOneListener) {
        if (null == onDelOneListener || null == fileInfo) {
            return;
        }
        boolean result = false;
        String filepath = fileInfo.getFilePath();
        File file = new File(filepath);
        File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            return;
        }
        String[] list = parentFile.list();
        if (null == list) {
            return;
        }
        // Entry paths are taken before the folder is deleted; afterwards the folder can no longer
        // be listed.
        List<String> oldMtpFileList = new ArrayList<>();
        for (String name : list) oldMtpFileList.add(new File(parentFile, name).getPath());
        result = FileUtils.deleteQuietly(parentFile);
        // onDelSuccess fires only when the whole folder went away; the media rescan and its two
        // callbacks run either way, all on the caller's thread.
        if (result) onDelOneListener.onDelSuccess();
        //修改媒体库
        onDelOneListener.onBeforeUpdateMedia();
        if (!ListUtils.isEmpty(oldMtpFileList)) {
            MediaManager.updateMTP(oldMtpFileList);
        }
        onDelOneListener.onAfterUpdateMedia();
    }


    /**
     * Callback order for deleteOneFile: onDelSuccess (only on success), then onBeforeUpdateMedia,
     * then onAfterUpdateMedia.
     */
    public interface onDelOneListener {

        void onBeforeUpdateMedia();

        void onAfterUpdateMedia();

        void onDelSuccess();
    }


    /**
     * deleteMoreFiles calls onPreDel before the first item and onDelEnd after the media rescan,
     * both from the executor thread.
     */
    public interface OnDelMoreListener {
        void onPreDel();

        void onDelEnd();
    }
}
