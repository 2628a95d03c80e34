/*
 * Stores and reads upload records in the cloud_info SQLite table through one shared instance, with
 * rows matched by mainId or fileId together with userId. Inserts, deletes and updates go through
 * the inherited exceSql. Each query opens a readable database from the inherited mDb, maps rows
 * with getCloudItem, then closes the cursor and the database before returning. A main record can
 * name child records as a JSON array of mainIds in its subTasks column. The upload-id queries and
 * deleteMainCloudInfo expand that list, and the upload-id queries filter the children by a share
 * type parsed from the main record's cloudExtra1.
 */
package com.elsavia.sdk.engine_cloud.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elsavia.sdk.lib_app.databases.bean.CloudInfo;
import com.elsavia.sdk.lib_app.dbtransfer.BaseTableAdapter;
import com.elsavia.sdk.lib_common.utils.collection.ListUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudDbHelper extends BaseTableAdapter {
    private static final String TAG = "CloudDbHelper";
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile CloudDbHelper mInstance;

    /**
     * The first call creates the instance with its context, and later calls ignore the argument
     * and return the same object. The inner null check stops two threads that both passed the
     * outer check from building two instances.
     */
    public static CloudDbHelper getInstance(Context context) {
        if (null == mInstance) {
            synchronized (CloudDbHelper.class) {
                if (null == mInstance) {
                    mInstance = new CloudDbHelper(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Private so that getInstance is the only way to build one.
     */
    private CloudDbHelper(Context ctx) {
        super(ctx);
    }

    /**
     * 插入一条记录
     *
     * @param info 待插入的记录
     * @return 返回true表示插入数据成功，false表示插入数据失败
     */
    public boolean insertCloudInfo(CloudInfo info) {
        // A null record is rejected without touching the database.
        if (null == info) {
            DebugLog.d(TAG, "insert cloudInfo is null");
            return false;
        }

        // The missing timestamps are written into the caller's own object, so it carries the
        // generated values after the call. lastEditTime is set to the same millisecond string only
        // when createTime was missing, so a record that already has a createTime keeps its
        // lastEditTime as given.
        if (StringUtil.isEmpty(info.getCreateTime())) {
            info.setCreateTime(String.valueOf(System.currentTimeMillis()));
            info.setLastEditTime(info.getCreateTime());
        }
        // mainId falls back to a millisecond string read separately from createTime, so the two
        // can differ by a tick, and two inserts in the same millisecond get the same mainId.
        if (TextUtils.isEmpty(info.getMainId())) {
            info.setMainId(String.valueOf(System.currentTimeMillis()));
        }
        // The column list, the placeholders and the args array below are matched by position: 23
        // columns, 23 placeholders and 23 values. Adding or reordering a column means changing all
        // three in step.
        String sql_insert = "INSERT INTO cloud_info"
                + "(mainId,fileId,filePath,fileSize,uploadType,subTasks,uploadProgress,uploadId,cloudPath,cloudName,lastEditTime,createTime,userId,fileType,mimeType,source,addrType,transTextPath,cloudExtra1,cloudExtra2,status,md5,deleteStatus) "
                + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        Object[] args = new Object[]{
                info.getMainId(),//mainId
                info.getFileId(),//fileId
                info.getFilePath(),//filePath
                info.getFileSize(),//fileSize
                info.getUploadType(),//uploadType
                info.getSubUploadTasks(),//subTasks
                info.getUploadProgress(),//uploadProgress
                info.getUploadId(),//uploadId
                info.getCloudPath(),//cloudPath
                info.getCloudName(),//cloudName
                info.getLastEditTime(),//lastEditTime
                info.getCreateTime(),//createTime
                info.getUserId(),//userId
                info.getFileType(),//fileType
                info.getMimeType(),//mimeType
                info.getSource(),//source
                info.getCloudAddrType(),//addrType
                info.getTransTextPath(),//transTextPath
                info.getCloudExtra1(),//cloudExtra1
                info.getCloudExtra2(),//cloudExtra2
                info.getStatus(),//status
                info.getMd5(),//md5
                info.getDeleteStatus(),//deleteStatus
        };

        // exceSql comes from the base adapter, and its boolean is returned unchanged.
        boolean isSuccess = exceSql(sql_insert, args);
        DebugLog.d(TAG, "insertCloudInfo() isSuccess = " + isSuccess + ", info = " + info);

        return isSuccess;
    }

    /**
     * Returns the first row that matches both mainId and userId. It returns null when userId is
     * empty, when nothing matches or when the query throws.
     */
    public CloudInfo queryCloudInfoByMainId(String mainId, String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        CloudInfo result = null;
        Cursor cursor = null;
        try {
            // Each query here opens the database through the shared mDb and closes it again in the
            // cleanup block, so no handle is held between calls.
            SQLiteDatabase db = mDb.getReadableDatabase();

            String sql = "select * from cloud_info where mainId=? and userId=?;";
            DebugLog.d(TAG, "queryCloudInfo() sql = " + sql);

            String[] args = new String[]{mainId, userId};
            cursor = db.rawQuery(sql, args);
            // Only the first matching row is read. The query has no ORDER BY, so if several rows
            // share mainId and userId, the one returned is whichever SQLite yields first.
            if (null != cursor && cursor.moveToNext()) {
                result = getCloudItem(cursor);
            }
        } catch (Exception e) {
            // A query error is only logged, and result stays null.
            DebugLog.d(TAG, "queryCloudInfo()", e);
        }

        // Cleanup sits outside the query try, so the cursor and the database are closed even after
        // a query exception. The cursor is closed before the database it came from.
        try {
            if (null != cursor) {
                cursor.close();
            }

            mDb.closeDatabase();
        } catch (Exception e) {
            DebugLog.d(TAG, "queryCloudInfo()", e);
        }

        return result;
    }

    /**
     * Collects uploadId-to-mimeType pairs for a main record and for the children listed in its
     * subTasks. It returns null for an empty userId and an empty map when no row matches.
     */
    public Map<String, String> queryUploadIdsByMainId(String mainId, String userId) {
        Map<String, String> resultMap = new HashMap<>();
        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        CloudInfo result = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mDb.getReadableDatabase();

            String sql = "select * from cloud_info where mainId=? and userId=?;";
            DebugLog.d(TAG, "queryCloudInfo() sql = " + sql);

            String[] args = new String[]{mainId, userId};
            cursor = db.rawQuery(sql, args);
            if (null != cursor && cursor.moveToNext()) {
                result = getCloudItem(cursor);
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "queryCloudInfo()", e);
        }

        try {
            if (null != cursor) {
                cursor.close();
            }

            mDb.closeDatabase();
        } catch (Exception e) {
            DebugLog.d(TAG, "queryCloudInfo()", e);
        }
        if (result != null) {
            // cloudExtra1 should hold a decimal integer. A null or non-numeric value is read as -1,
            // which matches no share type, so no share-type filter applies.
            int shareType;
            try {
                shareType = Integer.parseInt(result.getCloudExtra1());
            } catch (NumberFormatException e) {
                shareType = -1;
            }
            DebugLog.d(TAG, "queryUploadIdsByMainId share type: " + shareType);
            // The main record's own pair is added only when both uploadId and mimeType are set and
            // the share type is not 2, 11 or 8. For example, cloudExtra1 "3" gives shareType 3, so
            // the main pair is kept and the children are then filtered for type 3.
            if (!TextUtils.isEmpty(result.getUploadId()) && !TextUtils.isEmpty(result.getMimeType())) {
                if (2 != shareType && 11 != shareType && 8 != shareType) {
                    resultMap.put(result.getUploadId(), result.getMimeType());
                }
            }

            // subTasks is parsed as a JSON array of child mainIds, such as ["a","b"]. The child
            // lookup opens the database again after the main query's cursor and database are
            // closed.
            if (!TextUtils.isEmpty(result.getSubUploadTasks())) {
                List<String> subMainIds = new Gson().fromJson(result.getSubUploadTasks(), new TypeToken<List<String>>() {
                }.getType());
                // Child pairs are merged after the main pair, so a child with the same uploadId
                // replaces the main entry's mimeType.
                Map<String, String> subUploadIds = querySubCloudInfoListByMainId(userId, subMainIds, shareType);
                if (null != subUploadIds && !subUploadIds.isEmpty()) {
                    resultMap.putAll(subUploadIds);
                }
            }
        }

        return resultMap;
    }

    /**
     * Runs the same lookup as queryUploadIdsByMainId, but the returned map also carries the main
     * record's extra fields under the literal keys "cloudExtra1" and "cloudExtra2", alongside the
     * uploadId keys. It returns null for an empty userId and an empty map when no row matches.
     */
    public Map<String, String> queryUploadIdsAndPardRoleIdsByMainId(String mainId, String userId) {
        Map<String, String> resultMap = new HashMap<>();
        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        CloudInfo result = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mDb.getReadableDatabase();

            String sql = "select * from cloud_info where mainId=? and userId=?;";
            DebugLog.d(TAG, "queryCloudInfo() sql = " + sql);

            String[] args = new String[]{mainId, userId};
            cursor = db.rawQuery(sql, args);
            if (null != cursor && cursor.moveToNext()) {
                result = getCloudItem(cursor);
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "queryCloudInfo()", e);
        }

        try {
            if (null != cursor) {
                cursor.close();
            }

            mDb.closeDatabase();
        } catch (Exception e) {
            DebugLog.d(TAG, "queryCloudInfo()", e);
        }


        if (result != null) {
            // cloudExtra2 is stored only when it is non-empty. cloudExtra1 below is stored
            // unconditionally, so its key is present with a null value when the column is null.
            if (!TextUtils.isEmpty(result.getCloudExtra2())) {
                DebugLog.d(TAG, "queryUploadIdsAndPardRoleIdsByMainId  ids :" + result.getCloudExtra2());
                resultMap.put("cloudExtra2", result.getCloudExtra2() + "");
            }
            resultMap.put("cloudExtra1", result.getCloudExtra1());

            // Parsed the same way as in queryUploadIdsByMainId. For example, cloudExtra1 "8" drops
            // the main pair and keeps only the children whose names contain _role.txt,
            // _TransFilter.txt or _Transcription.txt.
            int shareType;
            try {
                shareType = Integer.parseInt(result.getCloudExtra1());
            } catch (NumberFormatException e) {
                shareType = -1;
            }
            DebugLog.d(TAG, "queryUploadIdsByMainId share type: " + shareType);
            if (!TextUtils.isEmpty(result.getUploadId()) && !TextUtils.isEmpty(result.getMimeType())) {
                if (2 != shareType && 11 != shareType && 8 != shareType) {
                    resultMap.put(result.getUploadId(), result.getMimeType());
                }
            }

            if (!TextUtils.isEmpty(result.getSubUploadTasks())) {
                List<String> subMainIds = new Gson().fromJson(result.getSubUploadTasks(), new TypeToken<List<String>>() {
                }.getType());
                Map<String, String> subUploadIds = querySubCloudInfoListByMainId(userId, subMainIds, shareType);
                if (null != subUploadIds && !subUploadIds.isEmpty()) {
                    resultMap.putAll(subUploadIds);
                }
            }
        }

        return resultMap;
    }

    /**
     * Returns the main record's cloudExtra2. It returns null for an empty userId, an empty string
     * when no row matches or the query fails, and otherwise the column value, which may itself be
     * null.
     */
    public String queryIdsByMainId(String mainId, String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        String ids = "";
        CloudInfo result = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mDb.getReadableDatabase();

            String sql = "select * from cloud_info where mainId=? and userId=?;";
            DebugLog.d(TAG, "queryCloudInfo() sql = " + sql);

            String[] args = new String[]{mainId, userId};
            cursor = db.rawQuery(sql, args);
            if (null != cursor && cursor.moveToNext()) {
                result = getCloudItem(cursor);
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "queryCloudInfo()", e);
        }

        try {
            if (null != cursor) {
                cursor.close();
            }

            mDb.closeDatabase();
        } catch (Exception e) {
            DebugLog.d(TAG, "queryCloudInfo()", e);
        }


        if (result != null) {
            ids = result.getCloudExtra2();
        }

        return ids;
    }

    /**
     * Looks up child records for one user from a list of mainIds and returns their
     * uploadId-to-mimeType pairs, keeping only the files that suit the given share type. It
     * returns null when userId or the id list is empty.
     */
    private Map<String, String> querySubCloudInfoListByMainId(String userId, List<String> maidIds, int shareType) {
        if (TextUtils.isEmpty(userId) || ListUtils.isEmpty(maidIds)) {
            return null;
        }

        // userId is added first because its placeholder comes before the IN list in the SQL, and
        // each id then adds one placeholder and one argument. For example, ids [a, b, c] give
        // "(?,?,?)" and args [userId, a, b, c].
        List<String> argList = new ArrayList<>();
        argList.add(userId);
        String strStatus = "";
        for (String temp : maidIds) {
            strStatus = strStatus + "?,";
            argList.add(temp);
        }

        // Drops the trailing comma left by the loop.
        if (!TextUtils.isEmpty(strStatus)) {
            strStatus = strStatus.substring(0, strStatus.length() - 1);
        }

        strStatus = "(" + strStatus + ")";

        Map<String, String> resultMap = new HashMap<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mDb.getReadableDatabase();

            // Rows come back with the oldest createTime first, and when uploadIds repeat, later
            // rows overwrite earlier ones in the map.
            String sql = "select * from cloud_info where userId=? and mainId in " + strStatus + " order by createTime ASC;";
            DebugLog.d(TAG, "querySubCloudInfoListByMainId() sql = " + sql);

            String[] args = argList.toArray(new String[0]);
            cursor = db.rawQuery(sql, args);

            while (null != cursor && cursor.moveToNext()) {
                CloudInfo cloudInfo = getCloudItem(cursor);
                if (cloudInfo == null) {
                    continue;
                }

                String uploadId = cloudInfo.getUploadId();
                String mimeType = cloudInfo.getMimeType();
                String cloudName = cloudInfo.getCloudName();
                // Rows lacking uploadId, mimeType or cloudName are skipped, so cloudName is
                // non-null in the name checks below.
                if (TextUtils.isEmpty(uploadId) ||
                        TextUtils.isEmpty(mimeType) ||
                        TextUtils.isEmpty(cloudName)) {
                    continue;
                }

                // 按分享类型过滤子文件
                if (0 == shareType && cloudName.contains("_role.txt")) {
                    continue;
                }

                // Names are matched by substring anywhere in cloudName, and mimeType by exact
                // value. Each type drops what it lists and keeps everything else. Type 0, above,
                // drops only role files, and type 1 drops the text outputs and jpg images.
                if (1 == shareType) {
                    if (cloudName.contains("_TransText.txt") ||
                            cloudName.contains("_ruled.txt") ||
                            cloudName.contains("_role.txt") ||
                            cloudName.contains("_OfflineText.txt") ||
                            cloudName.contains("_OfflineRuledText.txt") ||
                            "jpg".equals(mimeType)) {
                        continue;
                    }
                }

                // Type 2 drops aac and wav audio as well as role files.
                if (2 == shareType) {
                    if ("aac".equals(mimeType) ||
                            "wav".equals(mimeType) ||
                            cloudName.contains("_role.txt")) {
                        continue;
                    }
                }

                // Type 3 drops only jpg images.
                if (3 == shareType) {
                    if ("jpg".equals(mimeType)) {
                        continue;
                    }
                }

                // Type 8 is the only type that keeps by inclusion: a child survives only if its
                // name contains _role.txt, _TransFilter.txt or _Transcription.txt.
                if (8 == shareType) {
                    if (!cloudName.contains("_role.txt") &&
                            !cloudName.contains("_TransFilter.txt") &&
                            !cloudName.contains("_Transcription.txt")) {
                        continue;
                    }
                }

                // Type 10 drops the files whose names mark translation output.
                if (10 == shareType) {
                    if (cloudName.contains("_TranslateOriginal.txt") ||
                            cloudName.contains("_TranslateTrans.txt") ||
                            cloudName.contains("_Translation.txt")) {
                        continue;
                    }
                }

                // Type 11 drops aac and wav audio. Any other value, including the -1 fallback from
                // the callers, reaches the put below with no filter.
                if (11 == shareType) {
                    if ("aac".equals(mimeType) ||
                            "wav".equals(mimeType)) {
                        continue;
                    }
                }

                resultMap.put(uploadId, mimeType);
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "querySubCloudInfoListByMainId() ", e);
        }

        try {
            if (null != cursor) {
                cursor.close();
            }

            mDb.closeDatabase();
        } catch (Exception e) {
            DebugLog.d(TAG, "querySubCloudInfoListByMainId() ", e);
        }

        return resultMap;
    }

    /**
     * Finds the record with the greatest createTime for a fileId, cloudName and user, optionally
     * narrowed by addrType. A negative uploadAddrType leaves addrType out of the match.
     */
    public CloudInfo queryCloudInfoByFileId(String fileId, String fileName, String userId, int uploadAddrType) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        CloudInfo result = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mDb.getReadableDatabase();

            // The conditional inserts "=? and addrType" between cloudName and the following "=?".
            // This gives either "cloudName=? and userId=?" or "cloudName=? and addrType=? and
            // userId=?". The args below keep the same order, so uploadAddrType 2 binds [fileId,
            // fileName, "2", userId].
            String sql = "select * from cloud_info where fileId=? and cloudName" + (uploadAddrType < 0 ? "" : "=? and addrType") + "=? and userId=? order by createTime desc;";
            DebugLog.d(TAG, "queryCloudInfoByFileId() sql = " + sql);

            String[] args;
            if (uploadAddrType < 0) {
                args = new String[]{fileId, fileName, userId};
            } else {
                args = new String[]{fileId, fileName, uploadAddrType + "", userId};
            }
            cursor = db.rawQuery(sql, args);
            if (null != cursor && cursor.moveToNext()) {
                result = getCloudItem(cursor);
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "queryCloudInfoByFileId()", e);
        }

        try {
            if (null != cursor) {
                cursor.close();
            }

            mDb.closeDatabase();
        } catch (Exception e) {
            DebugLog.d(TAG, "queryCloudInfoByFileId()", e);
        }

        return result;
    }

    /**
     * Returns every record with this fileId across all users, in no set order, or null for an
     * empty fileId. If reading fails partway, it returns the rows gathered before the failure.
     */
    public List<CloudInfo> queryCloudInfoByFileId(String fileId) {

        DebugLog.d(TAG, "queryCloudInfoByFileId() fileId = " + fileId);

        if (TextUtils.isEmpty(fileId)) {
            return null;
        }

        ArrayList<CloudInfo> resultList = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mDb.getReadableDatabase();

            String sql = "select * from cloud_info where fileId=? ;";
            DebugLog.d(TAG, "queryCloudInfoByFileId() sql = " + sql);

            String[] args = new String[]{fileId};
            cursor = db.rawQuery(sql, args);
            while (null != cursor && cursor.moveToNext()) {
                CloudInfo info = getCloudItem(cursor);
                resultList.add(info);
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "queryCloudInfoByFileId() ", e);
        }

        try {
            if (null != cursor) {
                cursor.close();
            }

            mDb.closeDatabase();
        } catch (Exception e) {
            DebugLog.d(TAG, "queryCloudInfoByFileId() ", e);
        }

        return resultList;
    }

    /**
     * Finds a record by fileId, user and source whose uploadType is 0, and returns the first match
     * or null. The numeric arguments are bound as strings.
     */
    public CloudInfo queryMainCloudInfo(String fileId, String userId, int source) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        CloudInfo result = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mDb.getReadableDatabase();

            String sql = "select * from cloud_info where fileId=? and userId=? and source=? and uploadType=?;";
            DebugLog.d(TAG, "queryMainCloudInfo() sql = " + sql);

            String[] args = new String[]{fileId, userId, source + "", "0"};
            cursor = db.rawQuery(sql, args);
            if (null != cursor && cursor.moveToNext()) {
                result = getCloudItem(cursor);
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "queryMainCloudInfo()", e);
        }

        try {
            if (null != cursor) {
                cursor.close();
            }

            mDb.closeDatabase();
        } catch (Exception e) {
            DebugLog.d(TAG, "queryMainCloudInfo()", e);
        }

        return result;
    }

    /**
     * Lists a user's records for one source and one uploadType, passed in as taskType, whose
     * status is any of the given values, oldest createTime first. It returns null when userId is
     * empty or when ListUtils.isEmpty reports the status array as empty.
     */
    public List<CloudInfo> queryCloudInfoListByStatus(String userId, int source, int taskType, String... status) {
        DebugLog.d(TAG, "queryCloudInfoListByStatus() userId = " + userId + ", status = " + status);

        if (TextUtils.isEmpty(userId) || ListUtils.isEmpty(status)) {
            return null;
        }

        // The argument order mirrors the placeholders: userId, source, uploadType, then one per
        // status. For example, statuses "1" and "3" produce "status in (?,?)" with args [userId,
        // source, taskType, "1", "3"].
        List<String> argList = new ArrayList<>();
        argList.add(userId);
        argList.add(source + "");
        argList.add(taskType + "");
        String strStatus = "";
        for (String temp : status) {
            strStatus = strStatus + "?,";
            argList.add(temp);
        }

        if (!TextUtils.isEmpty(strStatus)) {
            strStatus = strStatus.substring(0, strStatus.length() - 1);
        }

        strStatus = "(" + strStatus + ")";

        ArrayList<CloudInfo> resultList = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mDb.getReadableDatabase();

            String sql = "select * from cloud_info where userId=? and source=? and uploadType=? and status in " + strStatus + " order by createTime ASC;";
            DebugLog.d(TAG, "queryCloudInfoListByStatus() sql = " + sql);

            String[] args = argList.toArray(new String[0]);
            cursor = db.rawQuery(sql, args);
            // Each row is added as it is read, so a failure partway through the cursor returns the
            // rows gathered so far.
            while (null != cursor && cursor.moveToNext()) {
                CloudInfo info = getCloudItem(cursor);
                resultList.add(info);
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "queryCloudInfoListByStatus() ", e);
        }

        try {
            if (null != cursor) {
                cursor.close();
            }

            mDb.closeDatabase();
        } catch (Exception e) {
            DebugLog.d(TAG, "queryCloudInfoListByStatus() ", e);
        }

        return resultList;
    }

    /**
     * Returns every record of one user, oldest createTime first, or null for an empty userId. The
     * five-argument updateInfo calls this after its update to log each file path.
     */
    public List<CloudInfo> queryAllCloudInfoList(String userId) {
        DebugLog.d(TAG, "queryAllCloudInfoList() userId = " + userId);

        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        ArrayList<CloudInfo> resultList = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mDb.getReadableDatabase();

            String sql = "select * from cloud_info where userId=? order by createTime ASC;";
            DebugLog.d(TAG, "queryAllCloudInfoList() sql = " + sql);

            String[] args = new String[]{userId};
            cursor = db.rawQuery(sql, args);
            while (null != cursor && cursor.moveToNext()) {
                CloudInfo info = getCloudItem(cursor);
                resultList.add(info);
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "queryAllCloudInfoList() ", e);
        }

        try {
            if (null != cursor) {
                cursor.close();
            }

            mDb.closeDatabase();
        } catch (Exception e) {
            DebugLog.d(TAG, "queryAllCloudInfoList() ", e);
        }

        return resultList;
    }

    /**
     * Works like the single-argument overload, narrowed to one source and one uploadType. taskType
     * is bound to the uploadType column.
     */
    public List<CloudInfo> queryAllCloudInfoList(String userId, int source, int taskType) {
        DebugLog.d(TAG, "queryAllCloudInfoList() userId = " + userId + ", source = " + source + ", taskType = " + taskType);

        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        ArrayList<CloudInfo> resultList = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mDb.getReadableDatabase();

            String sql = "select * from cloud_info where userId=? and source=? and uploadType=? order by createTime ASC;";
            DebugLog.d(TAG, "queryAllCloudInfoList() sql = " + sql);

            String[] args = new String[]{userId, source + "", taskType + ""};
            cursor = db.rawQuery(sql, args);
            while (null != cursor && cursor.moveToNext()) {
                CloudInfo info = getCloudItem(cursor);
                resultList.add(info);
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "queryAllCloudInfoList() ", e);
        }

        try {
            if (null != cursor) {
                cursor.close();
            }

            mDb.closeDatabase();
        } catch (Exception e) {
            DebugLog.d(TAG, "queryAllCloudInfoList() ", e);
        }

        return resultList;
    }

    /**
     * 删除一条记录
     *
     * @param recordId 记录的mainId
     * @param userId   用户id
     * @return 返回true表示数据删除成功，false表示数据删除失败
     */
    public boolean deleteCloudInfo(String recordId, String userId) {
        if (TextUtils.isEmpty(recordId) || TextUtils.isEmpty(userId)) {
            DebugLog.d(TAG, "deleteCloudInfo() mainId or userId is null, do nothing");
            return false;
        }

        // Removes only the rows with this exact mainId for this user. Unlike deleteMainCloudInfo,
        // it leaves the children listed in subTasks in place.
        String sql = "DELETE FROM cloud_info where mainId=? and userId=?;";
        Object[] args = new Object[]{
                recordId,//mainId
                userId//userId
        };

        boolean isDeleteSuccess = exceSql(sql, args);
        DebugLog.d(TAG, "deleteCloudInfo() isDeleteSuccess = " + isDeleteSuccess + ", recordId = " + recordId + ", userId = " + userId);

        return isDeleteSuccess;
    }

    /**
     * Deletes a main record together with the child records listed in its subTasks, in one
     * statement scoped to the user.
     */
    public boolean deleteMainCloudInfo(String mainId, String userId) {
        if (TextUtils.isEmpty(mainId) || TextUtils.isEmpty(userId)) {
            DebugLog.d(TAG, "deleteCloudInfo() mainId or userId is null, do nothing");
            return false;
        }

        // The main row is read first to learn its children. That query opens and closes the
        // database before the delete runs.
        CloudInfo mainCloudInfo = queryCloudInfoByMainId(mainId, userId);
        List<String> subMainIds = new ArrayList<>();
        if (null != mainCloudInfo) {
            subMainIds.add(mainId);
            // When subTasks is set, mainId is added a second time before the children. A repeated
            // value in an IN list matches the same rows, so the delete is unchanged. For example,
            // subTasks [c1, c2] gives ids [m, m, c1, c2] and "(?,?,?,?)".
            if (!StringUtil.isEmpty(mainCloudInfo.getSubUploadTasks())) {
                subMainIds.add(mainId);
                subMainIds.addAll(new Gson().fromJson(mainCloudInfo.getSubUploadTasks(), new TypeToken<List<String>>() {
                }.getType()));
            }
        }

        List<Object> argList = new ArrayList<>();
        String allMaindIds = "";
        for (String temp : subMainIds) {
            allMaindIds = allMaindIds + "?,";
            argList.add(temp);
        }

        if (!TextUtils.isEmpty(allMaindIds)) {
            allMaindIds = allMaindIds.substring(0, allMaindIds.length() - 1);
        }

        // If no main row was found, the list is empty and the SQL reads "mainId in ()". SQLite
        // accepts this and it matches no row, while the method still returns whatever exceSql
        // reports.
        allMaindIds = "(" + allMaindIds + ")";

        String sql = "DELETE FROM cloud_info where mainId in " + allMaindIds + " and userId=?;";
        // userId goes last because its placeholder follows the IN list.
        argList.add(userId);//userId
        Object[] args = argList.toArray();


        boolean isDeleteSuccess = exceSql(sql, args);
        DebugLog.d(TAG, "deleteCloudInfo() isDeleteSuccess = " + isDeleteSuccess + ", allMaindIds = " + subMainIds + ", userId = " + userId);

        return isDeleteSuccess;
    }

    /**
     * 删除该用户的所有记录
     *
     * @param userId 用户id
     * @return 返回true表示数据删除成功，false表示数据删除失败
     */
    public boolean deleteAllCloudInfo(String userId) {
        if (TextUtils.isEmpty(userId)) {
            DebugLog.d(TAG, "deleteCloudInfo() userId is null, do nothing");
            return false;
        }

        // Removes every row of the user, main and child records alike.
        String sql = "DELETE FROM cloud_info where userId=?;";
        Object[] args = new Object[]{
                userId//userId
        };

        boolean isDeleteSuccess = exceSql(sql, args);
        DebugLog.d(TAG, "deleteCloudInfo() isDeleteSuccess = " + isDeleteSuccess + ", userId = " + userId);

        return isDeleteSuccess;
    }

    /**
     * 更新状态
     *
     * @param mainId 记录ID
     * @param userId 用户id
     * @param status 更新后的状态
     * @return true更新成功，false更新失败
     */
    public boolean updateCloudStatus(String mainId, String userId, int status) {
        // Delegates to the four-argument updateInfo, which matches rows by mainId and userId and
        // binds the value as given.
        return updateInfo(mainId, userId, "status", status);
    }

    /**
     * 更新md5
     *
     * @param mainId 记录ID
     * @param userId 用户id
     * @param md5    更新后的md5
     * @return true更新成功，false更新失败
     */
    public boolean updateMd5(String mainId, String userId, String md5) {
        return updateInfo(mainId, userId, "md5", md5);
    }

    /**
     * 重命名成功更新文件名
     *
     * @param recordId 对应的fileId
     * @param userId   用户id，过滤相同用户记录
     * @param value    更新后的文件名
     * @param oldValue 更新前的文件名
     * @return true更新成功，false更新失败
     */
    public boolean updateCloudName(String recordId, String userId, String value, String oldValue) {
        // Uses the five-argument updateInfo, so rows are matched by fileId rather than mainId and
        // change only while cloudName still equals oldValue.
        return updateInfo(recordId, userId, "cloudName", value, oldValue);
    }

    /**
     * 更新文件路径
     *
     * @param recordId 对应的fileId
     * @param userId   用户id，过滤相同用户记录
     * @param value    更新后的文件路径
     * @param oldValue 更新前的文件路径
     * @return true更新成功，false更新失败
     */
    public boolean updateFilepath(String recordId, String userId, String value, String oldValue) {
        // Like updateCloudName, it matches by fileId and changes filePath only on rows whose
        // filePath still equals oldValue.
        return updateInfo(recordId, userId, "filePath", value, oldValue);
    }

    /**
     * 更新同步进度
     *
     * @param mainId   记录ID
     * @param userId   用户id，过滤相同用户记录
     * @param progress 同步进度
     * @return true更新成功，false更新失败
     */
    public boolean updateUploadProgress(String mainId, String userId, int progress) {
        return updateInfo(mainId, userId, "uploadProgress", progress);
    }

    /**
     * 更新音频的上传Id
     */
    public boolean updateUploadId(String mainId, String userId, String uploadId) {
        return updateInfo(mainId, userId, "uploadId", uploadId);
    }

    /**
     * 更新音频的Id
     */
    public boolean updateAudioId(String mainId, String userId, String audioId) {
        // The audio id is written into the cloudPath column, so it is read back through
        // getCloudPath.
        return updateInfo(mainId, userId, "cloudPath", audioId);
    }

    /**
     * 更新转写分析的文本路径
     */
    public boolean updateTransTextPath(String mainId, String userId, String transTextPath) {
        return updateInfo(mainId, userId, "transTextPath", transTextPath);
    }

    public boolean updateCloudNameAndFilePath(String mainId, String newName, String newFilePath) {
        DebugLog.d(TAG, "updateCloudNameAndFilePath() mainId = " + mainId + ", newName =" + newName + ", newFilePath =" + newFilePath);

        boolean isSuccess = false;

        try {
            // Matches on mainId alone with no userId condition, so every user's rows with that
            // mainId change. Both columns are set in one statement.
            String sql = "UPDATE cloud_info SET cloudName=?, filePath=? WHERE mainId=?;";
            isSuccess = exceSql(sql, new Object[]{newName, newFilePath, mainId});

            DebugLog.d(TAG, "updateCloudNameAndFilePath() sql = " + sql);
        } catch (Exception e) {
            DebugLog.e(TAG, "updateCloudNameAndFilePath()", e);
        }

        DebugLog.d(TAG, "updateCloudNameAndFilePath() isSuccess = " + isSuccess);

        return isSuccess;
    }

    public boolean upgradeData() {
        DebugLog.d(TAG, "upgradeData()");

        boolean isSuccess = false;
        try {
            // Resets uploadProgress and status to 0 and clears uploadId and cloudPath on every
            // row, for all users, whose status is not 6. Rows at status 6 are left as they are,
            // and all values are bound as strings.
            String sql = "UPDATE cloud_info SET " +
                    "uploadProgress=?," +
                    "uploadId=?," +
                    "cloudPath=?," +
                    "status=? " +
                    "WHERE status<>?;";
            DebugLog.d(TAG, "upgradeData() sql = " + sql);
            isSuccess = exceSql(sql, new Object[]{
                    String.valueOf(0),//uploadProgress
                    null,//uploadId
                    null,//cloudPath
                    String.valueOf(0),//status
                    String.valueOf(6),//status
            });
        } catch (Exception e) {
            DebugLog.e(TAG, "upgradeData()", e);
        }

        DebugLog.d(TAG, "upgradeData() isSuccess = " + isSuccess);

        return isSuccess;
    }

    /**
     * Copies the cursor's current row into a new CloudInfo by column name and never returns null.
     * The cursor must already sit on a row of a select * query. A column absent from the result
     * gives index -1, and the getter then throws into the caller's catch.
     */
    private CloudInfo getCloudItem(Cursor cursor) {
        CloudInfo info = new CloudInfo();
        info.setMainId(cursor.getString(cursor.getColumnIndex("mainId")));
        info.setFileId(cursor.getString(cursor.getColumnIndex("fileId")));
        info.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
        info.setFileSize(cursor.getInt(cursor.getColumnIndex("fileSize")));
        info.setUploadType(cursor.getInt(cursor.getColumnIndex("uploadType")));
        info.setSubUploadTasks(cursor.getString(cursor.getColumnIndex("subTasks")));
        info.setUploadProgress(cursor.getInt(cursor.getColumnIndex("uploadProgress")));
        info.setUploadId(cursor.getString(cursor.getColumnIndex("uploadId")));
        info.setCloudPath(cursor.getString(cursor.getColumnIndex("cloudPath")));
        info.setCloudName(cursor.getString(cursor.getColumnIndex("cloudName")));
        info.setLastEditTime(cursor.getString(cursor.getColumnIndex("lastEditTime")));
        info.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
        info.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        info.setFileType(cursor.getInt(cursor.getColumnIndex("fileType")));
        info.setMimeType(cursor.getString(cursor.getColumnIndex("mimeType")));
        info.setSource(cursor.getInt(cursor.getColumnIndex("source")));
        info.setCloudAddrType(cursor.getInt(cursor.getColumnIndex("addrType")));
        info.setTransTextPath(cursor.getString(cursor.getColumnIndex("transTextPath")));
        info.setCloudExtra1(cursor.getString(cursor.getColumnIndex("cloudExtra1")));
        info.setCloudExtra2(cursor.getString(cursor.getColumnIndex("cloudExtra2")));
        info.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        info.setMd5(cursor.getString(cursor.getColumnIndex("md5")));
        info.setDeleteStatus(cursor.getInt(cursor.getColumnIndex("deleteStatus")));
        return info;
    }


    /**
     * Sets one column on the rows that match mainId and userId. The column name is concatenated
     * into the SQL because a placeholder binds only values, while the value itself is bound. It
     * returns false for an empty userId or when exceSql fails or throws.
     */
    public boolean updateInfo(String mainId, String userId, String colum, Object value) {
        DebugLog.d(TAG, "updateInfo() mainId = " + mainId + ", userId = " + userId + ", colum = " + colum + ", value = " + value);

        if (TextUtils.isEmpty(userId)) {
            return false;
        }

        boolean isSuccess = false;
        try {
            String sql = "UPDATE cloud_info SET " + colum + "=? WHERE mainId=? and userId=?;";
            isSuccess = exceSql(sql, new Object[]{value, mainId, userId});

            DebugLog.d(TAG, "updateInfo() sql = " + sql);
        } catch (Exception e) {
            DebugLog.e(TAG, "updateInfo()", e);
        }

        DebugLog.d(TAG, "updateInfo() " + colum + ", value=" + value + ", isSuccess=" + isSuccess);

        return isSuccess;
    }


    /**
     * Sets one column on the user's rows with this fileId, but only where that column still equals
     * oldValue. For example, renaming cloudName "a.aac" to "b.aac" leaves untouched any row whose
     * cloudName is already something else.
     */
    public boolean updateInfo(String fileId, String userId, String colum, Object value, Object oldValue) {
        DebugLog.d(TAG, "updateInfo() fileId-- = " + fileId + ", userId = " + userId + ", colum = " + colum + ", value = " + value + ", oldValue = " + oldValue);

        if (TextUtils.isEmpty(userId)) {
            return false;
        }

        boolean isSuccess = false;
        try {
            String sql = "UPDATE cloud_info SET " + colum + "=? WHERE fileId=? and userId=? and " + colum + "=?;";
            isSuccess = exceSql(sql, new Object[]{value, fileId, userId, oldValue});

            DebugLog.d(TAG, "updateInfo() sql = " + sql);
        } catch (Exception e) {
            DebugLog.e(TAG, "updateInfo()", e);
        }

        DebugLog.d(TAG, "updateInfo() " + colum + ", value=" + value + ", isSuccess=" + isSuccess);

        // Reads back all of the user's rows only to log each filePath, and this does not change
        // the returned result. The list is non-null here because userId was already checked as
        // non-empty.
        List<CloudInfo> cloudInfos = queryAllCloudInfoList(userId);

        for (CloudInfo info : cloudInfos) {
            if (null == info) {
                continue;
            }
            DebugLog.d("offline_rename_" + TAG, "info filePath:" + info.getFilePath());
        }

        return isSuccess;
    }
}
