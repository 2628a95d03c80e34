/*
 * Saves one recording. It inserts a FileInfo row and opens writers for an AAC-encoded file, a WAV
 * file, an optional DOA file and a waveform file, all named from one base path. handleRecordData
 * then passes each PCM chunk to those writers, and AAC output comes back later through
 * onEncodeDate from the MediaCodecEncodeController built in the constructor. The expected order
 * is: constructor, handleInit, handleStartRecord, repeated handleRecordData with optional pause
 * and resume, handleStopRecord, handleFinish or handleUserFinish, and then updateRecordInfo or
 * deleteRecordInfo. Every step shares mFileInfo; when handleInit has not created it, those steps
 * skip their work or report an error.
 */
package com.elsavia.sdk.engine_record.helper;

import android.text.TextUtils;

import com.elsavia.sdk.engine_record.interfaces.IActionListener;
import com.elsavia.sdk.engine_record.utils.RecordUtils;
import com.elsavia.sdk.engine_record.utils.codec.AacEncoder;
import com.elsavia.sdk.engine_record.utils.codec.MediaCodecEncodeController;
import com.elsavia.sdk.engine_record.utils.codec.MediaEncode;
import com.elsavia.sdk.engine_transfer.TransferManager;
import com.elsavia.sdk.lib_app.constant.RecordConstant;
import com.elsavia.sdk.lib_app.dadb.dao.BookmarkInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.dao.FileInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.dao.LabelInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.dadb.domain.LabelInfo;
import com.elsavia.sdk.lib_app.dadb.domain.SupAISwitchBean;
import com.elsavia.sdk.lib_app.databases.bean.Scene_Mode;
import com.elsavia.sdk.lib_app.record.base.dal.DoaWriter;
import com.elsavia.sdk.lib_app.record.base.dal.FileWriter;
import com.elsavia.sdk.lib_app.record.base.dal.WavWriter;
import com.elsavia.sdk.lib_app.record.base.dal.WaveWriter;
import com.elsavia.sdk.lib_app.record.entities.RecordParams;
import com.elsavia.sdk.lib_app.record.entities.RecordPcmBean;
import com.elsavia.sdk.lib_app.sharedprefences.SettingsFactory;
import com.elsavia.sdk.lib_app.utils.ParrotModelType;
import com.elsavia.sdk.lib_app.utils.RichTextRenameUtils;
import com.elsavia.sdk.lib_common.system.MtpUtil;
import com.elsavia.sdk.lib_common.utils.FileUtils;
import com.elsavia.sdk.lib_common.utils.collection.ListUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.thread.ThreadPoolManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 录音数据保存处理类
 * 负责将录音数据编码为m4a压缩文件、wav文件进行本地保存并更新数据库，且实现文件重命名功能
 *
 */
public class SimpleRecorderSaveHelper implements MediaEncode.EncodeListener {
    private static final String TAG = "SimpleRecorderSaveHelper";

    /**
     * Error codes passed to IRecorderSaveListener.onRecordSaveError: 1 when handleInit cannot
     * insert the database row, 2 when handleInit cannot open the writers, and 3 when handleFinish
     * finds no recorded bytes or no FileInfo.
     */
    public static final int ERROR_CODE_INSERT_DB = 1;
    public static final int ERROR_CODE_INIT_WRITER = 2;
    public static final int ERROR_CODE_ERROR_UNKNOWN = 3;

    //录音文件类型
    private String mRecordType;
    //场景模式
    private final Scene_Mode mSceneMode;
    //录音音频文件总时长
    private int mRecordDuration = 0;
    //数据库存储录音文件信息类
    private FileInfo mFileInfo;
    //录音文件保存、转码控制类
    private final MediaCodecEncodeController mEncodeController;
    //录音数据保存监听器
    private final IRecorderSaveListener mListener;

    //波纹文件写文件保存类
    private WaveWriter mWaveWriter;
    /**
     * Ratio of the scene's high sample rate to 16000, fixed at construction; writeWaveData uses it
     * so each waveform point covers the same span of audio at any rate. For example, 48000 gives 3
     * and 16000 gives 1.
     */
    private final int mWaveMulti;
    //是否保存波纹文件
    private boolean mIsSaveWave = true;
    //是否保存m4a录音文件
    private boolean mIsSaveAacAudio = true;
    //是否保存wav录音文件
    private boolean mIsSaveWavAudio = true;
    //是否保存DOA文件
    private boolean mIsSaveDoaFile = false;
    //录音语种，默认中文
    private String mRecordLanguage = "cn";
    /**
     * Language type written into FileInfo; it keeps this default only when no config is given and
     * setRecordLanguage is never called.
     */
    private int mRecordLanguageType = 4;
    //录音翻译目标语种
    private String mTranslateLanguage = null;
    //离线/在线识别
    private boolean mIsOffline = true;

    //AAC录音文件写文件保存类
    private FileWriter mAacWriter;
    //WAV录音文件写文件保存类
    private WavWriter mWavWriter;
    //DOA录音文件写文件保存类
    private DoaWriter mDoaWriter;
    //数据同步计数
    private int mSyncCounter;

    /**
     * 构造函数
     *
     * @param recordType      录音文件类型
     * @param sceneMode       场景模式
     * @param saveConfig      录音保存配置信息
     * @param listener        录音数据保存监听器
     */
    public SimpleRecorderSaveHelper(final String recordType, final Scene_Mode sceneMode, final RecorderSaveConfig saveConfig,
            final IRecorderSaveListener listener) {
        // Fields are assigned before setRecorderSaveConfig so the config can only change the save
        // flags and language fields; a null config keeps the field defaults (wave, AAC and WAV on,
        // DOA off, "cn", offline).
        mSceneMode = sceneMode;
        mRecordType = recordType;
        mListener = listener;
        //设置保存配置信息
        setRecorderSaveConfig(saveConfig);
        //创建录音数据编码、保存类
        mEncodeController = new MediaCodecEncodeController(AacEncoder.createDefaultAacMediaFormat(
                RecordUtils.getHighSample(sceneMode), 1), 1, this);
        // Integer division, so the waveform scale depends on RecordUtils.getHighSample returning a
        // multiple of 16000 for this scene.
        mWaveMulti = RecordUtils.getHighSample(mSceneMode) / 16000;
    }

    /**
     * 录音数据保存初始化处理：插入录音数据保存类数据库文件录音信息、录音文件保存初始化
     *
     * @param filePath      录音文件路径
     * @param recordParams  录音文件对象信息
     */
    public void handleInit(final String filePath, final RecordParams recordParams) {
        // The database row must exist before any file is opened; an insert failure reports code 1
        // and returns early, so no writer is created and later data calls find null writers.
        DebugLog.d(TAG, "handleInit() path = " + filePath);
        //插入录音数据保存类数据库文件录音信息
        boolean isInsertSuccess = insertRecordInfo(filePath, recordParams);
        if (!isInsertSuccess) {
            DebugLog.d(TAG, "handleInit() isInsertSuccess = false");
            notifyError(ERROR_CODE_INSERT_DB, "insert db error");
            return;
        }
        //录音文件保存初始化
        boolean isInitSuccess = initWriter(filePath, recordParams);
        if (!isInitSuccess) {
            DebugLog.d(TAG, "handleInit() isInitSuccess = false");
            notifyError(ERROR_CODE_INIT_WRITER, "init writer error");
        }
    }

    /**
     * 开启编码线程
     * 编码、保存
     */
    public void handleStartRecord() {
        DebugLog.d(TAG, "handleStartRecord()");
        // Starts the encoder so the PCM later queued by putEncode in handleRecordData is turned
        // into AAC and delivered to onEncodeDate.
        if (null != mEncodeController){
            mEncodeController.start();
        }

    }

    /**
     * 结束编码
     */
    public void handleStopRecord() {
        DebugLog.d(TAG, "handleStopRecord()");
        if (null != mEncodeController){
            // Aborts the encoder and copies the running duration into the in-memory FileInfo only;
            // the database gets the duration later in handleFinish.
            mEncodeController.abort();
        }
        if (null != mFileInfo){
            mFileInfo.setDuration(mRecordDuration);
        }
    }

    /**
     * 暂停编码
     */
    public void handlePauseRecord() {
        DebugLog.d(TAG, "handlePauseRecord()");
        // Pausing also copies the current duration into mFileInfo, so a caller reading
        // getRecordInfo while paused sees the elapsed time.
        if (null != mEncodeController){
            mEncodeController.pause();
        }
        if (null != mFileInfo){
            mFileInfo.setDuration(mRecordDuration);
        }
    }

    /**
     * 重启编码
     */
    public void handleResumeRecord() {
        DebugLog.d(TAG, "handleResumeRecord()");
        if (null != mEncodeController){
            mEncodeController.resume();
        }
    }

    /**
     * 录音数据处理：写入wav数据、将aac录音数据传给编码器、写入doa及波纹数据，累计录音时长
     * 编码
     */
    public void handleRecordData(final RecordPcmBean recordPcmBean) {
        // A chunk is dropped, and adds no duration, when both the WAV and the AAC payloads are
        // empty; DOA data alone is not enough to count it.
        if (null == recordPcmBean){
            return;
        }
        byte[] aacDatas = recordPcmBean.getAacData();
        byte[] wavDatas = recordPcmBean.getWavData();
        byte[] doaDatas = recordPcmBean.getDoaData();
        if (ListUtils.isEmpty(wavDatas) && ListUtils.isEmpty(aacDatas)){
            return;
        }
        // Each output is written only when its writer exists, its save flag is on and its payload
        // is non-empty. The sync calls share one counter, so all active writers flush on the same
        // chunk.
        if (null != mWavWriter && mIsSaveWavAudio && !ListUtils.isEmpty(wavDatas)) {
            //写入wav音频数据
            mWavWriter.writeData(wavDatas);
            //数据同步
            if (mSyncCounter > 50){
                mWavWriter.sync();
            }
        }
        // The PCM goes to the encoder rather than straight to mAacWriter; encoded bytes reach the
        // file asynchronously through onEncodeDate, so the sync here flushes only what has been
        // written so far.
        if (null != mEncodeController && mIsSaveAacAudio && !ListUtils.isEmpty(aacDatas)) {
            //将录音数据给编码处理类
            mEncodeController.putEncode(aacDatas);
            //数据同步
            if (mSyncCounter > 50){
                if (null != mAacWriter){
                    mAacWriter.sync();
                }
            }
        }
        // The inner null check on mDoaWriter repeats the outer condition and has no further
        // effect.
        if (null != mDoaWriter && mIsSaveDoaFile && !ListUtils.isEmpty(doaDatas)){
            //写入doa角度
            mDoaWriter.writeDoaData(doaDatas);
            //数据同步
            if (mSyncCounter > 50){
                if (null != mDoaWriter){
                    mDoaWriter.sync();
                }
            }
        }
        // The waveform is built from the same PCM given to the encoder, so it needs non-empty AAC
        // data even when AAC saving is off. writeWaveData itself skips writing when mWaveWriter is
        // null.
        if (mIsSaveWave && !ListUtils.isEmpty(aacDatas)){
            writeWaveData(aacDatas);
            //数据同步
            if (mSyncCounter > 50){
                if (null != mWaveWriter){
                    mWaveWriter.sync();
                }
            }
        }
        // Each accepted chunk counts as 40 ms, so the duration is chunk count times 40; 250 chunks
        // give 10000 ms.
        mRecordDuration += 40;
        // The counter runs 0 to 51. The chunk that finds it at 51 triggers the syncs above and
        // resets it to 0, so the first flush is on the 52nd chunk and then every 52 chunks.
        if (mSyncCounter > 50){
            mSyncCounter = 0;
        } else {
            mSyncCounter ++;
        }
    }

    /**
     * 录音文件结束
     * 写入wav、doa文件头
     * 更新录音文件总时长
     * 数据库更新录音文件总时长、更新时间
     * 通知保存结果
     */
    public void handleFinish() {
        DebugLog.d(TAG, "handleFinish()");
        // 关闭音频文件保存
        if (null != mWavWriter){
            // The WAV and DOA headers are finalized first, so that the length check below reads
            // the WAV file after its header is written.
            mWavWriter.writeHeader(true);
        }
        // 关闭doa数据保存
        if (null != mDoaWriter){
            try {
                mDoaWriter.writeHeader(true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 判断是否有录音数据
        long length = 0;
        // When both files exist, the WAV length overwrites the AAC length, so success depends on
        // the WAV file whenever it is present. The AAC length is used only when no WAV file
        // exists.
        if (null != mAacWriter && FileUtils.isFileExists(mAacWriter.getPath())) {
            length = mAacWriter.getLength();
        }
        if (null != mWavWriter && FileUtils.isFileExists(mWavWriter.getPath())) {
            length = mWavWriter.getFileLength();
        }
        DebugLog.d(TAG, "handleFinish() length = " + length);
        // A zero length means nothing was recorded. It is reported as code 3 before the database
        // is touched, so the row keeps duration 0.
        if (length <= 0 || null == mFileInfo) {
            notifyError(ERROR_CODE_ERROR_UNKNOWN, "finish error");
            return;
        }
        // 获取录音时长
        int duration = mRecordDuration;
        // 获取录音文件ID
        String recordId = mFileInfo.getFileId();
        // 更新对象中的录音时长
        mFileInfo.setDuration(duration);
        // 更新数据库中的录音时长
        FileInfoAdapterImpl.getInstance().updateDuration(recordId, duration);
        // 更新数据库中的更新时间
        FileInfoAdapterImpl.getInstance().updateUpdateTime(recordId, System.currentTimeMillis());
        DebugLog.d(TAG, "handleFinish() update db, duration = " + duration);
        // 通知保存完成
        notifySaveSuccess(mFileInfo);
    }

    /**
     * 销毁
     * 关闭wav、aac、波纹文件写入类对象
     */
    private void handleDestroy() {
        // Closes the WAV, AAC and waveform writers in that order. One exception stops the closes
        // that follow, but all three references are still cleared below.
        DebugLog.d(TAG, "handleDestroy()");
        try {
            if (null != mWavWriter){
                mWavWriter.close();
            }
            if (null != mAacWriter){
                mAacWriter.close();
            }
            if (null != mWaveWriter){
                mWaveWriter.close();
            }
        } catch (Exception e){
            DebugLog.e(TAG, "handleDestroy() exception happen:", e);
        }
        // After clearing, onEncodeDate drops any late encoded output and deleteRecordInfo no
        // longer deletes these files one by one.
        mWavWriter = null;
        mAacWriter = null;
        mWaveWriter = null;
    }

    /**
     * 录音文件保存初始化
     * 1、创建波纹文件保存类
     * 2、创建录音m4a文件保存类
     * 3、创建doa文件保存类
     * 4、创建录音wav文件保存类
     *
     * @param path      录音文件路径
     * @param params    录音文件对象信息
     * @return          true-录音文件保存初始化成功、false-录音文件保存初始化失败
     */
    private boolean initWriter(final String path, final RecordParams params) {
        // Paths are the base path plus a fixed suffix each, and the writers open in this order:
        // waveform, AAC, DOA, WAV. A failure returns at once, leaving the earlier writers open and
        // unscanned.
        DebugLog.d(TAG, "initWriter() path = " + path);
        if (null == params ||
                TextUtils.isEmpty(path)) {
            DebugLog.d(TAG, "initWriter() path or params is null, do nothing");
            return false;
        }
        String aacPath = path + RecordConstant.RECORD_FILE_SUFFIC_WITH_POINT;
        String wavPath = path + RecordConstant.FILE_EXT_WAV;
        String doaPath = path + RecordConstant.FILE_EXT_DOA;
        // The waveform file is named base path + "_wave.wave", so for "/x/rec01" it is
        // "/x/rec01_wave.wave".
        String wavePath = path + "_wave.wave";
        List<String> destFilePaths = new ArrayList<>();
        try {
            if (mIsSaveWave){
                mWaveWriter = new WaveWriter(wavePath);
                DebugLog.d(TAG, "initWriter() init WaveWriter");
                destFilePaths.add(wavePath);
            }
            // 创建aac录音文件
            if (mIsSaveAacAudio) {
                mAacWriter = new FileWriter();
                // A path is added to the scan list before its open result is checked, but the list
                // is scanned only if every writer succeeds.
                boolean isAacOpen = mAacWriter.open(aacPath, true);
                destFilePaths.add(aacPath);
                DebugLog.d(TAG, "initWriter() isAacOpen = " + isAacOpen);
                if (!isAacOpen) {
                    return false;
                }
            }
            if(mIsSaveDoaFile){
                mDoaWriter = new DoaWriter(doaPath);
                destFilePaths.add(doaPath);
                DebugLog.d(TAG, "initWriter() init DoaWriter");
            }
            if (mIsSaveWavAudio) {
                mWavWriter = new WavWriter(params, wavPath);
                boolean isWavOpen = mWavWriter.open();
                destFilePaths.add(wavPath);
                DebugLog.d(TAG, "initWriter() isWavOpen = " + isWavOpen);
                if (!isWavOpen) {
                    return false;
                }
            }
            // The new files are reported to the media scanner only after all enabled writers
            // opened, so they show up over MTP.
            updateMTP(destFilePaths);
        } catch (Exception e) {
            DebugLog.e(TAG, "initWriter() exception happen:", e);
            return false;
        }
        return true;
    }

    /**
     * 数据库插入文件录音信息
     * 存储录音文件对象类信息
     * 设置默认信息：文件类型、录音状态、更新时间、场景模式
     * 设置录音模式：在线/离线
     *
     * @param path          录音文件路径
     * @param recordParams  录音文件对象信息
     * @return              true-插入数据库录音信息成功、false-插入数据库录音信息失败
     */
    private boolean insertRecordInfo(final String path, final RecordParams recordParams) {
        // A null params or empty path returns false with no row inserted, which handleInit reports
        // as code 1.
        DebugLog.d(TAG, "insertRecordInfo() path = " + path);
        if (null == recordParams || TextUtils.isEmpty(path)) {
            DebugLog.d(TAG, "insertRecordInfo() path or params is null, do nothing");
            return false;
        }
        // Takes the text after the last "/" as the display name. For "/sdcard/rec/rec01" the name
        // is "rec01" plus the recording suffix and the stored path is "/sdcard/rec/rec01" plus the
        // suffix. A path with no "/" uses the whole string.
        String descPath = path.substring(path.lastIndexOf("/") + 1);
        String name = descPath + RecordConstant.RECORD_FILE_SUFFIC_WITH_POINT;
        //aac音频文件路径
        String audioPath = path + RecordConstant.RECORD_FILE_SUFFIC_WITH_POINT;
        //设置录音文件名
        recordParams.setFileName(audioPath);
        long curDate = System.currentTimeMillis();
        // Normalizes the type to "1" or "2"; any other value, null included, becomes "2".
        // Integer.parseInt below therefore always gets a digit.
        mRecordType = "1".equals(mRecordType) ? "1" : "2";
        // 创建录音文件对象类
        mFileInfo = new FileInfo();
        // 设置文件类型
        mFileInfo.setFileType(1);
        // 设置音频创建时间
        mFileInfo.setCreateTime(curDate);
        // 设置录音文件ID
        mFileInfo.setFileId(recordParams.getFileId());
        // 设置音频名称
        mFileInfo.setFileName(name);
        // 设置音频路径
        mFileInfo.setFilePath(audioPath);
        // 设置音频时长
        mFileInfo.setDuration(0L);
        // 录音未结束
        mFileInfo.setStatus(1);
        // 默认为空
        mFileInfo.setDesc("");
        // 音频来源
        mFileInfo.setAudioFrom(Integer.parseInt(mRecordType));
        // 录音的语种
        mFileInfo.setAudioLanguage(mRecordLanguage);
        // 录音的语种类型
        mFileInfo.setAudioLanguageType(mRecordLanguageType);
        // OTA4创建的音频，一般是录音
        mFileInfo.setAudioFileCreateOta4(1);
        // 更新时间
        mFileInfo.setUpdateTime(curDate);
        // 场景模式
        mFileInfo.setAudioSceneMode(mSceneMode.getValue());
        //AI功能开关，默认开启mds
        SupAISwitchBean supAISwitchBean = new SupAISwitchBean();
        // The AI switch is stored as JSON with the mds flag set and no other flag set here.
        supAISwitchBean.setMds(true);
        mFileInfo.setAudioAI(supAISwitchBean.toJsonString());

        // 角色数
        mFileInfo.setAudioRoleNum(ParrotModelType.isSR101() ? -1
                : 0);
        // 专业领域名称
        mFileInfo.setAudioProfessionalScene(
                SettingsFactory.newInstance().getString("PROFESSIONAL_SCENE"));

        // The translation target is stored only for type "2". The offline flag maps to record mode
        // 2, online to 1.
        if ("2".equals(mRecordType)) {
            mFileInfo.setAudioTransDestLanguage(mTranslateLanguage);
        }
        mFileInfo.setRecordMode(mIsOffline ? 2 : 1);
        // A row id above zero counts as success; any other value makes handleInit report code 1.
        long id = FileInfoAdapterImpl.getInstance().insert(mFileInfo);
        return id > 0;
    }

    /**
     * 录音保存配置信息赋值
     */
    private void setRecorderSaveConfig(final RecorderSaveConfig recorderSaveConfig){
        // A null config returns at once, so every save flag and language field keeps its declared
        // default.
        if (null == recorderSaveConfig){
            return;
        }
        mIsSaveWave = recorderSaveConfig.isSaveWave();
        mIsSaveAacAudio = recorderSaveConfig.isSaveAacAudio();
        mIsSaveWavAudio = recorderSaveConfig.isSaveWavAudio();
        mIsSaveDoaFile = recorderSaveConfig.isSaveDoaFile();
        mRecordLanguage = recorderSaveConfig.getLanguage();
        mRecordLanguageType = recorderSaveConfig.getLanguageType();
        mTranslateLanguage = recorderSaveConfig.getTranslateLanguage();
        mIsOffline = recorderSaveConfig.isOffline();
    }

    /**
     * 更新录音文件所有信息
     * 录音命名
     * 录音文件重命名及保存路径更改
     * 对应.txt文件重命名
     * 更新数据库
     * 添加的录音标签更新
     * 上传工单
     */
    public void updateRecordInfo(final RecorderSaveInfo saveInfo, final IActionListener<FileInfo> listener){
        // With no FileInfo the listener gets onError(0, ...) on the caller's thread; otherwise all
        // work and the result callback run on the thread pool.
        DebugLog.d(TAG, "updateRecordInfo() saveInfo = " + saveInfo);
        if (null == mFileInfo){
            DebugLog.d(TAG, "updateRecordInfo() mFileInfo is null, do nothing");
            if (null != listener){
                listener.onError(0, "mFileInfo is null");
            }
            return;
        }
        ThreadPoolManager.EXECUTOR.submit( () -> {
            // A null saveInfo leaves name, path and tags null and upload on, so the move, database
            // update and tagging below do nothing but the transfer task is still queued.
            String newName = null == saveInfo ? null : saveInfo.getAudioName();
            String newPath = null == saveInfo ? null : saveInfo.getAudioPath();
            List<String> temp = null == saveInfo ? null : saveInfo.getTagList();
            boolean isNeedUpload = null == saveInfo ? true : saveInfo.isUploadOrder();

            //销毁对象
            handleDestroy();
            //重命名音频文件，更改保存路径
            moveFile(newName, newPath);
            //更新数据库中文件名、文件路径、状态
            updateDb(saveInfo, true);
            //添加录音标签列表
            addAudioTagList(temp);
            //上传录音文件对应工单
            if (isNeedUpload){
                uploadOrder();
            }
            if (null != listener){
                // The listener gets mFileInfo even if the move or database update was skipped, so
                // it may still hold the old name and path.
                listener.onResult(mFileInfo);
            }
        });
    }

    /**
     * 用户主动结束录音
     * 录音对应数据库录音信息修改为STATUS_END
     * 结束录音文件保存
     */
    public void handleUserFinish(){
        // Marks the row as ended (status 2) and saves it before handleFinish, so the status is
        // stored even when handleFinish then reports code 3.
        DebugLog.d(TAG, "handleUserFinish()");
        if (null != mFileInfo){
            DebugLog.d(TAG, "handleUserFinish() setStatus = STATUS_END");
            mFileInfo.setStatus(2);
            mFileInfo.setUpdateTime(System.currentTimeMillis());
            FileInfoAdapterImpl.getInstance().update(mFileInfo);
        }
        handleFinish();
    }

    /**
     * 删除录音文件
     * @param recordInfo      录音文件对象信息
     */
    public static void deleteRecordFile(final FileInfo recordInfo) {
        // Only the path in getFilePath is deleted; the name is checked to be present and non-empty
        // but is not used otherwise.
        if (null == recordInfo || null == recordInfo.getFileName()){
            DebugLog.d("", "deleteRecordFile null");
            return;
        }
        String name = recordInfo.getFileName();
        if (TextUtils.isEmpty(name)){
            return;
        }
        // 删除录音文件
        FileUtils.deleteFileFromPath(recordInfo.getFilePath());
    }

    /**
     * 删除录音信息：录音标签、书签、数据库对应录音信息、录音文件及所在文件夹
     */
    public void deleteRecordInfo(){
        // The label, bookmark and file rows are removed first, all keyed by the same file id, and
        // only then are the files on disk deleted.
        DebugLog.d(TAG, "deleteRecordInfo()");
        if (null == mFileInfo){
            DebugLog.d(TAG, "deleteRecordInfo() mFileInfo is null, do nothing");
            return;
        }
        // 删除录音标签
        LabelInfoAdapterImpl.getInstance().deleteByFileId(mFileInfo.getFileId());
        // 删除录音对应的书签
        BookmarkInfoAdapterImpl.getInstance().deleteByFileId(mFileInfo.getFileId());
        // 删除录音信息
        FileInfoAdapterImpl.getInstance().delete(mFileInfo.getFileId());
        // 删除录音
        deleteRecordFile(mFileInfo);

        // Each file is deleted through its writer's path, so a writer already cleared by
        // handleDestroy, or never created, leaves its file in place. Every attempted path is
        // scanned whether or not its delete worked.
        List<String> destFilePaths = new ArrayList<>();
        // 删除aac录音文件
        if (null != mAacWriter){
            String newAacPath = mAacWriter.getPath();
            boolean isDeleteAac = FileUtils.deleteFileFromPath(newAacPath);
            DebugLog.d(TAG, "deleteRecordInfo() isDeleteAac = " + isDeleteAac);
            destFilePaths.add(newAacPath);
        }
        // 删除doa录音文件
        if (null != mDoaWriter){
            String doaPath = mDoaWriter.getPath();
            boolean isDeleteDoa = FileUtils.deleteFileFromPath(doaPath);
            DebugLog.d(TAG, "deleteRecordInfo() isDeleteAac = " + isDeleteDoa);
            destFilePaths.add(doaPath);
        }
        // 删除wav录音文件
        if (null != mWavWriter){
            String newWavPath = mWavWriter.getPath();
            boolean isDeleteWav = FileUtils.deleteFileFromPath(newWavPath);
            DebugLog.d(TAG, "deleteRecordInfo() isDeleteWav = " + isDeleteWav);
            destFilePaths.add(newWavPath);
        }
        // 删除wave录音文件
        if (null != mWaveWriter){
            String newWavePath = mWaveWriter.getPath();
            boolean isDeleteWave = mWaveWriter.deleteFile();
            DebugLog.d(TAG, "deleteRecordInfo() isDeleteWave = " + isDeleteWave);
            destFilePaths.add(newWavePath);
        }
        // 删除内容文件夹
        String folderPath = new File(mFileInfo.getFilePath()).getParent();
        boolean isDeleteFolder = FileUtils.deleteFileFromPath(folderPath);
        DebugLog.d(TAG, "deleteRecordInfo() isDeleteFolder = " + isDeleteFolder + ", folderPath = " + folderPath);
        destFilePaths.add(folderPath);
        // The writers are destroyed last, after their paths have been read for deletion above.
        updateMTP(destFilePaths);
        // 销毁对象
        handleDestroy();
    }

    /**
     * 上传工单
     * 添加转写任务，音乐模式不需要服务器处理和转写
     */
    public void uploadOrder(){
        // Without a FileInfo nothing is queued. In the music scene nothing is queued either; every
        // other scene queues a transfer task for the file id.
        DebugLog.d(TAG, "uploadOrder()");
        if (null == mFileInfo){
            DebugLog.d(TAG, "uploadOrder() mFileInfo is null, do nothing");
            return;
        }
        // 音乐模式不需要服务器处理和转写
        if (Scene_Mode.SCENE_MUSIC != mSceneMode){
            // 添加转写任务
            TransferManager.getInstance().addTransferTask(mFileInfo.getFileId(), false, false, null);
        } else{
            DebugLog.d(TAG, "uploadOrder() sceneMode = SCENE_MUSIC, do nothing");
        }
    }

    /**
     * 录音语种设置
     *
     * @param recordLanguage    录音语种
     * @param languageType      录音语种类型
     */
    public void setRecordLanguage(String recordLanguage, int languageType){
        DebugLog.d(TAG, "setRecordLanguage() recordLanguage = " + recordLanguage + ", languageType=" + languageType);
        // The fields are set before the FileInfo check, so a call made before handleInit still
        // sets the language used when the row is inserted.
        mRecordLanguage = recordLanguage;
        this.mRecordLanguageType = languageType;
        if (null == mFileInfo){
            DebugLog.d(TAG, "setRecordLanguage() mRecordInfo is null, do nothing");
            return;
        }
        mFileInfo.setAudioLanguage(recordLanguage);
        mFileInfo.setAudioLanguageType(languageType);
        // The database write runs on the thread pool and reads back from mFileInfo, so it writes
        // whatever the language is when the task runs.
        ThreadPoolManager.EXECUTOR.submit( () -> {
            //更新数据库中的录音语种
            FileInfoAdapterImpl.getInstance().updateAudioLanguage(mFileInfo.getFileId(),
                    mFileInfo.getAudioLanguage(),mFileInfo.getAudioLanguageType());
        });
    }

    public FileInfo getRecordInfo(){
        return mFileInfo;
    }

    /**
     * 录音更改数据库文件信息
     * 数据库中文件名称、文件路径、状态、角色数、专业领域更改
     *
     * @param recorderSaveInfo  录音文件保存数据信息
     * @param isRecordFinish    是否录音结束
     */
    private void updateDb(final RecorderSaveInfo recorderSaveInfo, final boolean isRecordFinish){
        // Needs both a name and a directory. The new path is directory + separator + name +
        // suffix, the same formula moveFile uses, so the stored path matches where the file was
        // moved.
        DebugLog.d(TAG, "updateDb() saveInfo = " + recorderSaveInfo + ", isRecordFinish = " + isRecordFinish);
        if (null == recorderSaveInfo){
            DebugLog.d(TAG, "updateDb() saveInfo is null, do nothing");
            return;
        }
        String newName = recorderSaveInfo.getAudioName();
        String newPath = recorderSaveInfo.getAudioPath();
        if (TextUtils.isEmpty(newName) || TextUtils.isEmpty(newPath)){
            DebugLog.d(TAG, "updateDb() audioName or audioPath is null, do nothing");
            return;
        }
        if (null == mFileInfo){
            DebugLog.d(TAG, "updateDb() mFileInfo is null, do nothing");
            return;
        }
        String aacOldPath = mFileInfo.getFilePath();
        //aac录音文件路径
        String aacNewPath = newPath + File.separator + newName + RecordConstant.RECORD_FILE_SUFFIC_WITH_POINT;
        DebugLog.d(TAG, "updateDb() oldAacPath = " + aacOldPath);
        DebugLog.d(TAG, "updateDb() newAacPath = " + aacNewPath);

        //重命名录音名称
        String reName = newName + RecordConstant.RECORD_FILE_SUFFIC_WITH_POINT;
        DebugLog.d(TAG, "updateDb() newAudioName = " + reName);
        //更新数据库文件名：录音命名为重命名后的录音命名
        mFileInfo.setFileName(reName);
        //更新数据库文件路径：录音路径为重命名后的录音路径
        mFileInfo.setFilePath(aacNewPath);
        //更新数据库录音文件状态：录音结束为STATUS_END，录音未结束/暂停为STATUS_WAIT
        mFileInfo.setStatus(isRecordFinish ? 2 : 1);
        //更新数据库文件操作时间：修改为当前时间
        mFileInfo.setUpdateTime(System.currentTimeMillis());
        //角色数
        mFileInfo.setAudioRoleNum(recorderSaveInfo.getRoleNum());
        //专业领域名字
        mFileInfo.setAudioProfessionalScene(
                recorderSaveInfo.getProField());
        //数据库更新
        FileInfoAdapterImpl.getInstance().update(mFileInfo);

    }

    /**
     * 录音文件、录音文件对应.txt文件重命名并移到新的保存路径
     * 转写结果文件中的图片路径更改
     *
     * @param newName       重命名后的文件名
     * @param newPath       文件保存路径
     */
    private void moveFile(final String newName, final String newPath){
        // Returns early on an empty name or path, on a missing FileInfo, or when the new AAC path
        // equals the current one, so renaming to the same place touches nothing.
        DebugLog.d(TAG, "moveFile() audioName = " + newName + ", audioPath = " + newPath);
        if (TextUtils.isEmpty(newName) || TextUtils.isEmpty(newPath)){
            DebugLog.d(TAG, "moveFile() audioName or audioPath is null, do nothing");
            return;
        }
        if (null == mFileInfo){
            DebugLog.d(TAG, "updateDb() mFileInfo is null, do nothing");
            return;
        }
        String oldAacPath = mFileInfo.getFilePath();
        //aac录音文件路径
        String newAacPath = newPath + File.separator + newName + RecordConstant.RECORD_FILE_SUFFIC_WITH_POINT;

        DebugLog.d(TAG, "moveFile() oldAacPath = " + oldAacPath);
        DebugLog.d(TAG, "moveFile() newAacPath = " + newAacPath);
        if (newAacPath.equals(oldAacPath)){
            DebugLog.d(TAG, "moveFile() audioPath not change, do nothing");
            return;
        }

        //录音文件、录音文件对应.txt文件重命名
        int renameResult = FileUtils.renameAll(mFileInfo, oldAacPath, newName, false);
        DebugLog.d(TAG, "moveFile() renameResult = " + renameResult);
        //重命名、移动文件失败，返回，不继续进行以下步骤
        if (FileUtils.RENAME_ALL_SUCCESS != renameResult) {
            DebugLog.e(TAG, "moveFile() rename file error!!!");
            return;
        }

        // Strips the last occurrence of the suffix from the stored file name, so "rec01" plus the
        // suffix gives "rec01". The old and new names are then passed to the rich-text helpers to
        // update picture paths.
        String oldName = mFileInfo.getFileName();
        oldName = oldName.substring(0, oldName.lastIndexOf(RecordConstant.RECORD_FILE_SUFFIC_WITH_POINT));
        //生成新的路径 _temp.txt文件路径更改
        String transTempPath = newAacPath.substring(0, newAacPath.lastIndexOf(RecordConstant.RECORD_FILE_SUFFIC_WITH_POINT)) + "_temp.txt";
        DebugLog.d(TAG, "moveFile() oldName = " + oldName + ", transTempPath = " + transTempPath);
        //原始结果修改
        RichTextRenameUtils.renamePicPathForTempResult(
                transTempPath,
                oldName,
                newName);
        //生成新的路径 _Transcription.txt文件路径更改
        String transcriptionPath = newAacPath.substring(0, newAacPath.lastIndexOf(RecordConstant.RECORD_FILE_SUFFIC_WITH_POINT)) + "_Transcription.txt";
        DebugLog.d(TAG, "moveFile() oldName = " + oldName + ", transcriptionPath = " + transcriptionPath);
        // Transcription 文件路径更改
        RichTextRenameUtils.renamePicPathForTransResult(
                transcriptionPath,
                oldName,
                newName);

        // Only the new audio path is scanned, so the media scanner learns about the moved
        // recording.
        List<String> destFilePaths = new ArrayList<>();
        destFilePaths.add(newAacPath);
        updateMTP(destFilePaths);
    }

    /**
     * 添加录音标签列表
     *
     * @param tagList   标签信息
     */
    private void addAudioTagList(final List<String> tagList){
        DebugLog.d(TAG, "addAudioTagList() tagList = " + tagList);
        // Each string becomes one LabelInfo for the current file id; duplicates in the list are
        // inserted as separate labels, all in one batch.
        if (ListUtils.isEmpty(tagList)){
            return;
        }
        if (null == mFileInfo){
            DebugLog.d(TAG, "addAudioTagList() mFileInfo is null, do nothing");
            return;
        }
        String fileId = mFileInfo.getFileId();
        if (TextUtils.isEmpty(fileId)){
            DebugLog.d(TAG, "addAudioTagList() fileId is null, do nothing");
            return;
        }
        ArrayList<LabelInfo> labelInfoList = new ArrayList<>();
        for (String label : tagList){
            LabelInfo lableInfo = new LabelInfo();
            lableInfo.setLabel(label);
            lableInfo.setFileId(fileId);
            labelInfoList.add(lableInfo);
        }
        LabelInfoAdapterImpl.getInstance().insert(labelInfoList.toArray(new LabelInfo[labelInfoList.size()]));
    }

    /**
     * 波纹文件数据写入
     * @param data      原始录音声音写入数据
     */
    private void writeWaveData(final byte[] data){
        // One waveform point per 640 * mWaveMulti bytes, which is 320 samples at 16000 Hz. For
        // 48000 Hz (multi 3), a 3840-byte chunk gives 3840 / 1920 = 2 points.
        int size = data.length / (640 * mWaveMulti);
        //分段取最大值
        short[] waves = getPartLines(data, size);
        if (null != mWaveWriter){
            mWaveWriter.writeShortArr(waves);
        }
    }

    /**
     * 数据轮询获取最大值
     * @param content   原始数据
     * @param point     压缩后长度
     * @return          取到的最大值
     */
    private short[] getPartLines(byte[] content, int point) {
        // Reads little-endian 16-bit samples and keeps the largest value in each span of samples.
        // For 3840 bytes and 2 points, len/2 = 1920 samples and span = 960, so lines[0] takes the
        // maximum of samples 1 to 960 and lines[1] of samples 961 to 1920.
        short[] lines = new short[point];
        int len = content.length;
        int span = 1;
        int out;
        if ((len / 2) > point)
            span = (len / 2) / point;
        short tmp = 0x00;
        // The maximum restarts at 0 for each span, so a span of only negative samples records 0.
        short max = 0;
        int count = 0;
        // Stepping by 2 up to len - 1 ignores a trailing odd byte.
        for (int i = 0; i < (len - 1); i+=2) {      //make to be even number
            tmp = (short) (((content[i+1] & 0xFF)<<8) | (short)(content[i] & 0xFF));
            if (tmp > max) {
                max = tmp;
            }
            // (i/2 + 1) is the 1-based sample count, so a span closes when it is a multiple of
            // span. The count check drops extra spans when the sample count is not an exact
            // multiple of point.
            out = (i / 2 + 1) % span;
            if (out == 0) {
                if (count < lines.length) {
                    lines[count] = max;
                }
                count++;
                max = 0;
            }
        }
        return lines;
    }

    private void updateMTP(List<String> destFilePaths){
        // An empty or null list is not scanned; otherwise the paths are copied into an array in
        // list order for MtpUtil.scan.
        if (!ListUtils.isEmpty(destFilePaths)) {
            String[] scanFile = new String[destFilePaths.size()];

            for (int i = 0, len = scanFile.length; i < len; i++)
                scanFile[i] = destFilePaths.get(i);
            MtpUtil.scan(scanFile, null, null);
        }
    }

    /**
     * 编码数据监听类实现
     * @param datas         编码数据
     * @param decodedLength 编码后真实数据长度
     */
    @Override
    public void onEncodeDate(byte[] datas, long decodedLength) {
        try {
            // Called by the encoder with each encoded buffer. The whole array is appended to the
            // AAC file, and a write failure is logged and the buffer lost instead of being thrown
            // back to the encoder.
            if (null != mAacWriter){
                mAacWriter.writeBytes(datas, 0, datas.length);
            }
        } catch (Exception e){
            DebugLog.e(TAG, "onEncodeDate() exception happen:", e);
        }
    }

    /**
     * 编码完成
     */
    @Override
    public void onComplete() {

    }

    /**
     * 通知录音保存成功
     * @param recordInfo    数据库录音信息
     */
    private void notifySaveSuccess(final FileInfo recordInfo){
        // Both notify methods do nothing when no listener was given to the constructor.
        if (null != mListener){
            mListener.onRecordSaveSuccess(recordInfo);
        }
    }

    /**
     * 通知录音保存失败
     * @param errorCode     错误码
     * @param errorDes      错误描述
     */
    private void notifyError(final int errorCode, final String errorDes){
        if (null != mListener){
            mListener.onRecordSaveError(errorCode, errorDes);
        }
    }

    /**
     * 录音数据保存处理类通知接口
     *
     */
    public interface IRecorderSaveListener {
        /**
         * 通知保存成功
         * @param fileInfo  录音信息
         */
        void onRecordSaveSuccess(final FileInfo fileInfo);
        /**
         * 通知保存失败
         * @param errorCode     错误码
         * @param errorDes      错误描述
         */
        void onRecordSaveError(final int errorCode, final String errorDes);
    }

}
