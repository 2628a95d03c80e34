/*
 * Opens the file_info and label_info tables to other apps as a ContentProvider. A static
 * UriMatcher turns the URI path into a table code, and each method branches on that code. Inserts
 * and deletes go through the FileInfoAdapterImpl and LabelInfoAdapterImpl singletons, while
 * updates run straight on DBHelper's database. Queries read the selection as an action name from
 * FileProviderConst.Selections, not as a SQL clause. Every successful write notifies observers of
 * the base URI. file_info writes are also reported to FileProviderListenerHelper with type 1 for
 * insert, 2 for delete and 3 for update.
 */
package com.elsavia.sdk.lib_app.dadb.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.elsavia.sdk.lib_app.dadb.DBHelper;
import com.elsavia.sdk.lib_app.dadb.dao.FileInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.dao.LabelInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.dadb.domain.LabelInfo;
import com.elsavia.sdk.lib_app.sharedprefences.SettingsFactory;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.util.Arrays;
import java.util.List;

public class FileProvider extends ContentProvider {
    private void log(String msg) {
        DebugLog.d("FileProvider", msg);
    }

    /**
     * Table codes returned by the matcher. Any other URI matches as NO_MATCH and falls through
     * each switch to null or 0.
     */
    private static final int CODE4FILE_INFO = 1;
    private static final int CODE4LABEL_INFO = 2;
    /**
     * Changes are announced on the authority's root URI, not on the table URI that was written.
     */
    private static final Uri BaseUri = Uri.parse(FileProviderConst.UriStrings.base_uri);
    private static UriMatcher mUriMatcher;

    static {
        // Filled once when the class loads, and shared by all provider instances.
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        mUriMatcher.addURI(FileProviderConst.UriStrings.authority, FileProviderConst.UriStrings.file_info, CODE4FILE_INFO);
        mUriMatcher.addURI(FileProviderConst.UriStrings.authority, FileProviderConst.UriStrings.label_info, CODE4LABEL_INFO);
    }

    public FileProvider() {
        log("constructor...");
    }

    @Override
    public boolean onCreate() {
        log("create...");
        return true;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;// 未实现
    }

    /**
     * 插入及返回的uri
     */
    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        // Without values nothing is inserted and the caller gets null.
        if (null == contentValues) return null;

        int match = mUriMatcher.match(uri);

        switch (match) {
            case CODE4FILE_INFO: {
                // Only keys present in the values are copied, so any absent key keeps the FileInfo
                // default.
                FileInfo fileInfo = new FileInfo();
                if (contentValues.containsKey(FileProviderConst.Values.file_id))
                    fileInfo.setFileId(contentValues.getAsString(FileProviderConst.Values.file_id));

                if (contentValues.containsKey(FileProviderConst.Values.file_type))
                    fileInfo.setFileType(contentValues.getAsInteger(FileProviderConst.Values.file_type));

                if (contentValues.containsKey(FileProviderConst.Values.file_path))
                    fileInfo.setFilePath(contentValues.getAsString(FileProviderConst.Values.file_path));

                if (contentValues.containsKey(FileProviderConst.Values.file_name))
                    fileInfo.setFileName(contentValues.getAsString(FileProviderConst.Values.file_name));

                if (contentValues.containsKey(FileProviderConst.Values.create_time))
                    fileInfo.setCreateTime(contentValues.getAsLong(FileProviderConst.Values.create_time));

                if (contentValues.containsKey(FileProviderConst.Values.update_time))
                    fileInfo.setUpdateTime(contentValues.getAsLong(FileProviderConst.Values.update_time));

                if (contentValues.containsKey(FileProviderConst.Values.duration))
                    fileInfo.setDuration(contentValues.getAsLong(FileProviderConst.Values.duration));

                if (contentValues.containsKey(FileProviderConst.Values.fileSize))
                    fileInfo.setFileSize(contentValues.getAsLong(FileProviderConst.Values.fileSize));

                if (contentValues.containsKey(FileProviderConst.Values.category))
                    fileInfo.setCategory(contentValues.getAsString(FileProviderConst.Values.category));

                if (contentValues.containsKey(FileProviderConst.Values.status))
                    fileInfo.setStatus(contentValues.getAsInteger(FileProviderConst.Values.status));
                
                if (contentValues.containsKey(FileProviderConst.Values.desc))
                    fileInfo.setDesc(contentValues.getAsString(FileProviderConst.Values.desc));

                if (contentValues.containsKey(FileProviderConst.Values.audio_from))
                    fileInfo.setAudioFrom(contentValues.getAsInteger(FileProviderConst.Values.audio_from));

                if (contentValues.containsKey(FileProviderConst.Values.audio_language))
                    fileInfo.setAudioLanguage(contentValues.getAsString(FileProviderConst.Values.audio_language));

                if (contentValues.containsKey(FileProviderConst.Values.audio_scene_mode))
                    fileInfo.setAudioSceneMode(contentValues.getAsInteger(FileProviderConst.Values.audio_scene_mode));

                if (contentValues.containsKey(FileProviderConst.Values.audio_ai))
                    fileInfo.setAudioAI(contentValues.getAsString(FileProviderConst.Values.audio_ai));

                if (contentValues.containsKey(FileProviderConst.Values.audio_role_num))
                    fileInfo.setAudioRoleNum(contentValues.getAsInteger(FileProviderConst.Values.audio_role_num));

                // The professional scene comes from app settings, not from the caller. An
                // audio_professional_scene key in the values is never read.
                fileInfo.setAudioProfessionalScene(SettingsFactory.newInstance().getString("PROFESSIONAL_SCENE"));

                if (contentValues.containsKey(FileProviderConst.Values.location))
                    fileInfo.setLocation(contentValues.getAsString(FileProviderConst.Values.location));

                if (contentValues.containsKey(FileProviderConst.Values.picture_thumbnail))
                    fileInfo.setPictureThumbnail(contentValues.getAsString(FileProviderConst.Values.picture_thumbnail));

                long rowId = FileInfoAdapterImpl.getInstance().insert(fileInfo);

                if (null != getContext()) getContext().getContentResolver().notifyChange(BaseUri, null);

                // The listener hears an insert only when file_id was supplied. Without it the row
                // is still inserted and its URI returned, but onError is raised instead.
                if (contentValues.containsKey(FileProviderConst.Values.file_id))
                    FileProviderListenerHelper.getInstance().onOption(
                            1,
                            rowId,
                            contentValues.getAsString(FileProviderConst.Values.file_id)
                    );
                else
                    FileProviderListenerHelper.getInstance().onError(-1, "file_id not exists!");

                return ContentUris.withAppendedId(uri, rowId);
            }
            // file_id and label are read without a containsKey check, so a missing key stores
            // null. This branch notifies observers but not the listener.
            case CODE4LABEL_INFO:{
                LabelInfo labelInfo = new LabelInfo();
                labelInfo.setFileId(contentValues.getAsString(FileProviderConst.Values.file_id));
                labelInfo.setLabel(contentValues.getAsString(FileProviderConst.Values.label));
                LabelInfoAdapterImpl.getInstance().insert(labelInfo);

                if (null != getContext()) getContext().getContentResolver().notifyChange(BaseUri, null);

                // Label URIs end in the label's uuid, read after the insert, not in a row id.
                return Uri.withAppendedPath(uri, labelInfo.getUuid());
            }
        }

        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // The selection is a bare column name and only its first argument is used. For example,
        // selection "file_id" with args {"abc"} deletes the file whose id is abc. An empty
        // selection or empty args deletes nothing.
        if (TextUtils.isEmpty(selection) || null == selectionArgs || 0 == selectionArgs.length) return 0;
        String selectionArg0 = selectionArgs[0];

        int match = mUriMatcher.match(uri);
        switch (match) {
            case CODE4FILE_INFO: {
                // Only file_id and file_path are accepted. Any other selection, and every
                // label_info or unmatched URI, returns 0.
                if (FileProviderConst.Values.file_id.equals(selection)) {
                    int rowId = FileInfoAdapterImpl.getInstance().delete(selectionArg0);
                    if (null != getContext()) getContext().getContentResolver().notifyChange(BaseUri, null);
                    // The count goes in the rowId slot, and the third value is the raw argument, a
                    // file path in the second branch.
                    FileProviderListenerHelper.getInstance().onOption(2, rowId, selectionArg0);
                    // 告知更新数据 file_id
                    return rowId;
                } else if (FileProviderConst.Values.file_path.equals(selection)) {
                    int rowId = FileInfoAdapterImpl.getInstance().deleteByFilepath(selectionArg0);
                    if (null != getContext()) getContext().getContentResolver().notifyChange(BaseUri, null);
                    FileProviderListenerHelper.getInstance().onOption(2, rowId, selectionArg0);
                    return rowId;
                }
            }
        }
        return 0;
    }

    /**
     * Unlike insert and delete, this bypasses the DAO. It passes values, selection and args
     * straight to SQL on file_info and returns the number of rows changed. With CONFLICT_IGNORE, a
     * row that would break a constraint is skipped without error. Any exception is logged and the
     * method returns 0.
     */
    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String selection, @Nullable String[] selectionArgs) {
        try {
            int match = mUriMatcher.match(uri);
            switch (match) {
                case CODE4FILE_INFO: {
                    SupportSQLiteDatabase rdb = DBHelper.getInstance().getOpenHelper().getReadableDatabase();
                    int rowId = rdb.update("file_info", SQLiteDatabase.CONFLICT_IGNORE, contentValues, selection, selectionArgs);
                    if (null != getContext()) getContext().getContentResolver().notifyChange(BaseUri, null);
                    // An update gives the listener no file id, only the changed count.
                    FileProviderListenerHelper.getInstance().onOption(3, rowId, "");
                    return rowId;
                }
            }
        } catch (Exception e) {
            log("update error: " + e.toString());
        }
        return 0;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // A null or empty selection returns null, because the action name is required.
        if (null == selection || TextUtils.isEmpty(selection)) return null;

        int match = mUriMatcher.match(uri);
        switch (match) {
            case CODE4FILE_INFO: {
                switch (selection) {
                    case FileProviderConst.Selections.action_select_by_file_id: {
                        if (null == selectionArgs || 0 == selectionArgs.length || TextUtils.isEmpty(selectionArgs[0]))
                            return null;

                        return FileInfoAdapterImpl.getInstance().select4CPWhereFileId(selectionArgs[0]);
                    }
                    case FileProviderConst.Selections.action_select_by_file_path: {
                        if (null == selectionArgs || 0 == selectionArgs.length || TextUtils.isEmpty(selectionArgs[0]))
                            return null;

                        return FileInfoAdapterImpl.getInstance().select4CPWhereFilepath(selectionArgs[0]);
                    }
                    // args[0] is the start offset and args[1] is the size, with -1 used when only
                    // one argument is given. A non-numeric value returns null. sortOrder is a
                    // column name. For example, args {"0","3"} with sortOrder "create_time" calls
                    // selectByCreateTimeDesc4CP4Launcher(0, 3, true).
                    case FileProviderConst.Selections.action_select_new_3_files: {
                        if (
                                null == selectionArgs ||
                                selectionArgs.length < 1 ||
                                null == sortOrder ||
                                TextUtils.isEmpty(sortOrder)
                        ) return null;
                        int from = 0;
                        int size = 0;

                        try {
                            String fromStr = selectionArgs[0];
                            String sizeStr = "";
                            if (selectionArgs.length >= 2) sizeStr = selectionArgs[1];
                            else sizeStr = "-1";
                            from = Integer.parseInt(fromStr);
                            size = Integer.parseInt(sizeStr);
                        } catch (Exception e) {
                            return null;
                        }

                        String createTimeStr = FileProviderConst.Values.create_time;
                        String updateTimeStr = FileProviderConst.Values.update_time;

                        if (sortOrder.equals(createTimeStr))
                            return FileInfoAdapterImpl.getInstance().selectByCreateTimeDesc4CP4Launcher(from, size, true);
                        else if (sortOrder.equals(updateTimeStr))
                            return FileInfoAdapterImpl.getInstance().selectByUpdateTimeDesc4CP4Launcher(from, size, true);

                        // 其他排序方式按 file_id 查询
                        if (TextUtils.isEmpty(selectionArgs[0]))
                            return null;

                        return FileInfoAdapterImpl.getInstance().select4CPWhereFileId(selectionArgs[0]);
                    }
                    case FileProviderConst.Selections.action_query_4_ocr_is_filename_exists: {
                        if (null == selectionArgs || selectionArgs.length < 1)
                            return null;

                        // Unlike the other actions, a null or empty filename is passed on
                        // unchecked.
                        String filename = selectionArgs[0];
                        return FileInfoAdapterImpl.getInstance().selectByFilename(filename);
                    }
                    case FileProviderConst.Selections.action_select_by_file_types: {
                        // Each flag found anywhere in selectionArgs sets its own slot to that
                        // type's code from 1 to 5, and missing types stay 0. For example, the
                        // audio and ocr flags give {1,0,0,4,0}.
                        int[] fileTypes = new int[5];
                        int G_index_audio = 0;
                        int G_index_video = 1;
                        int G_index_picture = 2;
                        int G_index_ocr = 3;
                        int G_index_ocr_4_excel = 4;

                        if (null == selectionArgs || null == sortOrder || TextUtils.isEmpty(sortOrder))
                            return null;

                        List<String> fileTypesStr = Arrays.asList(selectionArgs);

                        if (fileTypesStr.contains(FileProviderConst.SelectionArgs.query_file_type_audio))
                            fileTypes[G_index_audio] = 1;

                        if (fileTypesStr.contains(FileProviderConst.SelectionArgs.query_file_type_video))
                            fileTypes[G_index_video] = 2;

                        if (fileTypesStr.contains(FileProviderConst.SelectionArgs.query_file_type_picture))
                            fileTypes[G_index_picture] = 3;

                        if (fileTypesStr.contains(FileProviderConst.SelectionArgs.query_file_type_ocr))
                            fileTypes[G_index_ocr] = 4;
                        if (fileTypesStr.contains(FileProviderConst.SelectionArgs.query_file_type_ocr_4_excel))
                            fileTypes[G_index_ocr_4_excel] = 5;

                        // Only order_create_time_desc passes true. Any other non-empty sortOrder,
                        // order_update_time_desc included, passes false.
                        return FileInfoAdapterImpl.getInstance().select4CP(
                                fileTypes,
                                sortOrder.equals(FileProviderConst.SelectionArgs.order_create_time_desc)
                        );
                    }
                    default:
                        return null;
                }
            }
            case CODE4LABEL_INFO:{
                // label_info supports only lookup by file id, and needs a non-empty first
                // argument.
                if (!FileProviderConst.Selections.action_select_by_file_id.equals(selection) ||
                        null == selectionArgs || 0 == selectionArgs.length || TextUtils.isEmpty(selectionArgs[0]))
                    return null;

                // The cursor is built in memory with columns uuid, file_id and label, one row per
                // label. When there are no labels it is empty, not null.
                MatrixCursor cursor = new MatrixCursor(new String[]{"uuid", FileProviderConst.Values.file_id, FileProviderConst.Values.label});
                for (LabelInfo labelInfo : LabelInfoAdapterImpl.getInstance().selectByFileId(selectionArgs[0]))
                    cursor.addRow(new Object[]{labelInfo.getUuid(), labelInfo.getFileId(), labelInfo.getLabel()});
                return cursor;
            }
        }

        return null;
    }
}
