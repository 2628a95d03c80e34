/*
 * Reads the device MediaStore into FileInfo lists and writes image descriptions back to it.
 * Images, audio, videos and documents are each read by a query into FileInfo objects tagged 0 to
 * 4, and the public getters merge the results and re-sort them newest first. Images are split into
 * plain images and ocr photos by a Gson-encoded ImageDesInfo in the description column;
 * updateImageDes and updateOcrDes write it, and getImageReal parses it back. init stores the
 * context and resolver that every query, update and scan needs. It also registers observers whose
 * changes are fanned out to the listeners added with registerListener.
 */
package com.elsavia.sdk.lib_app.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.google.gson.Gson;
import com.elsavia.sdk.lib_app.media.entities.FileInfo;
import com.elsavia.sdk.lib_app.media.entities.ImageDesInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MediaStoreManager {

    private static final String TAG = "MediaStoreManager";

    /**
     * Double-checked singleton. It is volatile so that the unlocked first check in getInstance
     * sees a fully built instance.
     */
    private static volatile MediaStoreManager mInstance;

    /**
     * Set only by init and used by scanFile.
     */
    private Context mContext;
    /**
     * Set only by init. Every query and update goes through it, so init must be called first.
     */
    private ContentResolver mContentResolver;

    /**
     * Created in the constructor, so listeners can register before init. registerListener rejects
     * duplicates.
     */
    private List<IMediaStoreListener> mListeners;


    public static MediaStoreManager getInstance() {
        if (null == mInstance) {
            synchronized (MediaStoreManager.class) {
                if (null == mInstance) {
                    mInstance = new MediaStoreManager();
                }
            }
        }
        return mInstance;
    }

    private MediaStoreManager() {
        mListeners = new ArrayList<>();
    }

    /**
     * 初始化调用
     */
    public void init(Context context) {
        // The resolver must be stored before registerContentObserver runs, because that method
        // uses it.
        mContext = context;
        mContentResolver = context.getContentResolver();

        // 注册MediaStore变化监听
        registerContentObserver();
    }


    /**
     * 注册MediaStore监听
     */
    public void registerListener(IMediaStoreListener listener) {
        // contains uses equals, so registering the same listener twice keeps one entry, and that
        // listener is called once per change.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * 解注册MediaStore监听
     */
    public void unregisterListener(IMediaStoreListener listener) {
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }


    //------------------------------------------获取FileInfo----------------------------------------------------

    /**
     * 获取手机所有的FileInfo
     *
     * @return 所有的FileInfo
     */
    public List<FileInfo> getAllFiles() {
        Log.d(TAG, "getAllFiles()");

        List<FileInfo> fileInfos = new ArrayList<>();

        // getAllImage returns both plain images and ocr photos, so both kinds land in this list.
        fileInfos.addAll(getAllImage());
        fileInfos.addAll(getAudios());
        fileInfos.addAll(getVideos());
        fileInfos.addAll(getTexts());

        // 按照修改时间降序排序
        Collections.sort(fileInfos, new Comparator<FileInfo>() {
            @Override
            public int compare(FileInfo o1, FileInfo o2) {
                // Sorts descending by dateModified, computed as o2 minus o1. Example: files
                // modified at 100 and 200, with o1 the older, give 200 - 100 = 100, which is
                // positive, so the file at 200 comes first.
                return (int) (o2.getDateModified() - o1.getDateModified());
            }
        });

        return fileInfos;
    }

    /**
     * 按照文件类型获取FileInfo
     *
     * @param types 文件类型：0 图片，1 拍照，2 音频，3 视频，4 文本
     * @return 文件类型获取FileInfo列表
     */
    public List<FileInfo> getFilesForType(int... types) {

        // Null or empty types give null, not an empty list, so callers must check for null.
        if (null == types || types.length == 0) {
            Log.d(TAG, "getFilesForType() types is null, do nothing");
            return null;
        }

        Log.d(TAG, "getFilesForType() types = " + types.toString());

        List<FileInfo> fileInfos = new ArrayList<>();

        // Each type runs its own query. Repeated values add the same files more than once, and
        // values outside 0 to 4 add nothing. Example: types 0 and 2 add plain images and then
        // audio, and the sort below interleaves them by date.
        for (int type : types) {
            List<FileInfo> tempList = null;

            if (type == 0) {
                tempList = getImages();
            } else if (type == 1) {
                tempList = getOcrImages();
            } else if (type == 2) {
                tempList = getAudios();
            } else if (type == 3) {
                tempList = getVideos();
            } else if (type == 4) {
                tempList = getTexts();
            }

            // A null or empty result is skipped.
            if (null != tempList && !tempList.isEmpty()) {
                fileInfos.addAll(tempList);
            }
        }

        // 按照修改时间降序排序
        Collections.sort(fileInfos, new Comparator<FileInfo>() {
            @Override
            public int compare(FileInfo o1, FileInfo o2) {
                // The same newest-first order as getAllFiles. It is needed because each query is
                // sorted only within its own type.
                return (int) (o2.getDateModified() - o1.getDateModified());
            }
        });

        return fileInfos;
    }

    //------------------------------------------图片和拍照扫描-----------------------------------

    /**
     * 获取所有的图片列表
     *
     * @return 所有的图片列表
     */
    public List<FileInfo> getImages() {
        Log.d(TAG, "getImages()");
        // Keeps images not marked ocr, including those whose description is missing or unparsable.
        return getImageReal(true, false);
    }

    /**
     * 获取所有的拍照列表
     *
     * @return 所有的拍照列表
     */
    public List<FileInfo> getOcrImages() {
        Log.d(TAG, "getOcrImages()");
        // Keeps only images whose stored description type is ocr.
        return getImageReal(false, true);
    }

    /**
     * 获取所有的图片和拍照列表
     *
     * @return 所有的图片和拍照列表
     */
    public List<FileInfo> getAllImage() {
        Log.d(TAG, "getAllImage()");
        // With both flags set, every image row is returned, tagged 0 or 1.
        return getImageReal(true, true);
    }

    /**
     * 获取设备中的音频
     */
    public List<FileInfo> getAudios() {
        Log.d(TAG, "getAudios()");

        List<FileInfo> musics = new ArrayList<>();
        String[] projection = new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATE_MODIFIED
        };

        // Queries all external audio, newest first. The caller's merge re-sorts the combined list
        // anyway.
        Cursor cursor = mContentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Audio.Media.DATE_MODIFIED + " desc");

        while (cursor.moveToNext()) {
            String musicId = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
            String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
            String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
            // DATE_MODIFIED is read as a long and becomes the sort key when lists are merged.
            long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED));
            Log.d(TAG, "musicId = " + musicId + ", fileName = " + fileName + ", filePath = " + filePath);

            // Tagged 2 for audio, with no description.
            FileInfo fileInfo = new FileInfo(2, musicId, filePath, fileName, null, dateModified);

            musics.add(fileInfo);
        }

        // The cursor is closed once every row has been read into the list.
        cursor.close();
        cursor = null;

        return musics;
    }

    /**
     * 获取设备上的视频
     *
     * @return 视频List
     */
    private List<FileInfo> getVideos() {
        Log.d(TAG, "getVideos()");

        List<FileInfo> videos = new ArrayList<>();
        String[] projection = new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATE_MODIFIED,
        };

        Cursor cursor = mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Video.Media.DATE_MODIFIED + " desc");

        while (cursor.moveToNext()) {
            String videoId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
            String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
            String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
            long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));
            Log.d(TAG, "videoId = " + videoId + ", fileName = " + fileName + ", filePath = " + filePath);

            // Tagged 3 for video, with no description.
            FileInfo fileInfo = new FileInfo(3, videoId, filePath, fileName, null, dateModified);

            videos.add(fileInfo);
        }

        cursor.close();
        cursor = null;

        return videos;
    }

    /**
     * 获取设备上的text
     *
     * @return Text列表
     */
    private List<FileInfo> getTexts() {
        Log.d(TAG, "getTexts()");

        List<FileInfo> texts = new ArrayList<>();

        String[] projection = new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
        };

        // Five MIME type tests joined by OR, each with one placeholder. They are filled in order
        // by the five selectionArgs, and a row is kept if its type equals any of them.
        String selection = MediaStore.Files.FileColumns.MIME_TYPE
                + "= ? "
                + " or "
                + MediaStore.Files.FileColumns.MIME_TYPE
                + " = ? "
                + " or "
                + MediaStore.Files.FileColumns.MIME_TYPE
                + " = ? "
                + " or "
                + MediaStore.Files.FileColumns.MIME_TYPE
                + " = ? "
                + " or "
                + MediaStore.Files.FileColumns.MIME_TYPE
                + " = ? ";

        String[] selectionArgs = new String[]{
                "text/plain",
                "application/msword",
                "application/pdf",
                "application/vnd.ms-powerpoint",
                "application/vnd.ms-excel"
        };

        // The external Files table indexes all files, not only media, so the MIME filter is what
        // limits the results to documents.
        Cursor cursor = mContentResolver.query(MediaStore.Files.getContentUri("external"), projection, selection, selectionArgs,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " desc");

        while (cursor.moveToNext()) {
            String fileId = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
            // The name comes from TITLE here, not from DISPLAY_NAME as in the audio and video
            // queries.
            String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE));
            String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
            long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED));
            Log.d(TAG, "fileId = " + fileId + ", fileName = " + fileName + ", filePath = " + filePath + ", mimeType = " + cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)));

            // Tagged 4 for text documents.
            FileInfo fileInfo = new FileInfo(4, fileId, filePath, fileName, null, dateModified);

            texts.add(fileInfo);
        }

        cursor.close();
        cursor = null;

        return texts;
    }

    //------------------------------------------图片拍照更新和扫描----------------------------------------------------

    /**
     * 更新图片描述信息
     *
     * @param imagePath   图片路径
     * @param description 图片描述
     */
    public void updateImageDes(String imagePath, String description) {
        Log.d(TAG, "updateImageDes() imagePath = " + imagePath + ", description = " + description);

        // Wraps the text in an ImageDesInfo of type image and stores its Gson JSON. getImageReal
        // later parses that JSON and tags the row 0.
        updateImageDesReal(imagePath, new Gson().toJson(new ImageDesInfo("image", description)));
    }

    /**
     * 更新拍照图片描述信息
     *
     * @param ocrPath     图片路径
     * @param description 图片描述
     */
    public void updateOcrDes(String ocrPath, String description) {
        Log.d(TAG, "updateOcrDes() ocrPath = " + ocrPath + ", description = " + description);

        // Same as updateImageDes but with type ocr, so getImageReal tags the row 1 and
        // getOcrImages returns it.
        updateImageDesReal(ocrPath, new Gson().toJson(new ImageDesInfo("ocr", description)));
    }

    /**
     * 扫描文件
     *
     * @param filePaths 文件路径
     */
    public void scanFile(String... filePaths) {
        // Delegates with no completion client.
        scanFile(filePaths, null);
    }

    /**
     * 扫描文件
     *
     * @param filePaths 文件路径
     * @param client    扫描监听
     */
    public void scanFile(String[] filePaths, MediaScannerConnection.MediaScannerConnectionClient client) {
        Log.d(TAG, "scanFile() filePaths = " + filePaths);
        // No MIME types are passed, so the scanner infers them from each file's extension. client
        // may be null.
        MediaScannerConnection.scanFile(mContext, filePaths, null, client);
    }

    /**
     * 更新图片描述（实际实现）
     *
     * @param imagePath   图片路径
     * @param description 图片描述
     */
    private void updateImageDesReal(String imagePath, String description) {
        Log.d(TAG, "updateImageDesReal() imagePath = " + imagePath + ", description = " + description);

        ContentValues values = new ContentValues();
        // The whole DESCRIPTION value is replaced with the given JSON text.
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        // Rows are matched by exact DATA path. result is the number of rows changed, and is 0 when
        // no indexed image has this path.
        String where = MediaStore.Images.Media.DATA + "=?";
        int result = mContentResolver.update(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values, where, new String[]{imagePath});
        Log.d(TAG, "updateImageDesReal() result = " + result);

        // 触发媒体扫描
        scanFile(imagePath);
    }

    /**
     * 获取图片列表（用于区别上传图片和拍照上传的图片）
     */
    private List<FileInfo> getImageReal(boolean isImage, boolean isOcr) {
        Log.d(TAG, "getImageReal() isImage = " + isImage + ", isOcr = " + isOcr);

        // With neither kind requested there is nothing to keep, so null is returned without
        // running the query.
        if (!isImage && !isOcr) {
            Log.d(TAG, "getImageReal() isImage = false && isOcr = false, do nothing");
            return null;
        }

        List<FileInfo> photos = new ArrayList<>();
        String[] projection = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DESCRIPTION,
                MediaStore.Images.Media.DATE_MODIFIED

        };

        // One query covers every external image. The flags only filter rows after each description
        // has been parsed.
        Cursor cursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + "  desc");

        while (cursor.moveToNext()) {
            String imageId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
            String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            String fileDes = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DESCRIPTION));
            long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));

            // 0 为图片，1 为拍照，由描述中的类型区分
            int type = 0;

            // A null, empty or non-JSON description makes this block throw, either inside Gson or
            // on the null result. The catch then leaves type at 0 and fileDes as the raw column
            // text. When parsing works, fileDes becomes only the inner description.
            try{
                ImageDesInfo info = new Gson().fromJson(fileDes, ImageDesInfo.class);
                type = "ocr".equals(info.getType()) ? 1 : 0;
                fileDes = info.getDescription();
            } catch (Exception e) {
                Log.d(TAG, "getImageReal()" + e);
            }

            FileInfo fileInfo = new FileInfo(type, imageId, filePath, fileName, fileDes, dateModified);

            Log.d(TAG, "imageId = " + imageId + ", fileName = " + fileName + ", filePath = " + filePath + ", fileDes = " + fileDes);

            // Example: a row whose JSON type is ocr is kept by getOcrImages and getAllImage but
            // dropped by getImages.
            if (1 == type && isOcr) {
                photos.add(fileInfo);
            } else if (0 == type && isImage) {
                photos.add(fileInfo);
            }
        }

        cursor.close();
        cursor = null;

        return photos;
    }

    /**
     * 注册MediaStore变化监听
     */
    private void registerContentObserver() {
        // notifyForDescendants is true, so changes to single rows under each URI are also
        // reported. Only images and audio are observed, so video and document changes reach no
        // listener.
        mContentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true, new MediaStoreContentObserver(null, mMediaStoreListener));

        mContentResolver.registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                true, new MediaStoreContentObserver(null, mMediaStoreListener));
    }


    /**
     * 监听MediaStore的变化
     */
    private IMediaStoreListener mMediaStoreListener = new IMediaStoreListener() {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // Forwards each change to every registered listener in registration order, skipping
            // null entries.
            for (IMediaStoreListener listener : mListeners) {
                if (null != listener) {
                    listener.onChange(selfChange, uri);
                }
            }
        }
    };
}
