/*
 * Turns transcription, abstract, OCR and video text results stored next to a media file into .docx
 * documents, then deletes the leftover intermediate files. saveDoc and saveDocIsRls only post a
 * message to one background HandlerThread, which is created in the static initializer.
 * SaveDocHandler sends each message to saveDocSync or saveDocIsRlsThread. Those methods choose the
 * source JSON paths, read them into RichTextData, get content from EditorSaveUtils and pass it to
 * newSaveDoc. Because there is a single looper, queued requests run one at a time in the order
 * they were sent. saveDocAbstract, saveOcrDoc, saveVideoDoc and the delete helpers run on the
 * caller's thread instead.
 */
package com.elsavia.utils.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.elsavia.sdk.engine_transfer.entities.result.Datalist;
import com.elsavia.sdk.engine_transfer.entities.result.TranscriptResult;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.dadb.domain.SupAISwitchBean;
import com.elsavia.sdk.lib_app.utils.RichTextUtils;
import com.elsavia.sdk.lib_common.utils.FileUtils;
import com.elsavia.sdk.lib_common.utils.collection.ListUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_richtext.entities.OcrTextBean;
import com.elsavia.sdk.lib_richtext.entities.RichTextData;
import com.elsavia.sdk.lib_richtext.utils.DocConvertUtil;
import com.elsavia.sdk.lib_richtext.utils.EditorSaveUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class NewSaveDocUtils {
    /**
     * Each suffix constant is added to the source path, cut at its last '.', to name an output
     * document. For example, /sd/rec.mp3 with SAVE_DOC_ORIGINAL_TEXT gives /sd/rec + that suffix +
     * DOCX. newSaveDoc uses the same suffixes with DOC to find legacy files to delete.
     */
    private static final String SAVE_DOC_INTELLIGENT_REGULARIZATION = "_智能规整";
    private static final String SAVE_DOC_ORIGINAL_TEXT = "_原文";
    private static final String SAVE_DOC_ABSTRACT = "_摘要";
    private static final String SAVE_DOC_TRANSLATION = "_译文";
    /**
     * These are compared with FileInfo.getAudioFrom(). In saveDocSync any other value is only
     * logged, both source paths stay empty, and no document is written.
     */
    private static final int AUDIO_TYPE_TRANSLATE = 2;
    private static final int AUDIO_TYPE_AUDIO = 1;
    private static final String DOCX = ".docx";
    private static final String DOC = ".doc";
    private static final String TAG = "NewSaveDocUtils...";
    /**
     * These are the message codes that SaveDocHandler switches on. They only need to differ from
     * each other, because the handler is private and only this class posts to it.
     */
    private static final int WHAT_SAVE_DOC_SYNC = 0x80000000;
    private static final int WHAT_SAVE_DOC_IS_RLS_THREAD = 0x7fffffff;
    /**
     * Created once in the static block and bound to the background looper, so save requests posted
     * from any thread are serialized on that single thread.
     */
    private static final SaveDocHandler mHandler;
    private static long mClickTime;

    static {
        // The thread must be started before getLooper(), which returns null for a thread that is
        // not alive and otherwise waits until the looper is ready.
        final HandlerThread localThread = new HandlerThread(TAG);
        localThread.start();
        mHandler = new SaveDocHandler(localThread.getLooper());
    }

    /**
     * Runs on the background looper. arg1 carries the boolean flag, with 1 meaning true, which
     * matches how saveDoc and saveDocIsRls fill in the message.
     */
    private static class SaveDocHandler extends Handler {
        private SaveDocHandler(Looper pLooper) {
            super(pLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DebugLog.d(TAG, "SaveDocHandler handleMessage what = " + msg.what);
            // The cast happens before the switch, so every message posted here must carry a
            // FileInfo or null in obj. A null value is handled inside the target methods.
            FileInfo localInfo = (FileInfo) msg.obj;
            switch (msg.what) {
                case WHAT_SAVE_DOC_IS_RLS_THREAD:
                    boolean isRls = msg.arg1 == 1;
                    saveDocIsRlsThread(localInfo, isRls);
                    break;
                case WHAT_SAVE_DOC_SYNC:
                    boolean isShowOnlineContent = msg.arg1 == 1;
                    saveDocSync(localInfo, isShowOnlineContent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 保存doc
     *
     * @param mCurrentAudioInfo
     */
    public static void saveDoc(FileInfo mCurrentAudioInfo, boolean isShowOnlineContent) {
        // The call returns at once and the work runs later on the background thread. The FileInfo
        // is passed by reference, so changes the caller makes before the message runs are seen by
        // saveDocSync.
        Message localMessage = mHandler.obtainMessage();
        localMessage.what = WHAT_SAVE_DOC_SYNC;
        localMessage.obj = mCurrentAudioInfo;
        localMessage.arg1 = isShowOnlineContent ? 1 : 0;
        mHandler.sendMessage(localMessage);
    }

    /**
     * Writes two documents for a recording. The first is always the SAVE_DOC_ORIGINAL_TEXT docx.
     * The second is the SAVE_DOC_TRANSLATION docx for type 2, or the
     * SAVE_DOC_INTELLIGENT_REGULARIZATION docx for type 1. For type 2, a docx that already exists
     * is kept and not rebuilt; for type 1, both documents are rebuilt on every call.
     */
    private static void saveDocSync(FileInfo mCurrentAudioInfo, boolean isShowOnlineContent) {
        if (null == mCurrentAudioInfo) {
            DebugLog.d(TAG, "mCurrentAudioInfo..为空.");
            return;
        }
        // An empty AI string stops the method before any file is read or deleted. The same string
        // is parsed into SupAISwitchBean further down.
        if (TextUtils.isEmpty(mCurrentAudioInfo.getAudioAI())) {
            DebugLog.d(TAG, "mCurrentAudioInfo.getAudioAI.为空.");
            return;
        }
        String filePath = "";
        String filePathTrans = "";
        String fileName = "";
        int type = -1;
        type = mCurrentAudioInfo.getAudioFrom();
        if (type == AUDIO_TYPE_TRANSLATE) {
            // For type 2, if both the filtered file and the speech file exist, the filtered file
            // becomes the source for the original-text document and the speech file the source for
            // the translation. Otherwise the _TranslateOriginal.txt and _TranslateTrans.txt files
            // next to the recording are used.
            if (FileUtils.isFileExists(PlayerUtils.getTransFilterPath(mCurrentAudioInfo)) && FileUtils.isFileExists(PlayerUtils.getAudioSpeechPath(mCurrentAudioInfo))) {
                DebugLog.d(TAG, "..音频...type=2..老的版本写docx.." + (!TextUtils.isEmpty(mCurrentAudioInfo.getFileName()) ? mCurrentAudioInfo.getFileName() : " ..音频名字是空"));
                filePath = PlayerUtils.getTransFilterPath(mCurrentAudioInfo);
                filePathTrans = PlayerUtils.getAudioSpeechPath(mCurrentAudioInfo);
            } else {
                DebugLog.d(TAG, "..音频..type=2..新的版本写docx.." + (!TextUtils.isEmpty(mCurrentAudioInfo.getFileName()) ? mCurrentAudioInfo.getFileName() : " ..音频名字是空"));
                filePath = getCatalogCompilationOriginalText(mCurrentAudioInfo);
                filePathTrans = getCatalogCompilationTranslation(mCurrentAudioInfo);
            }
        } else if (type == AUDIO_TYPE_AUDIO) {
            DebugLog.d(TAG, "..音频..type=1..写docx.." + (!TextUtils.isEmpty(mCurrentAudioInfo.getFileName()) ? mCurrentAudioInfo.getFileName() : " ..音频名字是空"));
            // false reads the offline results. true reads the online results and first deletes the
            // offline JSON and text files. That deletion does not affect this call, which reads
            // the online paths, but later offline reads find nothing.
            if (!isShowOnlineContent) {
                filePath = PlayerUtils.getOfflineTransPath(mCurrentAudioInfo);
                filePathTrans = PlayerUtils.getOfflineFilterTransPath(mCurrentAudioInfo);
            } else {
                filePath = PlayerUtils.getAudioSpeechPath(mCurrentAudioInfo);
                filePathTrans = PlayerUtils.getTransFilterPath(mCurrentAudioInfo);
                //删除离线json文件
                deleteFileOfflineJson(mCurrentAudioInfo);
                //删除离线文本
                deleteFileOfflineText(mCurrentAudioInfo);
            }
        } else {
            // Both paths stay empty here, so both readers return null, and the type checks further
            // down also reach their else branches.
            DebugLog.d(TAG, ".有问题.1.type:" + type);
        }

        // Parsed once and used for both documents to decide the Rls flag passed to
        // EditorSaveUtils.
        SupAISwitchBean aiSwitchBean = SupAISwitchBean.getAISwitchFromJson(mCurrentAudioInfo.getAudioAI());
        boolean temporaryRls = false;
        String newDocFileContent_3 = "";
        String newDocFileContent_4 = "";
        String saveFilePath = "";

        //获取 相关数据源
        RichTextData data_1 = readOriginalRichText(filePath);
        //原文
        if (AUDIO_TYPE_TRANSLATE == type) {
            fileName = SAVE_DOC_ORIGINAL_TEXT;
            // The target is the source path up to its last '.' plus the suffix and DOCX. If that
            // is already a regular file, the translation type logs and leaves it alone.
            File file_2 = new File(mCurrentAudioInfo.getFilePath().substring(0, mCurrentAudioInfo.getFilePath().lastIndexOf(".")) + fileName + DOCX);
            if (!TextUtils.isEmpty(file_2.toString()) && file_2.isFile()) {
                DebugLog.d(TAG, "文件存在 type：" + fileName + "..type:" + type);
            } else {
                temporaryRls = false;
                newDocFileContent_3 = EditorSaveUtils.getNewDocFileContent(data_1, temporaryRls, false, mCurrentAudioInfo);
                if (TextUtils.isEmpty(newDocFileContent_3)) {
                    DebugLog.d(TAG, "ss_data_1  编译编录 内容为空");
                } else {
                    saveFilePath = mCurrentAudioInfo.getFilePath().substring(0, mCurrentAudioInfo.getFilePath().lastIndexOf(".")) + fileName + DOCX;
                    newSaveDoc(newDocFileContent_3, saveFilePath, false, mCurrentAudioInfo);
                }
            }
        } else if (AUDIO_TYPE_AUDIO == type) {
            fileName = SAVE_DOC_ORIGINAL_TEXT;
            // temporaryRls is true only when the role count is 0 or more, the bean parsed, and
            // isRls() returns true. For example, a role count of -1 forces false whatever the
            // switch says.
            if (mCurrentAudioInfo.getAudioRoleNum() < 0 || null == aiSwitchBean || !aiSwitchBean.isRls()) {
                temporaryRls = false;
            } else {
                temporaryRls = true;
            }
            newDocFileContent_3 = EditorSaveUtils.getNewDocFileContent(data_1, temporaryRls, false, mCurrentAudioInfo);
            // When the content is empty, no conversion runs and any docx from an earlier run stays
            // on disk.
            if (TextUtils.isEmpty(newDocFileContent_3)) {
                DebugLog.d(TAG, "ss_data_1  录音 内容为空");
            } else {
                saveFilePath = mCurrentAudioInfo.getFilePath().substring(0, mCurrentAudioInfo.getFilePath().lastIndexOf(".")) + fileName + DOCX;
                newSaveDoc(newDocFileContent_3, saveFilePath, false, mCurrentAudioInfo);
            }
        } else {
            DebugLog.d(TAG, ".有问题.2.type:" + type);
        }

        //获取 相关数据源
        RichTextData data_2 = readFilteredRichText(filePathTrans);
        // The second document is built from the filtered or translated source read just above, and
        // uses the same existing-file check as the first.
        if (AUDIO_TYPE_TRANSLATE == type) {//译文
            fileName = SAVE_DOC_TRANSLATION;
            File file_2 = new File(mCurrentAudioInfo.getFilePath().substring(0, mCurrentAudioInfo.getFilePath().lastIndexOf(".")) + fileName + DOCX);
            if (!TextUtils.isEmpty(file_2.toString()) && file_2.isFile()) {
                DebugLog.d(TAG, "文件存在 type：" + fileName + "..type:" + type);
            } else {
                temporaryRls = false;
                newDocFileContent_4 = EditorSaveUtils.getNewDocFileContent(data_2, temporaryRls, false, mCurrentAudioInfo);
                if (!TextUtils.isEmpty(newDocFileContent_4)) {
                    saveFilePath = mCurrentAudioInfo.getFilePath().substring(0, mCurrentAudioInfo.getFilePath().lastIndexOf(".")) + fileName + DOCX;
                    newSaveDoc(newDocFileContent_4, saveFilePath, false, mCurrentAudioInfo);
                } else {
                    DebugLog.d(TAG, "ss_data_2  编译编录 内容为空");
                }
            }
        } else if (AUDIO_TYPE_AUDIO == type) {//智能规整
            // Applies the same Rls rule as the original-text document, so both type-1 documents
            // are formatted alike.
            fileName = SAVE_DOC_INTELLIGENT_REGULARIZATION;
            if (mCurrentAudioInfo.getAudioRoleNum() < 0 || null == aiSwitchBean || !aiSwitchBean.isRls()) {
                temporaryRls = false;
            } else {
                temporaryRls = true;
            }
            newDocFileContent_4 = EditorSaveUtils.getNewDocFileContent(data_2, temporaryRls, false, mCurrentAudioInfo);
            if (!TextUtils.isEmpty(newDocFileContent_4)) {
                saveFilePath = mCurrentAudioInfo.getFilePath().substring(0, mCurrentAudioInfo.getFilePath().lastIndexOf(".")) + fileName + DOCX;
                newSaveDoc(newDocFileContent_4, saveFilePath, false, mCurrentAudioInfo);
            } else {
                DebugLog.d(TAG, "ss_data_2  录音 内容为空");
            }
        } else {
            DebugLog.d(TAG, ".有问题.3.type:" + type);
        }

    }

    public static void saveDocIsRls(FileInfo mCurrentAudioInfo, boolean isRls, boolean isSaveDoc) {
        // When isSaveDoc is false nothing is posted. Otherwise the FileInfo and isRls go to the
        // background thread in the message.
        if (!isSaveDoc) {
            DebugLog.d(TAG, "....isSaveDoc......" + isSaveDoc);
            return;
        }
        Message localMessage = mHandler.obtainMessage();
        localMessage.what = WHAT_SAVE_DOC_IS_RLS_THREAD;
        localMessage.obj = mCurrentAudioInfo;
        localMessage.arg1 = isRls ? 1 : 0;
        mHandler.sendMessage(localMessage);
    }

    /**
     * Rebuilds both documents using the caller's isRls instead of SupAISwitchBean. Unlike
     * saveDocSync, it does not require getAudioAI to be non-empty, and translation-type recordings
     * are skipped completely.
     */
    private static void saveDocIsRlsThread(FileInfo mCurrentAudioInfo, boolean isRls) {
        if (null == mCurrentAudioInfo) {
            DebugLog.d(TAG, "mCurrentAudioInfo..为空.");
            return;
        }
        int audioFrom = mCurrentAudioInfo.getAudioFrom();
        if (AUDIO_TYPE_TRANSLATE == audioFrom) {
            DebugLog.d(TAG, "mCurrentAudioInfo.getAudioFrom.:" + audioFrom);
            return;
        } else {
            DebugLog.d(TAG, "..保存的doc..isRls...：" + isRls);
        }
        //获取语音转换结果
        String filePath = PlayerUtils.getOfflineTransPath(mCurrentAudioInfo);
        String filePathTrans = "";
        // Offline results are preferred whenever the offline transcript file exists. The offline
        // filtered path is taken along with it whether or not that file exists, and
        // readFilteredRichText returns null for a missing file.
        if (FileUtils.isFileExists(filePath)) {
            filePathTrans = PlayerUtils.getOfflineFilterTransPath(mCurrentAudioInfo);
        } else {
            filePath = PlayerUtils.getAudioSpeechPath(mCurrentAudioInfo);
            filePathTrans = PlayerUtils.getTransFilterPath(mCurrentAudioInfo);
        }

        String newDocFileContent_1 = "";
        String newDocFileContent_2 = "";
        String fileName = "";
        String saveFilePath = "";
        //获取 相关数据源
        RichTextData data1 = readOriginalRichText(filePath);
        //原文
        fileName = SAVE_DOC_ORIGINAL_TEXT;
        // The flag stays true only when the role count is 0 or more. For example, isRls true with
        // a role count of -1 gives false.
        if (isRls && mCurrentAudioInfo.getAudioRoleNum() >= 0) {
            isRls = true;
        } else {
            isRls = false;
        }
        newDocFileContent_1 = EditorSaveUtils.getNewDocFileContent(data1, isRls, false, mCurrentAudioInfo);
        if (!TextUtils.isEmpty(newDocFileContent_1)) {
            // Both documents get the same base path. Only the suffix held in fileName differs, so
            // the original-text and SAVE_DOC_INTELLIGENT_REGULARIZATION documents sit side by
            // side.
            saveFilePath = mCurrentAudioInfo.getFilePath().substring(0, mCurrentAudioInfo.getFilePath().lastIndexOf(".")) + fileName + DOCX;
            newSaveDoc(newDocFileContent_1, saveFilePath, false, mCurrentAudioInfo);
        } else {
            DebugLog.d(TAG, "ss_data_1  内容为空");
        }

        RichTextData data2 = readFilteredRichText(filePathTrans);
        //智能规整
        fileName = SAVE_DOC_INTELLIGENT_REGULARIZATION;
        // Same test as above, applied to the value already narrowed there, so both documents use
        // one flag.
        if (isRls && mCurrentAudioInfo.getAudioRoleNum() >= 0) {
            isRls = true;
        } else {
            isRls = false;
        }
        newDocFileContent_2 = EditorSaveUtils.getNewDocFileContent(data2, isRls, false, mCurrentAudioInfo);
        if (!TextUtils.isEmpty(newDocFileContent_2)) {
            saveFilePath = mCurrentAudioInfo.getFilePath().substring(0, mCurrentAudioInfo.getFilePath().lastIndexOf(".")) + fileName + DOCX;
            newSaveDoc(newDocFileContent_2, saveFilePath, false, mCurrentAudioInfo);
        } else {
            DebugLog.d(TAG, "ss_data_2  内容为空");
        }
    }

    /**
     * Returns null for an empty path, a file that is missing or unreadable, a parse result of
     * null, or a result whose datalist is empty. Otherwise it converts the datalist to
     * RichTextData.
     */
    private static RichTextData readOriginalRichText(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            DebugLog.d(TAG, "路径是空  txtPath");
            return null;
        }
        RichTextData data1 = null;
        File file1 = new File(filePath);
        if (!file1.isFile() || !file1.canRead()) {
            return data1;
        }
        TranscriptResult mTransferResult = RichTextUtils.getTransferResult(filePath);
        if (null == mTransferResult) {
            return data1;
        }
        // The file is read a second time and sent through Gson to JSON and back. This copy is used
        // only for the datalist emptiness check below.
        String temporaryJson_1 = new Gson().toJson(RichTextUtils.getTransferResult(filePath));
        if (TextUtils.isEmpty(temporaryJson_1)) {
            return data1;
        }
        TranscriptResult temporaryJson = new Gson().fromJson(temporaryJson_1, TranscriptResult.class);
        if (null == temporaryJson || ListUtils.isEmpty(temporaryJson.getDatalist())) {
            return data1;
        }
        // The returned data comes from the first read, mTransferResult, not from the copy that was
        // sent through Gson.
        data1 = RichTextUtils.getRichTextData(mTransferResult.getDatalist());
        return data1;
    }

    /**
     * Follows the same rules as readOriginalRichText, applied to the filtered or translated result.
     */
    private static RichTextData readFilteredRichText(String filePathTrans) {
        // An empty path returns null at once, which is what saveDocSync passes for an unrecognized
        // audio type.
        if (TextUtils.isEmpty(filePathTrans)) {
            DebugLog.d(TAG, "路径是空  textFilterPath");
            return null;
        }
        RichTextData data2 = null;
        File file2 = new File(filePathTrans);
        if (!file2.isFile() || !file2.canRead()) {
            return data2;
        }
        TranscriptResult mTransferResult2 = RichTextUtils.getTransferResult(filePathTrans);
        if (null == mTransferResult2) {
            return data2;
        }
        String temporaryJson2_1 = new Gson().toJson(RichTextUtils.getTransferResult(filePathTrans));
        if (TextUtils.isEmpty(temporaryJson2_1)) {
            return data2;
        }
        TranscriptResult temporaryJson2 = new Gson().fromJson(temporaryJson2_1, TranscriptResult.class);
        if (null == temporaryJson2 || ListUtils.isEmpty(temporaryJson2.getDatalist())) {
            return data2;
        }
        data2 = RichTextUtils.getRichTextData(mTransferResult2.getDatalist());
        return data2;
    }

    /**
     * 摘要 保存成doc
     *
     * @param mCurrentAudioInfo
     */
    public static void saveDocAbstract(FileInfo mCurrentAudioInfo) {
        // Runs synchronously on the caller's thread. The abstract text is read only to confirm it
        // is not empty; the conversion is then given the text file's path, not the string that was
        // read.
        if (null == mCurrentAudioInfo) {
            DebugLog.d(TAG, "saveDocAbstract..mCurrentAudioInfo..为空.");
            return;
        }
        //摘要
        String fileName = SAVE_DOC_ABSTRACT;
        //获取摘要路径
        String filePath = PlayerUtils.getAbstractTxtPath(mCurrentAudioInfo);
        //读取内容
        String result = "";
        // A missing or empty abstract file gives an empty result, so no document is produced.
        result = FileUtils.readFile(filePath);
        //摘要
        if (TextUtils.isEmpty(result)) {
            DebugLog.d(TAG, "saveDocAbstract..内容是空...result");
            return;
        }
        // The name is cut at the last '_' rather than the last '.'. For example, /sd/rec_x.txt
        // becomes /sd/rec + SAVE_DOC_ABSTRACT + DOCX. A path with no '_' makes substring throw
        // StringIndexOutOfBoundsException on the caller's thread.
        String saveFilePath = filePath.substring(0, filePath.lastIndexOf("_")) + fileName + DOCX;
        newSaveDoc(filePath, saveFilePath, true, mCurrentAudioInfo);
    }

    /**
     * The first argument is whatever getNewDocFileContent or getOcr returned, or the abstract text
     * file path when isAbstract is true. Any exception, including one from building paths out of
     * mCurrentAudioInfo, is caught and only logged, so callers get no failure signal.
     */
    public static void newSaveDoc(String temporaryFilePath, String saveFilePath, boolean isAbstract, FileInfo mCurrentAudioInfo) {
        try {
            if (!isAbstract) {
                // The command result is only logged. The cleanup below runs whether or not the
                // conversion succeeded.
                ShellUtils.CommandResult result = DocConvertUtil.richTxtConvertToDoc(temporaryFilePath, saveFilePath);
                DebugLog.d(TAG, "saveDocAbstract..richTxtConvertToDoc：" + result.successMsg + "..." + result.result);
            } else {
                ShellUtils.CommandResult result = DocConvertUtil.txtConvertToDoc(temporaryFilePath, saveFilePath);
                DebugLog.d(TAG, "saveDocAbstract.摘要.richTxtConvertToDoc：" + result.successMsg + "..." + result.result);
            }
            //保存成doc之后,删除文件夹
            String filePaths = mCurrentAudioInfo.getFilePath();
            // The recording's path without its extension is removed as a directory. For example,
            // /sd/rec.mp3 passes /sd/rec to deleteTemporaryDir.
            deleteTemporaryDir(filePaths.substring(0, filePaths.lastIndexOf(".")));

            //保存成doc之后,删除doc文件(新旧兼容)
            String docFilePath = filePaths.substring(0, filePaths.lastIndexOf(".")) + DOC;
            // These are the older single-document names, for example /sd/rec.doc and
            // /sd/rec_rule.doc. Each is deleted only if it exists.
            String docFilePath_rule = filePaths.substring(0, filePaths.lastIndexOf(".")) + "_rule" + DOC;
            if (FileUtils.isFileExists(docFilePath)) {
                FileUtils.deleteFile(false, docFilePath);
            }
            if (FileUtils.isFileExists(docFilePath_rule)) {
                FileUtils.deleteFile(false, docFilePath_rule);
            }

            //保存成doc之后,删除doc文件(新旧兼容)
            String docFilePath1 = filePaths.substring(0, filePaths.lastIndexOf(".")) + SAVE_DOC_INTELLIGENT_REGULARIZATION + DOC;
            String docFilePath_rule1 = filePaths.substring(0, filePaths.lastIndexOf(".")) + SAVE_DOC_ORIGINAL_TEXT + DOC;
            if (FileUtils.isFileExists(docFilePath1)) {
                FileUtils.deleteFile(false, docFilePath1);
            }
            if (FileUtils.isFileExists(docFilePath_rule1)) {
                FileUtils.deleteFile(false, docFilePath_rule1);
            }

        } catch (Exception e) {
            DebugLog.d(TAG, "saveDocAbstract..保存的纯文本/摘要有问题++：摘要e.toString：" + e.toString());
        }
    }

    private static void deleteTemporaryDir(String filePath) {
        //移除文件夹
        boolean deleted = FileUtils.deleteDir(filePath);
        // The delete result is only logged and is not returned to newSaveDoc.
        DebugLog.d(TAG, "deleteTemporaryDir...:" + deleted);
    }

    //组装数据
    private static String AssemblyData(String cm, FileInfo mCurrentAudioInfo) {
        // Splits plain text on "。" into one Datalist per piece, with zero times, index 0 and si
        // set to the piece's position. The stop is added back to every piece except the last.
        // String.split drops trailing empty strings, so both "A。B" and "A。B。" give "A。" and "B"
        // with si "0" and "1". The result is passed to getNewDocFileContent with true as its third
        // argument, unlike the other callers.
        String str = "";
        if (TextUtils.isEmpty(cm)) {
            return str;
        }
        TranscriptResult transcriptResult = new TranscriptResult();
        List<Datalist> list = new ArrayList<>();
        String[] split = cm.split("。");
        transcriptResult.setIntervalLayerCount(0);
        transcriptResult.setIssmooth(false);
        transcriptResult.setIssubtitles(false);
        transcriptResult.setLayerCount(0);
        transcriptResult.setOverAllLayerCount(0);
        transcriptResult.setTotalLength(0);
        for (int i = 0; i < split.length; i++) {
            Datalist datalist = new Datalist();

            if (i == split.length - 1) {
                datalist.setContent(split[i]);
            } else {
                datalist.setContent(split[i] + "。");
            }
            datalist.setEndTime(0);
            datalist.setIndex(0);
            datalist.setSi(i + "");
            datalist.setStartTime(0);
            datalist.setType(0);
            list.add(datalist);
        }
        transcriptResult.setDatalist(list);
        RichTextData data = RichTextUtils.getRichTextData(transcriptResult.getDatalist());
        boolean temporaryRls = false;
        str = EditorSaveUtils.getNewDocFileContent(data, temporaryRls, true, mCurrentAudioInfo);
        return str;
    }

    /**
     * FilenameUtils.getPath drops the leading '/', so it is added back. For example, /sd/a/rec.mp3
     * gives "sd/a/" + "rec" + "_TranslateOriginal.txt", which becomes
     * /sd/a/rec_TranslateOriginal.txt. A null FileInfo returns null, and an empty file path is
     * returned unchanged.
     */
    private static String getCatalogCompilationOriginalText(FileInfo audioInfo) {
        if (null == audioInfo) {
            return null;
        }
        String translateOriginaltextPath = audioInfo.getFilePath();
        if (!TextUtils.isEmpty(translateOriginaltextPath)) {
            //原文
            translateOriginaltextPath = FilenameUtils.getPath(translateOriginaltextPath) + FilenameUtils.getBaseName(translateOriginaltextPath) + "_TranslateOriginal.txt";
            if (!translateOriginaltextPath.startsWith("/")) {
                translateOriginaltextPath = "/" + translateOriginaltextPath;
            }
        }
        return translateOriginaltextPath;
    }

    /**
     * Built the same way as the original-text path but with _TranslateTrans.txt. For example,
     * /sd/a/rec.mp3 gives /sd/a/rec_TranslateTrans.txt.
     */
    private static String getCatalogCompilationTranslation(FileInfo audioInfo) {
        if (null == audioInfo) {
            return null;
        }
        String translateTranstextPath = audioInfo.getFilePath();
        if (!TextUtils.isEmpty(translateTranstextPath)) {
            //译文
            translateTranstextPath = FilenameUtils.getPath(translateTranstextPath) + FilenameUtils.getBaseName(translateTranstextPath) + "_TranslateTrans.txt";
            if (!translateTranstextPath.startsWith("/")) {
                translateTranstextPath = "/" + translateTranstextPath;
            }
        }
        return translateTranstextPath;
    }


    /**
     * 删除保存成doc文档的json文件
     *
     * @param mCurrentAudioInfo
     */
    public static boolean deleteFileOfflineJson(FileInfo mCurrentAudioInfo) {
        // Returns true if at least one of the two offline result files existed when checked. The
        // return value comes from the existence checks, because the value returned by deleteFile
        // is not read.
        boolean isDeleteSuccess = false;
        if (null == mCurrentAudioInfo) {
            DebugLog.d(TAG, "..deleteFileOfflineJson..mCurrentAudioInfo为空了");
        } else {
            String OfflineTransPath = PlayerUtils.getOfflineTransPath(mCurrentAudioInfo);
            String OfflineFilterTransPath = PlayerUtils.getOfflineFilterTransPath(mCurrentAudioInfo);
            //determine if a file exists
            boolean OfflineFilterTransPathExists = FileUtils.isFileExists(OfflineFilterTransPath);
            //delete files of successfully saved as doc
            if (OfflineFilterTransPathExists) {
                FileUtils.deleteFile(false, OfflineFilterTransPath);
                isDeleteSuccess = OfflineFilterTransPathExists;
                DebugLog.d(TAG, "..deleteFileOfflineJson..isDeleteSuccess:" + isDeleteSuccess);
            }

            //determine if a file exists
            boolean OfflineTransPathExists = FileUtils.isFileExists(OfflineTransPath);
            //delete files of successfully saved as doc
            if (OfflineTransPathExists) {
                FileUtils.deleteFile(false, OfflineTransPath);
                isDeleteSuccess = OfflineTransPathExists;
                DebugLog.d(TAG, "..deleteFileOfflineJson..isDeleteSuccess:" + isDeleteSuccess);
            }
        }
        return isDeleteSuccess;
    }

    /**
     * 删除保存成的纯文本
     *
     * @param mCurrentAudioInfo
     */
    public static boolean deleteFileOfflineText(FileInfo mCurrentAudioInfo) {
        // Handles the ruled and unruled offline text paths, chosen by the boolean passed to
        // getOfflineTextPath. Like deleteFileOfflineJson, it returns true when either file
        // existed.
        boolean isDeleteSuccess = false;
        if (null == mCurrentAudioInfo) {
            DebugLog.d(TAG, "..deleteFileOfflineText..mCurrentAudioInfo为空了");
        } else {
            String OfflineRuledText = PlayerUtils.getOfflineTextPath(mCurrentAudioInfo, true);
            String OfflineText = PlayerUtils.getOfflineTextPath(mCurrentAudioInfo, false);
            //determine if a file exists
            boolean OfflineRuledTextExists = FileUtils.isFileExists(OfflineRuledText);
            //delete files of successfully saved as doc
            if (OfflineRuledTextExists) {
                FileUtils.deleteFile(false, OfflineRuledText);
                isDeleteSuccess = OfflineRuledTextExists;
                DebugLog.d(TAG, "..deleteFileOfflineText..isDeleteSuccess:" + isDeleteSuccess);
            }

            //determine if a file exists
            boolean OfflineTextExists = FileUtils.isFileExists(OfflineText);
            //delete files of successfully saved as doc
            if (OfflineTextExists) {
                FileUtils.deleteFile(false, OfflineText);
                isDeleteSuccess = OfflineTextExists;
                DebugLog.d(TAG, "..deleteFileOfflineText..isDeleteSuccess:" + isDeleteSuccess);
            }
        }
        return isDeleteSuccess;
    }

    /**
     * 删除智能规整和原文的docx文件
     *
     */
    public static void deleteNullDataNewNameDocx(FileInfo mCurrentAudioInfo) {
        // Runs synchronously and removes only the SAVE_DOC_INTELLIGENT_REGULARIZATION and
        // SAVE_DOC_ORIGINAL_TEXT docx files. A SAVE_DOC_TRANSLATION or abstract docx is left in
        // place.
        if (null == mCurrentAudioInfo) {
            DebugLog.d(TAG, "..deleteNullDataNewNameDocx..mCurrentAudioInfo为空了");
            return;
        }
        String filePath = mCurrentAudioInfo.getFilePath();
        if (TextUtils.isEmpty(filePath)) {
            DebugLog.d(TAG, "..deleteNullDataNewNameDocx..filePath为空了");
            return;
        }

        // For example, /sd/rec.mp3 gives /sd/rec plus each suffix plus DOCX.
        String deleteNullDataNewNameDocx_1 = filePath.substring(0, filePath.lastIndexOf(".")) + SAVE_DOC_INTELLIGENT_REGULARIZATION + DOCX;
        String deleteNullDataNewNameDocx_2 = filePath.substring(0, filePath.lastIndexOf(".")) + SAVE_DOC_ORIGINAL_TEXT + DOCX;

        //determine if a file exists
        boolean FileExists_1 = FileUtils.isFileExists(deleteNullDataNewNameDocx_1);
        //delete files of successfully saved as doc
        if (FileExists_1) {
            DebugLog.d(TAG, "...deleteNullDataNewNameDocx..1:" + deleteNullDataNewNameDocx_1);
            FileUtils.deleteFile(false, deleteNullDataNewNameDocx_1);
        }

        //determine if a file exists
        boolean FileExists_2 = FileUtils.isFileExists(deleteNullDataNewNameDocx_2);
        //delete files of successfully saved as doc
        if (FileExists_2) {
            DebugLog.d(TAG, "...deleteNullDataNewNameDocx..2:" + deleteNullDataNewNameDocx_2);
            FileUtils.deleteFile(false, deleteNullDataNewNameDocx_2);
        }
    }

    public static void saveOcrDoc(FileInfo mCurrentAudioInfo) {
        // Runs synchronously. Any existing docx with the file's base name is deleted before
        // conversion, so if the conversion fails, no old document remains.
        String saveFilePath = mCurrentAudioInfo.getFilePath().substring(0, mCurrentAudioInfo.getFilePath().lastIndexOf(".")) + DOCX;
        FileUtils.deleteFile(false, saveFilePath);
        String ocrPath = PlayerUtils.getOCrPath(mCurrentAudioInfo);
        //读取内容
        String ocrJson = FileUtils.readString(ocrPath);
        // The OCR JSON file is parsed into OcrTextBean, and EditorSaveUtils.getOcr turns it into
        // the input that newSaveDoc converts.
        OcrTextBean ocrTextBean = new Gson().fromJson(ocrJson, OcrTextBean.class);
        String newDocFileContent_1 = EditorSaveUtils.getOcr(ocrTextBean, mCurrentAudioInfo);
        newSaveDoc(newDocFileContent_1, mCurrentAudioInfo.getFilePath().substring(0, mCurrentAudioInfo.getFilePath().lastIndexOf(".")) + DOCX, false, mCurrentAudioInfo);
    }

    public static void saveVideoDoc(FileInfo mCurrentAudioInfo) {
        // Runs synchronously. It converts the .txt file with the same base name through the
        // txt2docx shell command and does not call newSaveDoc, so none of its cleanup runs.
        String filePath = mCurrentAudioInfo.getFilePath();
        filePath = filePath.substring(0, mCurrentAudioInfo.getFilePath().lastIndexOf("."));
        String saveFilePath = filePath + DOCX;
        FileUtils.deleteFile(false, saveFilePath);
        String textFilterPath = filePath + ".txt";
        // For example, /sd/v.mp4 produces txt2docx '/sd/v.txt' '/sd/v.docx'. The command result is
        // only logged.
        final String command = "txt2docx " + shellQuote(textFilterPath) + " " + shellQuote(saveFilePath);
        ShellUtils.CommandResult commandResult = ShellUtils.execCmd(command, false);
        LogUtils.d(TAG, "The result of shellUtils execute the command (" + command + ") is : \n" + commandResult.toString());
    }

    //将参数包在单引号中，避免被shell解释
    private static String shellQuote(String arg) {
        // Each embedded single quote is replaced by '\'' (close the quote, add an escaped quote,
        // reopen), so it's becomes 'it'\''s'.
        return "'" + arg.replace("'", "'\\''") + "'";
    }
}
