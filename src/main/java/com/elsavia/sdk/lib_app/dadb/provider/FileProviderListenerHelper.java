/*
 * Process-wide singleton that passes FileProvider events to one registered listener. The nested
 * holder class builds the instance on the first getInstance call, using the JVM's class
 * initialisation. Setting a new listener replaces the old one. Each relay does nothing while no
 * listener is set.
 */
package com.elsavia.sdk.lib_app.dadb.provider;

public class FileProviderListenerHelper {
  public FileProviderListener mFileProviderListener;
  private static class holder {
    public static final FileProviderListenerHelper instance = new FileProviderListenerHelper();
  }

  public static FileProviderListenerHelper getInstance() {
    return holder.instance;
  }

  private FileProviderListenerHelper() {
    setFileProviderListener(mFileProviderListener);
  }
  public void setFileProviderListener(FileProviderListener fileProviderListener) {
    mFileProviderListener = fileProviderListener;
  }
  public FileProviderListener getFileProviderListener() {
    return mFileProviderListener;
  }

  /**
   * optionType is 1 for insert, 2 for delete and 3 for update. rowId is the new row id for an
   * insert and the affected row count otherwise.
   */
  public void onOption(int optionType, long rowId, String fileId) {
    if (null == mFileProviderListener) return;
    mFileProviderListener.onOption(optionType, rowId, fileId);
  }

  /**
   * FileProvider raises this with code -1 when an inserted file had no file_id.
   */
  public void onError(int code, String desc) {
    if (null == mFileProviderListener) return;
    mFileProviderListener.onError(code, desc);
  }

  public void onCommon(int type, long value, String key) {
    if (null == mFileProviderListener) return;
  }

  public interface FileProviderListener {
    void onOption(int optionType, long rowId, String fileId);
    void onError(int code, String desc);
  }
}
