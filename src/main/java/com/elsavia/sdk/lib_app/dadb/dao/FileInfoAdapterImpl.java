/*
 * Singleton layer over the file-record DAO that the app calls to store, update, count and list
 * audio file records. Almost every method looks up the DAO from DBHelper on each call and forwards
 * to it, choosing between two DAO queries by a flag. byIndex picks a start/end index range over
 * page size and page number, and byCreateTimeDesc picks creation-time over update-time ordering.
 * Overloads without byIndex pass false, and the no-argument list variants pass -1 and 0 as the
 * paging pair. A few methods add logic of their own: insert rejects duplicate paths, update writes
 * a record field by field, category-count lists get an all-categories entry at the head, and
 * location search filters the full list in memory.
 */
package com.elsavia.sdk.lib_app.dadb.dao;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.elsavia.sdk.lib_app.dadb.DBHelper;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.dadb.domain.ReCategoryCount;
import com.elsavia.sdk.lib_app.dadb.domain.ReCategoryFileInfo;
import com.elsavia.sdk.lib_app.dadb.domain.SupAISwitchBean;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Keeps no record data itself; the only field is the log tag, so every result comes from the DAO
 * at the moment of the call.
 */
public class FileInfoAdapterImpl implements FileInfoAdapterI {

    /**
     * Log tag built from the runtime class's fully qualified name; updateAudioLanguage logs under
     * a fixed "room" tag instead.
     */
    private final String TAG = this.getClass().getName();

    /**
     * Holder idiom: the instance is created when this nested class is first initialized, which
     * happens on the first getInstance call, and JVM class initialization runs that once even when
     * several threads call at the same moment.
     */
    private static final class  Holder {

        private static FileInfoAdapterImpl instance = new FileInfoAdapterImpl();
    }

    /**
     * Returns the one shared instance held by Holder; nothing here resets or replaces it.
     */
    public static FileInfoAdapterImpl getInstance() {

        return Holder.instance;
    }

    /**
     * Asks DBHelper for the DAO on every call rather than caching it, so each method works against
     * whatever DAO DBHelper hands out at that moment.
     */
    private FileInfoDAO getDAO() {

        return DBHelper.getInstance().getFileInfoDAO();
    }

    /**
     * Return codes: -1 when info is null, -2 when a record with the same absolute file path
     * already exists, otherwise whatever the DAO insert returns.
     */
    @Override public long insert(FileInfo info) {

        if (null == info) {
            DebugLog.d(TAG, "insert() -- info == null");
            return -1L;
        }
        // Duplicate check by path before inserting: if a row with this path is already stored,
        // countByFilepath gives 1, the method logs and returns -2, and DAO insert is never called.
        if (getDAO().countByFilepath(info.getFilePath()) > 0) {
            DebugLog.d(TAG, "insert() -- 文件绝对路径表中已有:" + info.getFilePath());
            return -2L;
        }
        return getDAO().insert(info);
    }

    /**
     * Deletes by fileId and passes the DAO's return value straight back.
     */
    @Override public int delete(String fileId) {

        return getDAO().delete(fileId);
    }

    @Override public int deleteByFilepath(String filePath) {

        return getDAO().deleteByFilepath(filePath);
    }

    /**
     * Stamps the record with the current time in milliseconds before writing, so any updateTime
     * the caller set is overwritten and the caller's object is changed too; info must not be null,
     * since the setter call would throw NullPointerException.
     */
    @Override public int updateInfo(FileInfo info) {

        info.setUpdateTime(System.currentTimeMillis());
        return getDAO().updateInfo(info);
    }

    /**
     * Pass-through; the condition that counts as abnormal is decided by the DAO query.
     */
    @Override public List<FileInfo> selectByStatusAbnormal() {
        return getDAO().selectByStatusAbnormal();
    }

    /**
     * 创建时间(降序)-全量查询
     *
     * @return
     */
    @Override
    public List<FileInfo> selectByCreateTimeDesc() {
        // Full list, newest created first: passes -1 and 0 in the paging slots, the same pair the
        // no-argument list methods in this class use.
        return getDAO().selectByCreateTimeDesc(-1,0);
    }

    /**
     * 创建时间(降序)
     *
     * @param pageSizeOrStartIndex
     * @param pageOrEndIndex
     * @param byIndex         是否按起始索引范围查询 true:是 false:按页查询
     * @return
     */
    @Override
    public List<FileInfo> selectByCreateTimeDesc(int pageSizeOrStartIndex, int pageOrEndIndex, boolean byIndex){

        // byIndex picks which DAO query reads the two ints; both are forwarded unchanged, as start
        // and end index when true and as page size and page number when false, so the same pair
        // such as (20, 1) selects different rows depending on the flag.
        if(byIndex){
            return getDAO().selectByCreateTimeDescScope(pageSizeOrStartIndex,pageOrEndIndex);
        }else{
            return getDAO().selectByCreateTimeDesc(pageSizeOrStartIndex,pageOrEndIndex);
        }
    }

    /**
     * Same dispatch as the method above, routed to the DAO queries named WithoutStatus.
     */
    @Override
    public List<FileInfo> selectByCreateTimeDescWithoutStatus(int pageSizeOrStartIndex,
            int pageOrEndIndex,
            boolean byIndex){
        if(byIndex){
            return getDAO().selectByCreateTimeDescScopeWithoutStatus(pageSizeOrStartIndex,pageOrEndIndex);
        }else{
            return getDAO().selectByCreateTimeDescWithoutStatus(pageSizeOrStartIndex,pageOrEndIndex);
        }
    }
    /**
     * Returns a raw Cursor instead of a list; the caller owns it and must close it when done, as
     * with any Android Cursor. The same holds for every Cursor-returning method below.
     */
    @Override
    public Cursor selectByCreateTimeDesc4CP(int pageSizeOrStartIndex, int pageOrEndIndex, boolean byIndex){

        if(byIndex){
            return getDAO().selectByCreateTimeDescScope4CP(pageSizeOrStartIndex,pageOrEndIndex);
        }else{
            return getDAO().selectByCreateTimeDesc4CP(pageSizeOrStartIndex,pageOrEndIndex);
        }
    }

    /**
     * Launcher flavour of the Cursor query above, with the same byIndex dispatch.
     */
    @Override
    public Cursor selectByCreateTimeDesc4CP4Launcher(int pageSizeOrStartIndex,
            int pageOrEndIndex,
            boolean byIndex){
        if(byIndex){
            return getDAO().selectByCreateTimeDescScope4CP4Launcher(pageSizeOrStartIndex,pageOrEndIndex);
        }else{
            return getDAO().selectByCreateTimeDesc4CP4Launcher(pageSizeOrStartIndex,pageOrEndIndex);
        }
    }

    /**
     * 创建时间(降序)-分页查询
     *
     * @param pageSizeOrStartIndex
     * @param pageOrEndIndex
     * @return
     */
    @Override
    public List<FileInfo> selectByCreateTimeDesc(int pageSizeOrStartIndex, int pageOrEndIndex){

        // Paged overload: fixes byIndex to false, so the two ints are taken as page size and page
        // number.
        return selectByCreateTimeDesc(pageSizeOrStartIndex,pageOrEndIndex,false);
    }

    @Override
    public List<FileInfo> selectByCreateTimeDescWithoutStatus(int pageSizeOrStartIndex,
            int pageOrEndIndex){
        // Same as the overload above for the WithoutStatus queries; byIndex is fixed to false.
        return selectByCreateTimeDescWithoutStatus(pageSizeOrStartIndex,pageOrEndIndex,false);
    }

    /**
     * 更新时间(降序)-全量查询
     *
     * @return
     */
    @Override
    public List<FileInfo> selectByUpdateTimeDesc() {

        // Full list ordered by update time, newest first, again with the -1 and 0 paging pair.
        return getDAO().selectByUpdateTimeDesc(-1,0);
    }
    @Override
    public List<FileInfo> selectByUpdateTimeDescWithoutStatus(){
        return getDAO().selectByUpdateTimeDescWithoutStatus(-1,0);
    }
    /**
     * 更新时间(降序)
     *
     * @param pageSizeOrStartIndex
     * @param pageOrEndIndex
     * @param byIndex         是否按起始索引范围查询 true:是 false:按页查询
     * @return
     */
    @Override
    public List<FileInfo> selectByUpdateTimeDesc(int pageSizeOrStartIndex, int pageOrEndIndex, boolean byIndex){

        // Mirror of the creation-time dispatch; only the DAO query names differ, switching to the
        // update-time ones.
        if(byIndex){
            return getDAO().selectByUpdateTimeDescScope(pageSizeOrStartIndex,pageOrEndIndex);
        }else{
            return getDAO().selectByUpdateTimeDesc(pageSizeOrStartIndex,pageOrEndIndex);
        }
    }

    @Override
    public List<FileInfo> selectByUpdateTimeDescWithoutStatus(int pageSizeOrStartIndex,
            int pageOrEndIndex,
            boolean byIndex){
        if(byIndex){
            return getDAO().selectByUpdateTimeDescScopeWithoutStatus(pageSizeOrStartIndex,pageOrEndIndex);
        }else{
            return getDAO().selectByUpdateTimeDescWithoutStatus(pageSizeOrStartIndex,pageOrEndIndex);
        }
    }

    @Override
    public Cursor selectByUpdateTimeDesc4CP(int pageSizeOrStartIndex, int pageOrEndIndex, boolean byIndex){
        if(byIndex){
            return getDAO().selectByUpdateTimeDescScope4CP(pageSizeOrStartIndex,pageOrEndIndex);
        }else{
            return getDAO().selectByUpdateTimeDesc4CP(pageSizeOrStartIndex,pageOrEndIndex);
        }
    }

    /**
     * Update-time counterpart of selectByCreateTimeDesc4CP4Launcher, same byIndex dispatch.
     */
    @Override
    public Cursor selectByUpdateTimeDesc4CP4Launcher(int pageSizeOrStartIndex, int pageOrEndIndex, boolean byIndex){
        if(byIndex){
            return getDAO().selectByUpdateTimeDescScope4CP4Launcher(pageSizeOrStartIndex,pageOrEndIndex);
        }else{
            return getDAO().selectByUpdateTimeDesc4CP4Launcher(pageSizeOrStartIndex,pageOrEndIndex);
        }
    }

    /**
     * 更新时间(降序)-分页查询
     *
     * @param pageSizeOrStartIndex
     * @param pageOrEndIndex
     * @return
     */
    @Override
    public List<FileInfo> selectByUpdateTimeDesc(int pageSizeOrStartIndex, int pageOrEndIndex){

        return selectByUpdateTimeDesc(pageSizeOrStartIndex,pageOrEndIndex,false);
    }

    @Override
    public List<FileInfo> selectByUpdateTimeDescWithoutStatus(int pageSizeOrStartIndex,
            int pageOrEndIndex){

        return selectByUpdateTimeDescWithoutStatus(pageSizeOrStartIndex,pageOrEndIndex, false);
    }

    /**
     * @param sceneMode       场景模式
     * @param byCreateTimeDesc true:按创建时间降序 false:按更新时间降序
     * @return
     */
    @Override
    public List<FileInfo> selectWhereSceneMode(int sceneMode, boolean byCreateTimeDesc) {

        // No paging here: the whole result for the scene mode is returned, and the flag only
        // chooses between the creation-time and update-time ordered DAO queries.
        if (byCreateTimeDesc) {
            return getDAO().selectWhereSceneModeByCreateTimeDesc(sceneMode);
        } else {
            return getDAO().selectWhereSceneModeByUpdateTimeDesc(sceneMode);
        }
    }

    /**
     * 根据对应状态查询(包括状态种类(降序)-全量查询)
     *@param status 状态种类
     * @return
     */
    @Override
    public List<FileInfo> selectWhereStatusByCreateTimeDesc(int status){

        // Status filter with the full-list paging pair -1 and 0; the paged overloads below forward
        // the caller's pair instead.
        return getDAO().selectWhereStatusByCreateTimeDesc(status,-1,0);
    }

    /**
     * 根据对应状态查询(包括状态种类(降序)-分页查询)
     *@param status 状态种类
     * @param pageSizeOrStartIndex
     * @param pageOrEndIndex
     * @param byIndex         是否按起始索引范围查询 true:是 false:按页查询
     * @return
     */
    @Override
    public List<FileInfo> selectWhereStatusByCreateTimeDesc(int status,int pageSizeOrStartIndex, int pageOrEndIndex, boolean byIndex){

        if(byIndex){
            return getDAO().selectWhereStatusByCreateTimeDescScope(status,pageSizeOrStartIndex,pageOrEndIndex);
        }else{
            return getDAO().selectWhereStatusByCreateTimeDesc(status,pageSizeOrStartIndex,pageOrEndIndex);
        }
    }

    /**
     * 根据对应状态查询(包括状态种类(降序)-分页查询)
     *@param status 状态种类
     * @param pageSizeOrStartIndex
     * @param pageOrEndIndex
     * @return
     */
    @Override
    public List<FileInfo> selectWhereStatusByCreateTimeDesc(int status,int pageSizeOrStartIndex, int pageOrEndIndex){

        // Delegates with byIndex false, so this overload always pages by size and number.
        return selectWhereStatusByCreateTimeDesc(status,pageSizeOrStartIndex,pageOrEndIndex,false);
    }

    /**
     * 根据对应状态查询(包括状态种类(降序)-全量查询)
     *@param status 状态种类
     * @return
     */
    @Override
    public List<FileInfo> selectWhereStatusByUpdateTimeDesc(int status){

        return getDAO().selectWhereStatusByUpdateTimeDesc(status,-1,0);
    }

    /**
     * 根据对应状态查询(包括状态种类(降序)-分页查询)
     *@param status 状态种类
     * @param pageSizeOrStartIndex
     * @param pageOrEndIndex
     * @param byIndex         是否按起始索引范围查询 true:是 false:按页查询
     * @return
     */
    @Override
    public List<FileInfo> selectWhereStatusByUpdateTimeDesc(int status,int pageSizeOrStartIndex, int pageOrEndIndex, boolean byIndex){

        if(byIndex){
            return getDAO().selectWhereStatusByUpdateTimeDescScope(status,pageSizeOrStartIndex,pageOrEndIndex);
        }else{
            return getDAO().selectWhereStatusByUpdateTimeDesc(status,pageSizeOrStartIndex,pageOrEndIndex);
        }
    }

    /**
     * 根据对应状态查询(包括状态种类(降序)-分页查询)
     *@param status 状态种类
     * @param pageSizeOrStartIndex
     * @param pageOrEndIndex
     * @return
     */
    @Override
    public List<FileInfo> selectWhereStatusByUpdateTimeDesc(int status,int pageSizeOrStartIndex, int pageOrEndIndex){

        return selectWhereStatusByUpdateTimeDesc(status,pageSizeOrStartIndex,pageOrEndIndex,false);
    }

    /**
     * 根据对应音频格式加上创建时间降序查询
     *
     * @param fileTypes 音频 格式
     * @return
     */
    @Override
    public List<FileInfo> selectAllWhereFileTypeByCreateTimeDesc(int... fileTypes) {
        // An empty fileTypes array short-circuits to null without touching the database, so
        // callers must check for null rather than an empty list; a null array would throw
        // NullPointerException at .length.
        if (0 == fileTypes.length) {
            return null;
        }

        // -1 and 0 fill the paging slots ahead of the type list.
        return getDAO().selectWhereFileTypeByCreateTimeDesc(-1,0, fileTypes);
    }

    /**
     * 根据对应音频格式加上创建时间降序查询 分页查询
     *
     * @param pageSizeOrStartIndex
     * @param pageOrEndIndex
     * @param byIndex         是否按起始索引范围查询 true:是 false:按页查询
     * @param fileTypes
     * @return
     */
    @Override
    public List<FileInfo> selectWhereFileTypeByCreateTimeDesc(int pageSizeOrStartIndex, int pageOrEndIndex, boolean byIndex,
        int... fileTypes) {

        // Same empty-types guard as the full-list version, checked before byIndex is looked at, so
        // an empty call returns null whichever flag is passed.
        if (0 == fileTypes.length) {
            return null;
        }

        if(byIndex){
            return getDAO().selectWhereFileTypeByCreateTimeDescScope(pageSizeOrStartIndex,pageOrEndIndex, fileTypes);
        }else{
            return getDAO().selectWhereFileTypeByCreateTimeDesc(pageSizeOrStartIndex,pageOrEndIndex, fileTypes);
        }
    }

    /**
     * 根据对应音频格式加上创建时间降序查询 分页查询
     *
     * @param pageSizeOrStartIndex
     * @param pageOrEndIndex
     * @param fileTypes
     * @return
     */
    @Override
    public List<FileInfo> selectWhereFileTypeByCreateTimeDesc(int pageSizeOrStartIndex, int pageOrEndIndex,
        int... fileTypes) {

        return selectWhereFileTypeByCreateTimeDesc(pageSizeOrStartIndex,pageOrEndIndex,false, fileTypes);
    }

    /**
     * 根据对应音频格式加上更新时间降序查询
     *
     * @param fileTypes 音频格式
     * @return
     */
    @Override
    public List<FileInfo> selectAllWhereFileTypeByUpdateTimeDesc(int... fileTypes) {
        // Same null-on-empty rule as the creation-time full-list query.
        if (0 == fileTypes.length) {
            return null;
        }

        return getDAO().selectWhereFileTypeByUpdateTimeDesc(-1,0, fileTypes);
    }

    /**
     * 根据对应音频格式加上更新时间降序查询 分页查询
     *
     * @param pageSizeOrStartIndex
     * @param pageOrEndIndex
     * @param byIndex         是否按起始索引范围查询 true:是 false:按页查询
     * @param fileTypes
     * @return
     */
    @Override
    public List<FileInfo> selectWhereFileTypeByUpdateTimeDesc(int pageSizeOrStartIndex, int pageOrEndIndex, boolean byIndex,
        int... fileTypes) {
        if (0 == fileTypes.length) {
            return null;
        }

        if(byIndex){
            return getDAO().selectWhereFileTypeByUpdateTimeDescScope(pageSizeOrStartIndex,pageOrEndIndex, fileTypes);
        }else{
            return getDAO().selectWhereFileTypeByUpdateTimeDesc(pageSizeOrStartIndex,pageOrEndIndex, fileTypes);
        }
    }

    /**
     * 根据对应音频格式加上更新时间降序查询 分页查询
     *
     * @param pageSizeOrStartIndex
     * @param pageOrEndIndex
     * @param fileTypes
     * @return
     */
    @Override
    public List<FileInfo> selectWhereFileTypeByUpdateTimeDesc(int pageSizeOrStartIndex, int pageOrEndIndex,
        int... fileTypes) {

        return selectWhereFileTypeByUpdateTimeDesc(pageSizeOrStartIndex,pageOrEndIndex,false, fileTypes);
    }

    /**
     * 根据对应音频分类和格式加上创建时间降序查询
     *
     * @param category   音频分类
     * @param fileTypes 音频格式
     * @return
     */
    @Override
    public List<FileInfo> selectWhereFileTypeCategoryByCreateTimeDesc(String category, int... fileTypes) {

        // Unlike the file-type-only queries, there is no empty-array guard here: an empty
        // fileTypes is forwarded to the DAO together with the category.
        return getDAO().selectWhereFileTypeCategoryByCreateTimeDesc(-1,0, category, fileTypes);
    }

    /**
     * 根据对应音频分类和格式加上创建时间降序查询 分页查询
     *
     * @param pageSizeOrStartIndex
     * @param pageOrEndIndex
     * @param byIndex         是否按起始索引范围查询 true:是 false:按页查询
     * @param category               音频分类
     * @param fileTypes
     * @return
     */
    @Override
    public List<FileInfo> selectWhereFileTypeCategoryByCreateTimeDesc(int pageSizeOrStartIndex, int pageOrEndIndex, boolean byIndex,
        String category, int... fileTypes) {

        if(byIndex){
            return getDAO().selectWhereFileTypeCategoryByCreateTimeDescScope(pageSizeOrStartIndex,pageOrEndIndex, category, fileTypes);
        }else{
            return getDAO().selectWhereFileTypeCategoryByCreateTimeDesc(pageSizeOrStartIndex,pageOrEndIndex, category, fileTypes);
        }
    }

    /**
     * 根据对应音频分类和格式加上创建时间降序查询 分页查询
     *
     * @param pageSizeOrStartIndex
     * @param pageOrEndIndex
     * @param category               音频分类
     * @param fileTypes
     * @return
     */
    @Override
    public List<FileInfo> selectWhereFileTypeCategoryByCreateTimeDesc(int pageSizeOrStartIndex, int pageOrEndIndex,
        String category, int... fileTypes) {

        return selectWhereFileTypeCategoryByCreateTimeDesc(pageSizeOrStartIndex,pageOrEndIndex,false,category, fileTypes);
    }

    /**
     * 根据对应音频分类和格式加上更新时间降序查询
     *
     * @param category   音频分类
     * @param fileTypes 音频格式
     * @return
     */
    @Override
    public List<FileInfo> selectWhereFileTypeCategoryByUpdateTimeDesc(String category, int... fileTypes) {

        return getDAO().selectWhereFileTypeCategoryByUpdateTimeDesc(-1,0, category, fileTypes);
    }

    /**
     * 根据对应音频分类和格式加上更新时间降序查询 分页查询
     *
     * @param pageSizeOrStartIndex
     * @param pageOrEndIndex
     * @param byIndex         是否按起始索引范围查询 true:是 false:按页查询
     * @param category               音频分类
     * @param fileTypes
     * @return
     */
    @Override
    public List<FileInfo> selectWhereFileTypeCategoryByUpdateTimeDesc(int pageSizeOrStartIndex, int pageOrEndIndex, boolean byIndex,
        String category, int... fileTypes) {

        if(byIndex){
            return getDAO().selectWhereFileTypeCategoryByUpdateTimeDescScope(pageSizeOrStartIndex,pageOrEndIndex, category, fileTypes);
        }else{
            return getDAO().selectWhereFileTypeCategoryByUpdateTimeDesc(pageSizeOrStartIndex,pageOrEndIndex, category, fileTypes);
        }
    }

    /**
     * 根据对应音频分类和格式加上更新时间降序查询 分页查询
     *
     * @param pageSizeOrStartIndex
     * @param pageOrEndIndex
     * @param category               音频分类
     * @param fileTypes
     * @return
     */
    @Override
    public List<FileInfo> selectWhereFileTypeCategoryByUpdateTimeDesc(int pageSizeOrStartIndex, int pageOrEndIndex,
        String category, int... fileTypes) {

        return selectWhereFileTypeCategoryByUpdateTimeDesc(pageSizeOrStartIndex,pageOrEndIndex,false,category, fileTypes);
    }

    /**
     * 全量查询数目
     *
     * @return
     */
    @Override
    public int count() {

        // Total count as the DAO reports it; countByCategory reuses this for the all-categories
        // label, while addAllCategoryCount calls the same DAO count directly.
        return getDAO().count();
    }

    @Override
    public SupAISwitchBean getAudioAI(String fileId) {

        // Returns null when no record matches fileId; otherwise the stored AI switch JSON string
        // is parsed into a bean by SupAISwitchBean.getAISwitchFromJson.
        FileInfo info = getDAO().selectByFileId(fileId);
        if (null == info) {
            return null;
        }
        return SupAISwitchBean.getAISwitchFromJson(info.getAudioAI());
    }

    /**
     * 根据 fileId 查询实体 -- 附带状态过滤
     *
     * @param fileId
     * @return
     */
    @Override public FileInfo selectByFileId(String fileId) {

        return getDAO().selectByFileId(fileId);
    }

    @Override
    public FileInfo selectByFileIdWithoutStatus(String fileId){
        return getDAO().selectByFileIdWithoutStatus(fileId);
    }

    /**
     * 根据 filepath 查询实体
     *
     * @param filepath
     * @return
     */
    @Override public FileInfo selectByFilepath(String filepath) {

        return getDAO().selectByFilepath(filepath);
    }

    /**
     * 更改音频分类
     *
     * @param fileId
     * @param category
     * @return
     */
    @Override public int updateCategory(String fileId, String category) {

        return getDAO().updateCategory(fileId, category);
    }

    /**
     * 更改音频的新文件显示状态
     *
     * @param fileId
     * @param isVisible
     * @return
     */
    @Override public int updateNewIsVisible(String fileId, int isVisible) {


        // The first log line is unconditional; the detailed one below is only built when debug
        // logging is on, so its string concatenation is skipped otherwise.
        DebugLog.d(TAG, "updateNewIsVisible() update(FileInfo)");
        // num is the DAO's return value, logged and returned unchanged.
        int num = getDAO().updateNewIsVisible(fileId, isVisible);
        if (DebugLog.isDebugLogging()) {
            DebugLog.d(TAG, "updateNewIsVisible() update(FileInfo)  fileId: " + fileId + " , updateNewIsVisible: " + num);
        }

        return num;
    }

    /**
     * 更改音频的地点信息
     *
     * @param fileId
     * @param location
     * @return
     */
    @Override public int updateLocation(String fileId, String location) {

        return getDAO().updateLocation(fileId, location);
    }

    /**
     * 更新文件路径
     *
     * @param filename
     * @param newFilepath
     * @param oldFilepath
     * @return
     */
    @Override
    public int updateFilepath(String filename, String newFilepath, String oldFilepath) {

        // Forwards filename, new path and old path in that order to the three-argument DAO method;
        // update() instead uses a two-argument DAO overload keyed by fileId.
        return getDAO().updateFilepath(filename, newFilepath, oldFilepath);
    }

    /**
     * 更新音频时长
     *
     * @param fileId
     * @param duration
     * @return
     */
    @Override public int updateDuration(String fileId, long duration) {

        return getDAO().updateDuration(fileId, duration);
    }

    /**
     * 更新 UpdateTime
     *
     * @param fileId
     * @param updateTime
     * @return
     */
    @Override public int updateUpdateTime(String fileId, long updateTime) {

        // Writes the given updateTime as is; unlike updateInfo, no current time is substituted.
        return getDAO().updateUpdateTime(fileId, updateTime);
    }

    @Override public int updateAudioLanguage(String fileId, String audioLanguage, int audioLanguageType) {

        int num = getDAO().updateAudioLanguage(fileId, audioLanguage, audioLanguageType);
        // Logs on every call under the fixed tag "room" rather than TAG, with the DAO result
        // appended.
        DebugLog.d("room", this.getClass().getSimpleName() + " -- updateAudioLanguage --> fileId:" + fileId + " & audioLanguage:"
            + audioLanguage + " & 操作结果:" + num);
        return num;
    }

    @Override public int updateAudioAI(String fileId, SupAISwitchBean supAISwitchBean) {

        // Stores the switch bean as its JSON string; supAISwitchBean must not be null because
        // toJsonString is called on it directly.
        return getDAO().updateAudioAI(fileId, supAISwitchBean.toJsonString());
    }

    @Override public int updatePlaySatisfied(String fileId) {

        // Always writes the value 1; no method in this class writes any other value through
        // updatePlaySatisfied.
        return getDAO().updatePlaySatisfied(fileId, 1);
    }

    /**
     * 根据文件路径 来更新地点信息
     *
     * @param filePath
     * @param location
     * @return
     */
    @Override public int updateLocationByFilepath(String filePath, String location) {

        return getDAO().updateLocationByFilepath(filePath, location);
    }

    @Override public int updateAudioNumByFileId(String fileId, int num) {

        // Forwards to the DAO's updateAudioRoleNum, the same DAO method update() calls with
        // getAudioRoleNum().
        return getDAO().updateAudioRoleNum(fileId,num);
    }

    /**
     * 按 fileId 逐项更新文件信息，文件名、路径、时长等为空或为 0 时不更新
     *
     * @param info
     */
    @Override public void update(FileInfo info) {

        // A null info is ignored silently; nothing is written and nothing is logged.
        if (null == info) {
            return;
        }
        // All fields are read up front; each write below is its own DAO call keyed by this fileId,
        // so earlier writes stay in place even if a later one throws.
        String fileId = info.getFileId();
        long updateTime = info.getUpdateTime();
        int status = info.getStatus();
        String filename = info.getFileName();
        String filepath = info.getFilePath();
        long duration = info.getDuration();
        long playDuration = info.getPlayDuration();
        String audioLanguage = info.getAudioLanguage();
        int audioNum = info.getAudioRoleNum();
        String audioProfessionalScene = info.getAudioProfessionalScene();

        // The AI switch written is the one taken from info. When info carries none, the stored
        // value is left as is.
        String audioAI = info.getAudioAI();
        // An empty string skips parsing, and a parse that yields null also skips the write.
        SupAISwitchBean bean = TextUtils.isEmpty(audioAI) ? null : SupAISwitchBean.getAISwitchFromJson(audioAI);
        if (null != bean) {
            updateAudioAI(fileId, bean);
        }

        // updateTime and status are written unconditionally, so a zero in either from info
        // replaces the stored value; the time is not refreshed to now as updateInfo does.
        getDAO().updateUpdateTime(fileId, updateTime);
        getDAO().updateStatus(fileId, status);
        // Text fields are written only when non-blank after trimming, but the untrimmed value is
        // what gets stored: a filename of " a.mp3 " is saved with its spaces, while "   " is
        // skipped.
        if (null != filename && !TextUtils.isEmpty(filename.trim())) {
            getDAO().updateFilename(fileId, filename);
        }
        if (null != filepath && !TextUtils.isEmpty(filepath.trim())) {
            // This is the two-argument DAO overload keyed by fileId, not the filename/new/old-path
            // form used by updateFilepath above.
            getDAO().updateFilepath(fileId, filepath);
        }
        // Durations treat 0 as not set: duration 0 with playDuration 4200 writes only the play
        // duration. A negative value is not 0 and is written.
        if (0L != duration) {
            getDAO().updateDuration(fileId, duration);
        }
        if (0L != playDuration) {
            getDAO().updatePlayDuration(fileId, playDuration);
        }
        if (null != audioLanguage && !TextUtils.isEmpty(audioLanguage.trim())) {
            // The language type is written only together with a non-blank language string.
            getDAO().updateAudioLanguage(fileId, audioLanguage, info.getAudioLanguageType());
        }
        // Role count and professional scene have no guard, so a role count of 0 or a null scene
        // from info overwrites the stored values. Worked case: info with a blank filename and zero
        // durations still writes updateTime, status, role count and scene, plus the AI switch when
        // one is present.
        getDAO().updateAudioRoleNum(fileId,audioNum);
        getDAO().updateAudioProfessionalScene(fileId,audioProfessionalScene);
    }

    @Override public int countByCategoryFileType(String category, int... fileType) {

        return getDAO().countByCategoryFileType(category, fileType);
    }

    @Override public int countByFileType(int... fileTypes) {

        return getDAO().countByFileType(fileTypes);

    }

    @Override public int countByCategory(String category) {

        // A null or empty category counts as 0 without a query.
        if (TextUtils.isEmpty(category)) {
            return 0;
        }

        // The all-categories label short-circuits to the total count; it is the same label
        // addAllCategoryCount puts at the head of the category-count lists, so asking for that
        // entry's name gives the same total.
        if ("全部分类".equals(category)) {
            return count();
        } else {
            return getDAO().countByCategory(category);
        }
    }

    /**
     * 获取分类下的音频列表(创建时间降序)
     *
     * @param category
     * @param pageSizeOrStartIndex
     * @param pageOrEndIndex
     * @param byIndex              是否按起始索引范围查询 true:是 false:按页查询
     * @return
     */
    @Override
    public List<FileInfo> selectWhereCategoryByCreateTimeDesc(String category, int pageSizeOrStartIndex,int pageOrEndIndex, boolean byIndex){

        if(byIndex){
            return getDAO().selectWhereCategoryByCreateTimeDescScope(category, pageSizeOrStartIndex, pageOrEndIndex);
        }else{
            return getDAO().selectWhereCategoryByCreateTimeDesc(category, pageSizeOrStartIndex, pageOrEndIndex);
        }

    }

    /**
     * 获取分类下的音频列表(创建时间降序) - 分页查询
     *
     * @param category
     * @param pageSizeOrStartIndex
     * @param pageOrEndIndex
     * @return
     */
    @Override
    public List<FileInfo> selectWhereCategoryByCreateTimeDesc(String category, int pageSizeOrStartIndex, int pageOrEndIndex){

        return selectWhereCategoryByCreateTimeDesc(category,pageSizeOrStartIndex,pageOrEndIndex,false);
    }

    /**
     * 获取分类下的音频列表(更新时间降序)
     *
     * @param category
     * @param pageSizeOrStartIndex
     * @param pageOrEndIndex
     * @param byIndex              是否按起始索引范围查询 true:是 false:按页查询
     * @return
     */
    @Override
    public List<FileInfo> selectWhereCategoryByUpdateTimeDesc(String category, int pageSizeOrStartIndex,int pageOrEndIndex, boolean byIndex){

        if(byIndex){
            return getDAO().selectWhereCategoryByUpdateTimeDescScope(category, pageSizeOrStartIndex, pageOrEndIndex);
        }else{
            return getDAO().selectWhereCategoryByUpdateTimeDesc(category, pageSizeOrStartIndex, pageOrEndIndex);
        }

    }

    /**
     * 获取分类下的音频列表(更新时间降序) - 分页查询
     *
     * @param category
     * @param pageSizeOrStartIndex
     * @param pageOrEndIndex
     * @return
     */
    @Override
    public List<FileInfo> selectWhereCategoryByUpdateTimeDesc(String category, int pageSizeOrStartIndex, int pageOrEndIndex){

        return selectWhereCategoryByUpdateTimeDesc(category,pageSizeOrStartIndex,pageOrEndIndex,false);
    }


    /**
     * Returns ReCategoryFileInfo rows as the DAO builds them; no all-categories entry is added
     * here.
     */
    @Override
    public List<ReCategoryFileInfo> getFilesBy(String category) {
        return getDAO().getFilesBy(category);
    }

    /**
     * 根据分类获取音频列表
     *
     * @param category
     * @return
     */
    @Override
    public List<FileInfo> selectByCategory(String category){

        return getDAO().selectByCategory(category);
    }


    /**
     * 通过绝对路径修改分类数据
     *
     * @param filepath
     * @param category
     * @return
     */
    @Override
    public int updateFileCategory(String filepath, String category) {

        // Keyed by absolute path rather than fileId; forwards to the DAO method updateByFilepath
        // with the category as its value argument.
        return getDAO().updateByFilepath(filepath, category);
    }

    @Override
    public int updateByOldCategory(String oldCategory,String newCategory) {

        // Passes both category names through, so records the DAO matches on oldCategory take
        // newCategory; returns the DAO's result.
        return getDAO().updateByOldCategory(oldCategory,newCategory);

    }

    @Override
    public int updateCategoryDefault(String category){
        return getDAO().updateCategoryDefault(category);

    }

    /**
     * 私有方法 - 默认在所有分类数量列表的首位加上一个 全部分类
     *
     * @param reCategoryCountList
     * @return
     */
    private List<ReCategoryCount> addAllCategoryCount(List<ReCategoryCount> reCategoryCountList) {
        // The head entry's count is the total of all records, read fresh from the DAO whatever
        // paging the rest of the list used. Example: DAO rows [A:3, B:2] with 7 records in total
        // give [全部分类:7, A:3, B:2].
        int count = getDAO().count();
        ReCategoryCount reCategoryCount = new ReCategoryCount();
        reCategoryCount.setCategory("全部分类");
        reCategoryCount.setCount(count);
        // Inserts at index 0 into the DAO's list itself, so that list must be non-null and support
        // add; the same list object is returned.
        reCategoryCountList.add(0, reCategoryCount);
        return reCategoryCountList;
    }

    /**
     * 获取所有分类及文件数量 (创建时间降序)
     *
     * @return
     */
    @Override
    public List<ReCategoryCount> getCategoryFileCountByCreateTimeDesc(){

        // Full list via the -1 and 0 pair, then the all-categories entry is put at the head.
        List<ReCategoryCount> reCategoryCountList = getDAO().getCategoryFileCountByCreateTimeDesc(-1,0);
        return addAllCategoryCount(reCategoryCountList);
    }


    /**
     * 获取所有分类及文件数量 ---> 分页查询
     *
     * @param pageSizeOrStartIndex
     * @param pageOrEndIndex
     * @param byIndex              是否按起始索引范围查询 true:是 false:按页查询
     * @return
     */
    @Override
    public List<ReCategoryCount> getCategoryFileCountByCreateTimeDesc(int pageSizeOrStartIndex,int pageOrEndIndex, boolean byIndex){

        // The null start value is replaced in both branches before addAllCategoryCount sees it.
        List<ReCategoryCount> reCategoryCountList = null;
        if(byIndex){
            reCategoryCountList = getDAO().getCategoryFileCountByCreateTimeDescScope(pageSizeOrStartIndex, pageOrEndIndex);
        }else{
            reCategoryCountList = getDAO().getCategoryFileCountByCreateTimeDesc(pageSizeOrStartIndex, pageOrEndIndex);
        }
        return addAllCategoryCount(reCategoryCountList);
    }

    /**
     * 获取所有分类及文件数量 ---> 分页查询
     *
     * @param pageSizeOrStartIndex
     * @param pageOrEndIndex
     * @return
     */
    @Override
    public List<ReCategoryCount> getCategoryFileCountByCreateTimeDesc(int pageSizeOrStartIndex, int pageOrEndIndex){

        return getCategoryFileCountByCreateTimeDesc(pageSizeOrStartIndex,pageOrEndIndex,false);
    }

    /**
     * 获取所有分类及文件数量 (更新时间降序)
     *
     * @return
     */
    @Override
    public List<ReCategoryCount> getCategoryFileCountByUpdateTimeDesc(){

        List<ReCategoryCount> reCategoryCountList = null;
        // Same as the creation-time full version but through the update-time DAO query.
        reCategoryCountList = getDAO().getCategoryFileCountByUpdateTimeDesc(-1,0);
        return addAllCategoryCount(reCategoryCountList);
    }

    /**
     * 获取所有分类及文件数量 (更新时间降序)
     *
     * @param pageSizeOrStartIndex
     * @param pageOrEndIndex
     * @param byIndex              是否按起始索引范围查询 true:是 false:按页查询
     * @return
     */
    @Override
    public List<ReCategoryCount> getCategoryFileCountByUpdateTimeDesc(int pageSizeOrStartIndex,int pageOrEndIndex, boolean byIndex){

        List<ReCategoryCount> reCategoryCountList = null;
        if(byIndex){
            reCategoryCountList = getDAO().getCategoryFileCountByUpdateTimeDescScope(pageSizeOrStartIndex, pageOrEndIndex);
        }else{
            reCategoryCountList = getDAO().getCategoryFileCountByUpdateTimeDesc(pageSizeOrStartIndex, pageOrEndIndex);
        }
        return addAllCategoryCount(reCategoryCountList);
    }

    /**
     * 获取所有分类及文件数量 (更新时间降序) ---> 分页查询
     *
     * @return
     */
    @Override
    public List<ReCategoryCount> getCategoryFileCountByUpdateTimeDesc(int pageSizeOrStartIndex, int pageOrEndIndex){

        return getCategoryFileCountByUpdateTimeDesc(pageSizeOrStartIndex,pageOrEndIndex,false);
    }

    /**
     * 文件名模糊搜索
     * @param like
     * @param byCreateTimeDesc 查询结果是否按创建时间降序 true:是 false:按更新时间降序
     * @return
     */
    @Override
    public List<FileInfo> selectFilenameLike(String like,boolean byCreateTimeDesc){

        // Wraps the search text in % on both sides, so the SQL LIKE matches it anywhere in the
        // filename; for example "mem" becomes "%mem%" and matches "team memo".
        if(byCreateTimeDesc){
            return getDAO().selectFilenameLikeByCreateTimeDesc("%"+like+"%");
        }else{
            return getDAO().selectFilenameLikeByUpdateTimeDesc("%"+like+"%");
        }
    }

    /**
     * 地址模糊搜索
     * @param like
     * @param byCreateTimeDesc 查询结果是否按创建时间降序 true:是 false:按更新时间降序
     * @return
     */
    @Override
    @SuppressLint("NewApi")
    public List<FileInfo> selectLocationLike(String like,boolean byCreateTimeDesc){

        // The empty ArrayList is replaced in both branches; the search loads every record through
        // the full-list queries and filters in memory, so cost grows with the table and results
        // keep the query's order. The NewApi suppression covers stream() and Collectors, which
        // need API level 24.
        List<FileInfo> fileInfoList = new ArrayList<>();
        if(byCreateTimeDesc){
            fileInfoList = selectByCreateTimeDesc();
        }else{
            fileInfoList = selectByUpdateTimeDesc();
        }
        // 地点信息优先按定位 JSON 的地址匹配，解析失败时按原始字符串匹配
        return fileInfoList.stream().filter(o -> {
            String location = o.getLocation();
            try{
                // A new Gson parses each record's location as an AMapLocation. Any exception in
                // this block, such as invalid JSON, a null result from a null location, or a null
                // address, falls to the catch.
                AMapLocation aMapLocation = new Gson().fromJson(location,AMapLocation.class);
                String address = aMapLocation.getAddress();
                return address.contains(like);
            }catch (Exception e){
                // Fallback: raw text match, with a null location never matching. A plain-text
                // location "West Gate" is not a JSON object, Gson throws, and like "Gate" matches
                // it here.
                return null != location && location.contains(like);
            }
        }).collect(Collectors.toList());
    }

    @Override
    public int delete4CPWhereFileId(String fileId) {
        return getDAO().delete4CPWhereFileId(fileId);
    }

    @Override
    public Cursor select4CPWhereFileId(String fileId) {
        return getDAO().select4CPWhereFileId(fileId);
    }

    @Override public Cursor select4CPWhereFilepath(String filepath) {

        return getDAO().select4CPWhereFilepath(filepath);
    }

    /**
     * fileTypes is forwarded as given, with no empty or null check, unlike the list-returning
     * file-type queries that return null for an empty array.
     */
    @Override public Cursor select4CP(int[] fileTypes, boolean byCreateTimeDesc) {

        if (byCreateTimeDesc) {
            return getDAO().select4CPByCreateTimeDesc(fileTypes);
        } else {
            return getDAO().select4CPByUpdateTimeDesc(fileTypes);
        }
    }

    @Override
    public Cursor selectByFilename(String filename) {

        // Forwards the name unchanged, without the % wrapping selectFilenameLike adds.
        return getDAO().selectByFilename(filename);
    }
}
