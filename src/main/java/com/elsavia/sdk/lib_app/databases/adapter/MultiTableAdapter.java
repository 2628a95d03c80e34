/*
 * Reads and writes audio records spread over the SQLite tables audio_info, label_info, book_mark
 * and play_list_info, joining them on a file id: audio_info.file_id is matched by label_file_id,
 * mark_filed_id and play_file_id. Callers share one instance from getInstance. Most methods take a
 * handle from the inherited mDb, run their statements and call mDb.closeDatabase before returning.
 * Label methods turn paths into file ids, then delete and re-insert label_info rows. Play-list
 * methods rebuild play_list_info with a fresh play_order sequence and write back the status and
 * duration of a row whose play_status is 1 or 2. Most failures are logged through DebugLog rather
 * than thrown.
 */
package com.elsavia.sdk.lib_app.databases.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.elsavia.sdk.lib_app.databases.bean.AudioInfo;
import com.elsavia.sdk.lib_app.databases.bean.LabelInfo;
import com.elsavia.sdk.lib_app.databases.bean.RecordInfo;
import com.elsavia.sdk.lib_app.sharedprefences.SettingsFactory;
import com.elsavia.sdk.lib_common.utils.collection.ListUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MultiTableAdapter extends BaseTableAdapter {
    /**
     * Created lazily by getInstance. Because getInstance is synchronized, concurrent first calls
     * still build only one adapter.
     */
    private static MultiTableAdapter mSelf;
    private static final String TAG = "MultiTableAdapter";

    private MultiTableAdapter(Context ctx) {
        super(ctx);
    }

    /**
     * The first caller's Context builds the adapter. Contexts passed on later calls are ignored.
     */
    public synchronized static MultiTableAdapter getInstance(Context ctx) {
        if (null == mSelf) {
            mSelf = new MultiTableAdapter(ctx);
        }

        return mSelf;
    }

    // Quotes a value as an SQL string literal, escaping embedded quotes.
    private static String quote(String value) {
        // String.valueOf turns a null argument into the text null, so a null value becomes the SQL
        // string 'null', not SQL NULL. Example: O'Neil becomes 'O''Neil', with the surrounding
        // single quotes added by sqlEscapeString.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Removes the rows tied to one file id from all four tables. Returns false only for an empty
     * id. Otherwise it returns true even when a statement fails, because executeWriteSql logs and
     * swallows SQLException.
     */
    public boolean deleteFileByFileId(String fileId) {
        boolean result = true;

        if (StringUtil.isEmpty(fileId)) {
            DebugLog.d(TAG, "delete fileId == NULL");
            result = false;
        } else {
            SQLiteDatabase db = mDb.getWritableDatabase();
            String sql = null;

            sql = "DELETE FROM audio_info WHERE file_id=" + quote(fileId) + ";";
            executeWriteSql(db, sql, null);

            sql = "delete from label_info where label_file_id=" + quote(fileId)
                    + ";";
            executeWriteSql(db, sql, null);

            sql = "delete from book_mark where mark_filed_id=" + quote(fileId)
                    + ";";
            executeWriteSql(db, sql, null);

            sql = "delete from play_list_info where play_file_id=" + quote(fileId) + ";";
            // This delete goes through the inherited exceSql instead of the local db handle, and
            // its boolean result is ignored.
            exceSql(sql, null);

            mDb.closeDatabase();
        }

        return result;
    }

    /**
     * Resolves a path to its audio_info file_id and then delegates to deleteFileByFileId. Returns
     * false when the path is empty or no audio_info row has that path.
     */
    public boolean deleteFileByFilePath(String filePath) {
        boolean result = false;
        String fileId = null;
        Cursor cursor = null;

        if (StringUtil.isEmpty(filePath)) {
            DebugLog.d(TAG, "delete filePath == NULL");
            result = false;
        } else {
            SQLiteDatabase db = mDb.getReadableDatabase();
            String sql = null;
            sql = "select file_id from audio_info where path=" + quote(filePath)
                    + ";";
            cursor = db.rawQuery(sql, null);
            // If several audio_info rows share the path, only the first row's file_id is used, so
            // the other rows remain.
            if (cursor.moveToNext()) {
                fileId = cursor.getString(cursor.getColumnIndex("file_id"));
            }

            try {
                if (null != cursor) {
                    cursor.close();
                }
            } catch (Exception e) {
                DebugLog.d(TAG, "", e);
            }

            DebugLog.i(TAG, "fileId:" + fileId);
            result = true;
            // When the id is found, the result and the database close both come from
            // deleteFileByFileId.
            if (StringUtil.isEmpty(fileId)) {
                result = false;
            } else {
                result = deleteFileByFileId(fileId);
            }
        }

        return result;
    }

    /**
     * Binds args only when they are non-null. Only SQLException is caught, so the next statement
     * of a multi-step delete still runs after a failure. Other exception types propagate to the
     * caller.
     */
    private void executeWriteSql(SQLiteDatabase db, String sql, Object[] args) {
        try {
            if (null != args) {
                db.execSQL(sql, args);
            } else {
                db.execSQL(sql);
            }
        } catch (SQLException e) {
            DebugLog.d(TAG, "", e);
        }
    }

    /**
     * Returns null for an empty label name. Otherwise returns a list, possibly empty, of
     * audio_info rows whose file_id has a label_info row with that name. The IN subquery means a
     * file labelled twice with the same name appears once. If reading fails partway, the rows
     * built so far are returned.
     */
    public ArrayList<RecordInfo> searchFilesByLabelName(String labelName) {
        if (StringUtil.isEmpty(labelName)) {
            return null;
        }

        String sql = null;
        ArrayList<RecordInfo> recordInfoList = new ArrayList<RecordInfo>();
        Cursor cursor = null;

        try {
            sql = " select * from audio_info where file_id "
                    + "in ( select label_file_id from label_info where label_name="
                    + quote(labelName) + ");";
            SQLiteDatabase db = mDb.getReadableDatabase();
            cursor = db.rawQuery(sql, null);

            while (null != cursor && cursor.moveToNext()) {
                RecordInfo recordInfo = new RecordInfo();
                recordInfo.setFileId(cursor.getString(cursor
                        .getColumnIndex("file_id")));
                // The record's file name is filled from the path column, not from real_name.
                recordInfo.setFileName(cursor.getString(cursor
                        .getColumnIndex("path")));
                // status is stored as a single char taken from the first character of the text
                // column. A null or empty value leaves the RecordInfo default in place.
                String status = cursor.getString(cursor.getColumnIndex("status"));
                if (null != status && status.length() > 0) {
                    recordInfo.setStatus(status.charAt(0));
                }
                recordInfo.setDuration(cursor.getLong(cursor
                        .getColumnIndex("duration")));
                recordInfo.setRemarkName(cursor.getString(cursor
                        .getColumnIndex("remark_name")));
                recordInfo.setDesc(cursor.getString(cursor
                        .getColumnIndex("desc")));
                recordInfo.setSize(cursor.getLong(cursor
                        .getColumnIndex("size")));
                recordInfo
                        .setOrigin(cursor.getInt(cursor.getColumnIndex("origin")));
                recordInfo.setAudioType(cursor.getString(cursor
                        .getColumnIndex("type")));
                recordInfo.setAudioAccountInfo(cursor.getString(cursor
                        .getColumnIndex("account_info")));
                recordInfoList.add(recordInfo);
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
        }

        // Cleanup runs after the try, not in a finally block. It still always runs, because the
        // catch above swallows every exception.
        try {
            if (null != cursor) {
                cursor.close();
            }
            mDb.closeDatabase();
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
        }

        return recordInfoList;
    }

    /**
     * Returns the files whose play row has play_is_list=1, ordered by play_order ascending.
     * Returns null, not an empty list, when no row matches or the query fails. The inner join
     * drops play rows whose file is no longer in audio_info.
     */
    public ArrayList<AudioInfo> getPlayList() {
        ArrayList<AudioInfo> audioInfoList = null;
        Cursor cursor = null;
        SQLiteDatabase db = mDb.getReadableDatabase();
        try {
            // play_list_info.* supplies the play_* columns, and the audio_info columns add the
            // path, display name, length, update_time and scence_mode for each row.
            String sql = " select play_list_info.*,audio_info.path,audio_info.real_name,audio_info.duration,audio_info.update_time,audio_info.scence_mode from play_list_info,audio_info where play_list_info.play_file_id=audio_info.file_id and play_is_list=1 order by play_order asc;";
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                audioInfoList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    AudioInfo audioInfo = new AudioInfo();
                    audioInfo.setPlayListId(cursor.getString(cursor
                            .getColumnIndex("play_list_id")));
                    audioInfo.setPlayFileId(cursor.getString(cursor
                            .getColumnIndex("play_file_id")));
                    audioInfo.setPlayOrder(cursor.getInt(cursor
                            .getColumnIndex("play_order")));
                    audioInfo.setFileName(cursor.getString(cursor
                            .getColumnIndex("real_name")));
                    audioInfo.setPath(cursor.getString(cursor
                            .getColumnIndex("path")));
                    audioInfo.setPlayState(cursor.getInt(cursor
                            .getColumnIndex("play_status")));
                    audioInfo.setPlayDuration(cursor.getLong(cursor
                            .getColumnIndex("play_duration")));
                    // scence_mode is read as text and parsed. A null or non-numeric value throws
                    // NumberFormatException. The catch below stops the loop, and the list already
                    // holds the rows built before the bad one, so a partial list is returned.
                    audioInfo.setSceneMode(Integer.parseInt(cursor.getString(cursor
                            .getColumnIndex("scence_mode"))));
                    audioInfo.setDuration(cursor.getLong(cursor
                            .getColumnIndex("duration")));
                    audioInfo.setUpdateTime(cursor.getString(cursor
                            .getColumnIndex("update_time")));
                    audioInfoList.add(audioInfo);
                }
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
        } finally {
            try {
                if (null != cursor) {
                    cursor.close();
                }
                mDb.closeDatabase();
            } catch (Exception e) {
                DebugLog.d(TAG, "", e);
            }
        }

        return audioInfoList;
    }

    /**
     * Looks up the play row of one file, whatever its play_is_list value. Only the first row is
     * used if several match. Returns null for an empty id, for no match, or on any exception.
     * Unlike the list queries, this also fills the play-list flag, but it leaves update time
     * unset.
     */
    public AudioInfo getAudioByFileId(String fileId) {
        AudioInfo audioInfo = null;
        Cursor cursor = null;

        if (StringUtil.isEmpty(fileId)) {
            return null;
        }

        SQLiteDatabase db = mDb.getReadableDatabase();
        try {
            String sql = " select play_list_info.*,audio_info.path,audio_info"
                    + ".scence_mode,audio_info.duration,audio_info.real_name from play_list_info,audio_info where " +
                    "play_list_info" +
                    ".play_file_id=audio_info.file_id and play_file_id=" + quote(fileId) + ";";
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                // getCount() > 0 guarantees the first moveToNext lands on a row.
                cursor.moveToNext();
                audioInfo = new AudioInfo();
                audioInfo.setPlayListId(cursor.getString(cursor
                        .getColumnIndex("play_list_id")));
                audioInfo.setPlayFileId(cursor.getString(cursor
                        .getColumnIndex("play_file_id")));
                audioInfo.setPlayOrder(cursor.getInt(cursor
                        .getColumnIndex("play_order")));
                audioInfo.setFileName(cursor.getString(cursor
                        .getColumnIndex("real_name")));
                audioInfo.setPath(cursor.getString(cursor
                        .getColumnIndex("path")));
                audioInfo.setSceneMode(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndex("scence_mode"))));
                audioInfo.setPlayState(cursor.getInt(cursor
                        .getColumnIndex("play_status")));
                audioInfo.setPlayDuration(cursor.getLong(cursor
                        .getColumnIndex("play_duration")));
                audioInfo.setPlayListFlag(cursor.getInt(cursor
                        .getColumnIndex("play_is_list")));
                audioInfo.setDuration(cursor.getLong(cursor
                        .getColumnIndex("duration")));
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
            // Reset so that an object left half-filled by a failed parse is not returned.
            audioInfo = null;
        } finally {
            try {
                if (null != cursor) {
                    cursor.close();
                }
                mDb.closeDatabase();
            } catch (Exception e) {
                DebugLog.d(TAG, "", e);
            }
        }

        return audioInfo;
    }

    /**
     * Works like getPlayList, but selects play rows with play_is_list=0 and does not read
     * update_time. It also returns null when empty or on error.
     */
    public ArrayList<AudioInfo> getPlayOutList() {
        ArrayList<AudioInfo> audioInfoList = null;
        Cursor cursor = null;
        SQLiteDatabase db = mDb.getReadableDatabase();
        try {
            String sql = " select play_list_info.*,audio_info.path,audio_info.real_name,audio_info.duration,audio_info.scence_mode from play_list_info,audio_info where play_list_info.play_file_id=audio_info.file_id and play_is_list=0 order by play_order asc;";
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                audioInfoList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    AudioInfo audioInfo = new AudioInfo();
                    audioInfo.setPlayListId(cursor.getString(cursor
                            .getColumnIndex("play_list_id")));
                    audioInfo.setPlayFileId(cursor.getString(cursor
                            .getColumnIndex("play_file_id")));
                    audioInfo.setPlayOrder(cursor.getInt(cursor
                            .getColumnIndex("play_order")));
                    audioInfo.setFileName(cursor.getString(cursor
                            .getColumnIndex("real_name")));
                    audioInfo.setPath(cursor.getString(cursor
                            .getColumnIndex("path")));
                    audioInfo.setPlayState(cursor.getInt(cursor
                            .getColumnIndex("play_status")));
                    audioInfo.setPlayDuration(cursor.getLong(cursor
                            .getColumnIndex("play_duration")));
                    audioInfo.setSceneMode(Integer.parseInt(cursor.getString(cursor
                            .getColumnIndex("scence_mode"))));
                    audioInfo.setDuration(cursor.getLong(cursor
                            .getColumnIndex("duration")));
                    audioInfoList.add(audioInfo);
                }
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
        } finally {
            try {
                if (null != cursor) {
                    cursor.close();
                }
                mDb.closeDatabase();
            } catch (Exception e) {
                DebugLog.d(TAG, "", e);
            }
        }

        return audioInfoList;
    }

    /**
     * Returns the label names shared by every file at the given paths. Label rows are counted per
     * name across those files, and names whose count reaches the number of paths are kept.
     * Example: for paths [a,b], "work" on both files counts 2 >= 2 and is kept, while "home" only
     * on a counts 1 and is dropped. Duplicate paths, or paths with no audio_info row, raise the
     * threshold without adding files. A file holding the same label twice counts twice.
     */
    public ArrayList<String> queryCommonLabelByPathList(ArrayList<String> pathList) {
        if (ListUtils.isEmpty(pathList)) {
            return null;
        }
        ArrayList<String> result = null;
        Cursor cursor = null;

        try {
            SQLiteDatabase db = mDb.getReadableDatabase();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("select label_name,count(label_id) as labelCount from label_info ");
            stringBuilder.append(" where label_file_id in (");

            stringBuilder.append("select file_id from audio_info where path in(");
            int len = pathList.size();
            // Appends each quoted path followed by a comma, and after the last path closes the
            // inner IN list. The list is non-empty here, so the closing bracket is always written.
            for (int i = 0; i < len; i++) {
                String path = pathList.get(i);
                if (len - 1 == i) {
                    stringBuilder.append(quote(path) + ")");
                } else {
                    stringBuilder.append(quote(path) + ",");
                }
            }
            stringBuilder.append(")");
            stringBuilder.append(" group by label_name");
            // The threshold is the raw size of pathList, not the number of matched files.
            stringBuilder.append(" having labelCount>=" + pathList.size() + ";");

            String sql = stringBuilder.toString();
            cursor = db.rawQuery(sql, null);

            result = new ArrayList<>();
            while (null != cursor && cursor.moveToNext()) {
                // Column 0 is label_name. The count column is used only by the HAVING clause.
                result.add(cursor.getString(0));
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
            // Returns null on error, to tell it apart from an empty list that means no label is
            // shared.
            result = null;
        } finally {
            try {
                if (null != cursor) {
                    cursor.close();
                }
                mDb.closeDatabase();
            } catch (Exception e) {
                DebugLog.d(TAG, "", e);
            }
        }
        return result;
    }

    /**
     * Replaces every label of one file: it deletes that file's label_info rows and then inserts
     * each given LabelInfo. The delete runs through exceSql before the inserts take a writable
     * handle, and no transaction spans the two steps. So a failing insert returns false after the
     * old labels are gone and the earlier inserts are kept.
     */
    public boolean updateRecordLabel(String fileInfoId, List<LabelInfo> labelInfoList) {
        if (TextUtils.isEmpty(fileInfoId)) {
            return false;
        }

        String sql = " delete from label_info where label_file_id=" + quote(fileInfoId);
        boolean isDelete = false;
        try {
            // isDelete is only logged. A false result does not stop the inserts.
            isDelete = exceSql(sql, null);
            DebugLog.d(TAG, "updateRecordLabel() sql = " + sql);
            DebugLog.d(TAG, "updateRecordLabel() delete = " + isDelete);
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
            return false;
        }

        try {
            SQLiteDatabase db = mDb.getWritableDatabase();
            StringBuilder stringBuilder = new StringBuilder();

            if (!ListUtils.isEmpty(labelInfoList)) {
                // The same args array is reused for every row. Each execSQL call binds the current
                // values before the next iteration overwrites them.
                Object[] args = new Object[4];
                int len = labelInfoList.size();

                for (int i = 0; i < len; i++) {
                    LabelInfo labelInfo = labelInfoList.get(i);
                    stringBuilder.setLength(0);
                    stringBuilder.append(
                            "INSERT INTO label_info(label_id,label_file_id,label_name,label_account_info)  " +
                                    "VALUES(?,?,?,?)");
                    args[0] = labelInfo.getLabelId();
                    // The inserted rows take label_file_id from each LabelInfo, not from
                    // fileInfoId.
                    args[1] = labelInfo.getLabelFileId();
                    args[2] = labelInfo.getLabelName();
                    args[3] = labelInfo.getLabelAccountInfo();
                    db.execSQL(stringBuilder.toString(), args);
                }
            }
        } catch (Exception e) {
            // This failure is not logged, unlike the other catches in this class.
            return false;
        } finally {
            try {
                mDb.closeDatabase();
            } catch (Exception e) {
                DebugLog.d(TAG, "", e);
            }
        }

        // Also true when labelInfoList is empty, which leaves the file with no labels.
        return true;
    }

    /**
     * Counts the label rows of the files stored at one path. The aggregate has no GROUP BY, so
     * SQLite returns exactly one row: label_name is taken from an arbitrary row (NULL when nothing
     * matches), and labelCount is 0 when no label exists. Returns 0 for an empty path or on any
     * error.
     */
    public int queryLabelCountByPath(String path) {
        if (StringUtil.isEmpty(path)) {
            return 0;
        }
        int result = 0;
        Cursor cursor = null;

        try {
            SQLiteDatabase db = mDb.getReadableDatabase();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("select label_name,count(label_id) as labelCount from label_info ");
            stringBuilder.append(" where label_file_id in (");
            stringBuilder.append("select file_id from audio_info where path= " + quote(path));
            stringBuilder.append(");");

            String sql = stringBuilder.toString();

            cursor = db.rawQuery(sql, null);
            while (null != cursor && cursor.moveToNext()) {
                // Column 1 is labelCount, read as text and parsed. The loop body runs once because
                // the aggregate yields one row.
                result = Integer.parseInt(cursor.getString(1));
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
            result = 0;
        } finally {
            try {
                if (null != cursor) {
                    cursor.close();
                }
                mDb.closeDatabase();
            } catch (Exception e) {
                DebugLog.d(TAG, "", e);
            }
        }

        return result;
    }

    /**
     * Removes one label name from every file found at the given paths, in a single DELETE with
     * nested IN lists. The result comes straight from the inherited exceSql, or false for empty
     * input or an exception. This method makes no closeDatabase call of its own.
     */
    public boolean deleteCommonPathList(String labelName, ArrayList<String> pathList) {
        if (StringUtil.isEmpty(labelName) || ListUtils.isEmpty(pathList)) {
            return false;
        }
        boolean ret = false;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(" delete from label_info where label_name=" + quote(labelName) + " and label_file_id " +
                "in(");
        stringBuilder.append("select file_id from audio_info where path in(");
        int len = pathList.size();
        for (int i = 0; i < len; i++) {
            String path = pathList.get(i);
            if (len - 1 == i) {
                stringBuilder.append(quote(path) + ")");
            } else {
                stringBuilder.append(quote(path) + ",");
            }
        }
        // The first bracket closes the path list and the second closes the subquery opened after
        // label_file_id.
        stringBuilder.append(");");

        try {
            ret = exceSql(stringBuilder.toString(), null);
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
            ret = false;
        }

        return ret;
    }

    /**
     * Adds every label in labelList to every file found at the given paths, inside one
     * transaction. Existing rows with those names on those files are deleted first, so no name is
     * doubled. The remaining labels per file are counted, and new rows are added only while a file
     * holds fewer than five labels. Returns false for empty input, when no path matches, or on
     * error.
     */
    public boolean insertCommonLabeListlByPathList(ArrayList<String> labelList, ArrayList<String> pathList) {
        if (ListUtils.isEmpty(labelList) || ListUtils.isEmpty(pathList)) {
            return false;
        }
        boolean ret = false;
        SQLiteDatabase db = mDb.getWritableDatabase();
        StringBuilder stringBuilder = new StringBuilder();
        Cursor cursor = null;
        try {
            // Both reads and writes run inside the transaction. endTransaction in the finally
            // block rolls everything back unless setTransactionSuccessful was reached.
            db.beginTransaction();
            stringBuilder.append("select file_id from audio_info where path in(");

            int len = pathList.size();
            for (int i = 0; i < len; i++) {
                String path = pathList.get(i);
                if (len - 1 == i) {
                    stringBuilder.append(quote(path) + ");");
                } else {
                    stringBuilder.append(quote(path) + ",");
                }
            }
            cursor = db.rawQuery(stringBuilder.toString(), null);

            // Maps each file id to its current label count, starting at 0. Because the keys are a
            // set, a file id is kept once even if several rows share it.
            Map<String, Integer> fileIdMap = new HashMap<>();

            while (cursor != null && cursor.moveToNext()) {
                fileIdMap.put(cursor.getString(cursor.getColumnIndex("file_id")), 0);
            }

            if (fileIdMap.size() == 0) {
                // This early return still runs the finally block, which closes the cursor, ends
                // the transaction without success and closes the database.
                return false;
            }

            if (cursor != null) {
                cursor.close();
                cursor = null;
            }

            stringBuilder.setLength(0);
            stringBuilder.append("delete from label_info where label_name in(");
            int len1 = labelList.size();

            for (int i = 0; i < len1; i++) {
                String labelName = labelList.get(i);
                if (len1 - 1 == i) {
                    stringBuilder.append(quote(labelName) + ")");
                } else {
                    stringBuilder.append(quote(labelName) + ",");
                }
            }

            stringBuilder.append(" and label_file_id in(");
            Iterator<String> fileIdList = fileIdMap.keySet().iterator();

            // Writes a comma between ids and ");" after the last one. The map is non-empty here,
            // so the list is always closed. Ids are wrapped in single quotes by hand, not passed
            // through quote().
            for (boolean cycle = fileIdList.hasNext(); cycle; ) {
                stringBuilder.append("'" + fileIdList.next() + "'");
                if (fileIdList.hasNext()) {
                    stringBuilder.append(",");
                } else {
                    stringBuilder.append(");");
                    break;
                }

                cycle = fileIdList.hasNext();
            }

            // Deleting these names first means re-adding a label a file already has creates no
            // duplicate, and the count below covers only the file's other labels.
            db.execSQL(stringBuilder.toString());

            stringBuilder.setLength(0);
            // Files with no labels left return no row, so their count stays at the initial 0.
            stringBuilder.append(" select label_file_id, count(label_id) from label_info where label_file_id in(");
            fileIdList = fileIdMap.keySet().iterator();

            for (boolean cycle = fileIdList.hasNext(); cycle; ) {
                stringBuilder.append("'" + fileIdList.next() + "'");
                if (fileIdList.hasNext()) {
                    stringBuilder.append(",");
                } else {
                    stringBuilder.append(")");
                    break;
                }
                cycle = fileIdList.hasNext();
            }
            stringBuilder.append("  group by label_file_id;");

            cursor = db.rawQuery(stringBuilder.toString(), null);
            Map<String, Integer> sortHashMap = new HashMap<>();

            while (cursor != null && cursor.moveToNext()) {
                sortHashMap.put(cursor.getString(cursor.getColumnIndex("label_file_id")), cursor.getInt(1));
            }

            if (cursor != null) {
                cursor.close();
                cursor = null;
            }

            List<LabelInfo> labelInfoList = new ArrayList<>();
            if (sortHashMap.size() > 0) {
                for (Map.Entry<String, Integer> entry : sortHashMap.entrySet()) {
                    // Replaces the initial zeros with the counts that remain after the delete.
                    fileIdMap.put(entry.getKey(), entry.getValue());
                }
            }

            // The outer loop runs over labels, so labels earlier in labelList take the free slots
            // first. Example: a file with 3 other labels and labelList [x,y,z] gets x (3 becomes
            // 4) and y (4 becomes 5). z is skipped because 5 is not below 5. Each put changes only
            // an existing key's value, so iterating over entrySet continues normally.
            for (String labelName : labelList) {
                for (Map.Entry<String, Integer> entry : fileIdMap.entrySet()) {
                    int count = entry.getValue();
                    if (count < 5) {
                        LabelInfo labelInfo = new LabelInfo();
                        // Each row gets a new random UUID. Account info is never set here, so the
                        // insert binds whatever getLabelAccountInfo returns for a new LabelInfo.
                        labelInfo.setLabelId(UUID.randomUUID().toString());
                        labelInfo.setLabelName(labelName);
                        labelInfo.setLabelFileId(entry.getKey());
                        labelInfoList.add(labelInfo);
                        fileIdMap.put(entry.getKey(), ++count);
                    }
                }
            }

            if (!ListUtils.isEmpty(labelInfoList)) {
                Object[] args = new Object[4];
                int len2 = labelInfoList.size();

                for (int i = 0; i < len2; i++) {
                    LabelInfo labelInfo = labelInfoList.get(i);
                    stringBuilder.setLength(0);
                    stringBuilder.append(
                            "INSERT INTO label_info(label_id,label_file_id,label_name,label_account_info)  " + "VALUES(?,?,?,?)");
                    args[0] = labelInfo.getLabelId();
                    args[1] = labelInfo.getLabelFileId();
                    args[2] = labelInfo.getLabelName();
                    args[3] = labelInfo.getLabelAccountInfo();
                    db.execSQL(stringBuilder.toString(), args);
                }
                // Reached only when at least one row was built. When every file already has five
                // labels, this call is skipped and endTransaction rolls back the earlier delete,
                // yet ret is still set to true below.
                db.setTransactionSuccessful();
            }

            ret = true;
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
            ret = false;
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                db.endTransaction();
                mDb.closeDatabase();
            } catch (Exception e) {
                DebugLog.d(TAG, "", e);
            }
        }

        return ret;
    }

    /**
     * Adds the files at the given paths to the play list (play_is_list=1) in one transaction. It
     * rebuilds play_list_info rows with new ids, play_order 0..n-1, and zero duration and status,
     * then writes back the status and duration of a row whose play_status was 1 or 2. If none of
     * the files is already listed, they go after the current list. Otherwise the listed ones move
     * to the front, followed by the rest of the list and then the new files.
     */
    public boolean insertPlayList(ArrayList<String> pathList) {
        if (ListUtils.isEmpty(pathList)) {
            return false;
        }
        AudioInfo audioInfo = null;
        boolean ret = false;
        SQLiteDatabase db = mDb.getWritableDatabase();
        Cursor cursor = null;
        db.beginTransaction();

        try {
            StringBuilder stringBuilder = new StringBuilder();
            // ORDER BY update_time DESC sets the order in which newly added files are placed,
            // newest first.
            stringBuilder.append("select * from audio_info where path in(");

            int len = pathList.size();
            for (int i = 0; i < len; i++) {
                String path = pathList.get(i);
                if (len - 1 == i) {
                    stringBuilder.append(quote(path) + ") "
                            + "ORDER BY " + "update_time" + " DESC " + ";");
                } else {
                    stringBuilder.append(quote(path) + ",");
                }
            }
            cursor = db.rawQuery(stringBuilder.toString(), null);

            ArrayList<String> insertAudioList = new ArrayList<>();

            while (cursor != null && cursor.moveToNext()) {
                insertAudioList.add(cursor.getString(cursor.getColumnIndex("file_id")));
            }

            if (ListUtils.isEmpty(insertAudioList)) {
                // Returns false when no path matches an audio_info row. The finally block ends the
                // transaction without success.
                return false;
            }

            if (cursor != null) {
                cursor.close();
                cursor = null;
            }

            stringBuilder.setLength(0);
            // Finds which of the resolved files already have a row in the play list.
            stringBuilder.append("select * from play_list_info where play_file_id in(");
            int len1 = insertAudioList.size();

            for (int i = 0; i < len1; i++) {
                String file_id = insertAudioList.get(i);
                if (len1 - 1 == i) {
                    stringBuilder.append("'" + file_id + "')");
                } else {
                    stringBuilder.append("'" + file_id + "',");
                }
            }
            stringBuilder.append(" and play_is_list=1;");
            cursor = db.rawQuery(stringBuilder.toString(), null);

            ArrayList<String> sameList = new ArrayList<>();

            while (cursor != null && cursor.moveToNext()) {
                sameList.add(cursor.getString(cursor.getColumnIndex("play_file_id")));
            }

            if (cursor != null) {
                cursor.close();
                cursor = null;
            }

            //获取播放audioInfo对象
            stringBuilder.setLength(0);
            // Takes a snapshot of the first row with play_status 1 or 2, under either play_is_list
            // value, so its status and duration can be restored after the rows are rewritten with
            // zeros.
            stringBuilder.append("select * from play_list_info where play_status in(2,1);");
            cursor = db.rawQuery(stringBuilder.toString(), null);
            while (cursor != null && cursor.moveToNext()) {
                audioInfo = new AudioInfo();
                audioInfo.setPlayFileId(cursor.getString(cursor.getColumnIndex("play_file_id")));
                audioInfo.setPlayState(cursor.getInt(cursor.getColumnIndex("play_status")));
                audioInfo.setPlayDuration(cursor.getInt(cursor.getColumnIndex("play_duration")));
                audioInfo.setPlayListFlag(cursor.getInt(cursor.getColumnIndex("play_is_list")));
                // Closing here and breaking means only the first matching row is kept. The cursor
                // is set to null, so the check below does not close it twice.
                cursor.close();
                cursor = null;
                break;
            }

            if (cursor != null) {
                cursor.close();
                cursor = null;
            }

            DebugLog.i("test", "audioInfo==null " + (audioInfo == null));

            // Branch for the case where none of the files is already in the play list.
            if (ListUtils.isEmpty(sameList)) {
                stringBuilder.setLength(0);
                stringBuilder.append(" select * from play_list_info where play_is_list=1 order by play_order asc;");
                cursor = db.rawQuery(stringBuilder.toString(), null);

                ArrayList<String> playList = new ArrayList<>();

                while (cursor != null && cursor.moveToNext()) {
                    playList.add(cursor.getString(cursor.getColumnIndex("play_file_id")));
                }

                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }

                boolean isUpdate = false;
                // Restore rule: a snapshot taken from the list (flag 1) is always written back. A
                // snapshot from outside the list (flag 0) is written back only if that file is
                // being added, because only then is its row rebuilt. Without a snapshot nothing is
                // written.
                if (audioInfo != null && audioInfo.getPlayListFlag() == 1) {
                    isUpdate = true;
                }
                if (audioInfo != null && audioInfo.getPlayListFlag() == 0) {
                    if (insertAudioList.contains(audioInfo.getPlayFileId())) {
                        isUpdate = true;
                    } else
                        isUpdate = false;
                }
                // Example: the list [A,B] plus new files [C,D] becomes [A,B,C,D], with play_order
                // 0 to 3.
                playList.addAll(insertAudioList);

                stringBuilder.setLength(0);
                // Removes every row of these files whatever their play_is_list value, so a file
                // previously outside the list is re-added inside it.
                stringBuilder.append("delete from play_list_info where play_file_id in (");
                int len2 = playList.size();
                for (int i = 0; i < len2; i++) {
                    String file_id = playList.get(i);
                    if (len2 - 1 == i) {
                        stringBuilder.append("'" + file_id + "');");
                    } else {
                        stringBuilder.append("'" + file_id + "',");
                    }
                }
                db.execSQL(stringBuilder.toString());

                stringBuilder.setLength(0);
                stringBuilder.append(
                        "INSERT INTO play_list_info(play_list_id,play_file_id,play_order,play_duration," + "" +
                                "play_status,play_is_list)  "
                                + "VALUES(?,?,?,?,?,?);");
                Object[] args = new Object[6];
                String sql = stringBuilder.toString();
                int len3 = playList.size();
                for (int i = 0; i < len3; i++) {
                    args[0] = UUID.randomUUID().toString();
                    args[1] = playList.get(i);
                    // play_order is the position in the rebuilt list. Duration and status are
                    // reset to 0, and play_is_list is set to 1.
                    args[2] = i;
                    args[3] = 0;
                    args[4] = 0;
                    args[5] = 1;
                    db.execSQL(sql, args);
                }
                db.setTransactionSuccessful();
                // isUpdate is true only when audioInfo is non-null, so the getters below cannot
                // hit a null snapshot.
                if (isUpdate) {
                    stringBuilder.setLength(0);
                    // Status and duration are concatenated as numbers. The file id is wrapped in
                    // double quotes, so it matches the row just re-inserted for that file.
                    stringBuilder.append(" update play_list_info set play_status=" + audioInfo.getPlayState() + ",")
                            .append("play_duration" + "=" + audioInfo.getPlayDuration() + " where ")
                            .append("play_file_id" + "=\"" + audioInfo.getPlayFileId() + "\";");
                    db.execSQL(stringBuilder.toString());
                    // Stores 1 under the key audio_list through SettingsFactory, only when a state
                    // was written back.
                    SettingsFactory.newInstance().setSetting("audio_list", 1);
                }
                return true;
            }

            stringBuilder.setLength(0);
            // Collects the listed files that are not among the ones being re-added. This query has
            // no ORDER BY, so they come back in SQLite's row order, not by play_order.
            stringBuilder.append("select * from play_list_info where play_file_id not in(");
            int len2 = sameList.size();
            for (int i = 0; i < len2; i++) {
                String file_id = sameList.get(i);
                if (len2 - 1 == i) {
                    stringBuilder.append("'" + file_id + "')");
                } else {
                    stringBuilder.append("'" + file_id + "',");
                }
            }
            stringBuilder.append(" and play_is_list=1;");
            cursor = db.rawQuery(stringBuilder.toString(), null);

            ArrayList<String> leftPlayList = new ArrayList<>();

            while (cursor != null && cursor.moveToNext()) {
                leftPlayList.add(cursor.getString(cursor.getColumnIndex("play_file_id")));
            }


            if (cursor != null) {
                cursor.close();
                cursor = null;
            }

            // Example: the list [A,B,C] and paths resolving to [D,B] give sameList [B],
            // leftPlayList [A,C] and new files [D], so the final order is [B,A,C,D] with
            // play_order 0 to 3.
            insertAudioList.removeAll(sameList);

            sameList.addAll(leftPlayList);
            sameList.addAll(insertAudioList);

            stringBuilder.setLength(0);
            // Deletes every row of all files in the rebuilt order, including any rows with
            // play_is_list=0, before the rows are re-inserted.
            stringBuilder.append("delete from play_list_info where play_file_id in(");
            int len3 = sameList.size();
            for (int i = 0; i < len3; i++) {
                String file_id = sameList.get(i);
                if (len3 - 1 == i) {
                    stringBuilder.append("'" + file_id + "');");
                } else {
                    stringBuilder.append("'" + file_id + "',");
                }
            }
            db.execSQL(stringBuilder.toString());

            stringBuilder.setLength(0);
            stringBuilder.append("INSERT INTO play_list_info(play_list_id,play_file_id,play_order,play_duration,"
                                         + "play_status,play_is_list)  "
                                         + "VALUES(?,?,?,?,?,?);");
            Object[] args = new Object[6];
            String sql = stringBuilder.toString();
            int len4 = sameList.size();
            for (int i = 0; i < len4; i++) {
                args[0] = UUID.randomUUID().toString();
                args[1] = sameList.get(i);
                args[2] = i;
                args[3] = 0;
                args[4] = 0;
                args[5] = 1;
                db.execSQL(sql, args);
            }
            // Same restore rule as the first branch, checked against the whole rebuilt list.
            boolean isUpdate = false;
            if (audioInfo != null && audioInfo.getPlayListFlag() == 1) {
                isUpdate = true;
            }
            if (audioInfo != null && audioInfo.getPlayListFlag() == 0) {
                if (sameList.contains(audioInfo.getPlayFileId())) {
                    isUpdate = true;
                } else
                    isUpdate = false;
            }
            if (isUpdate) {
                stringBuilder.setLength(0);
                stringBuilder.append(" update play_list_info set play_status=" + audioInfo.getPlayState() + ",")
                        .append("play_duration" + "=" + audioInfo.getPlayDuration() + " where ")
                        .append("play_file_id" + "=\"" + audioInfo.getPlayFileId() + "\";");
                db.execSQL(stringBuilder.toString());
                SettingsFactory.newInstance().setSetting("audio_list", 1);

            }
            db.setTransactionSuccessful();
            ret = true;
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
            ret = false;
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                db.endTransaction();
                mDb.closeDatabase();
            } catch (Exception e) {
                DebugLog.d(TAG, "", e);
            }
        }
        return ret;
    }

    /**
     * Clears every play_list_info row, both inside and outside the list. An error is logged at
     * error level, and the database is closed in finally either way.
     */
    public void deletePlayList() {
        String sql = null;

        SQLiteDatabase db = mDb.getWritableDatabase();

        try {
            sql = "delete from play_list_info";
            db.execSQL(sql);
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
        } finally {
            mDb.closeDatabase();
        }
    }

}
