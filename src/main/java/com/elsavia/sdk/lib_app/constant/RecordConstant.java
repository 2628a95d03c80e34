/*
 * Collects recording constants: file suffixes, sample and bit rates, encoder levels, status codes
 * and amplitude thresholds. It also provides two helpers. getFileSuffixSet lazily creates one
 * shared suffix set and tops it up with seven standard suffixes. getFormatRandomUUID returns a
 * random id without hyphens. Many suffix fields are non-final statics, so their values can change
 * at runtime and affect every later caller.
 */
package com.elsavia.sdk.lib_app.constant;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class RecordConstant {

    /**
     * These flow codes are strings, so compare them with equals, not ==.
     */
    public static final String RECORD_AUDIO = "1";//录音流程
    public static final String IMPORT_AUDIO = "2";//导入音频流程

    /**
     * 语音编码后缀
     */
    public static String FILE_EXT_LYB = ".lyb";
    public static String FILE_EXT_AAC = ".aac";
    public static String FILE_EXT_WAV = ".wav";
    public static String FILE_EXT_PCM = ".pcm";
    public static String FILE_EXT_TXT = ".txt";
    public static String FILE_EXT_DOA = ".phase";

    public static final String SHOW_AAC = "aac";

    /**
     * 语音播放文件后缀
     */
    public static String RECORD_FILE_SUFFIC = SHOW_AAC;
    /**
     * This field and RECORD_FILE_SUFFIC describe the same extension, one with the dot and one
     * without. Both can be reassigned, so change them together to keep them matching.
     */
    public static String RECORD_FILE_SUFFIC_WITH_POINT = FILE_EXT_AAC;

    /**
     * 转写文件后缀
     */
    public static final String TRANSCRIPTION_SUFFIX = "_Transcription.txt";
    public static final String TRANS_TEXT_SUFFIX = "_TransText.txt";
    public static final String TRANS_FILTER_SUFFIX = "_TransFilter.txt";
    public static final String TRANS_RULED_SUFFIX = "_ruled.txt";
    public static final String TRANS_SUMMARY_SUFFIX = "_summary.txt";
    public static final String TRANS_TEMP_SUFFIX = "_temp.txt";
    public static final String TRANS_ROLE_SUFFIX = "_role.txt";
    /**离线转写文件后缀*/

    public static final String OFFLINE_TRANS_SUFFIX = "_OfflineTrans.txt";
    public static final String OFFLINE_TEXT_SUFFIX = "_OfflineText.txt";
    public static final String OFFLINE_FILTER_TRANS_SUFFIX = "_OfflineFilterTrans.txt";
    public static final String OFFLINE_RULED_TEXT_SUFFIX = "_OfflineRuledText.txt";
    public static final String TRANSLATE_ORIGINAL_SUFFIX = "_TranslateOriginal.txt";
    public static final String TRANSLATE_TRANS_SUFFIX = "_TranslateTrans.txt";
    /**
     * This has the same value as TRANSLATION_SUFFIX below, so a file name cannot show which of the
     * two constants produced it.
     */
    public static final String TRANSLATE_TEXT_SUFFIX = "_Translation.txt";
    /**OCR*/

    public static final String OCR_TEXT_SUFFIX = ".ocr";
    /**
     * 翻译文件后缀
     */
    public static final String TRANSLATION_SUFFIX = "_Translation.txt";


    /**
     * 波形文件后缀
     */
    public static final String WAVE_SUFFIX = "_wave.wave";

    //初始化普通录音的type值
    public static final char TYPE_NORMAL_RECORD = '0';
    //初始化录音开始的status值
    public static final char STATUS_RECORD_START = '0';
    //初始化录音结束的status值
    public static final char STATUS_RECORD_END = '1';
    //初始化录音没有读取状态的值
    public static final char STATUS_RECORD_READED = '2';

    public interface SampleValues {
        //导入音频会存在无法识别的采样率，全部赋值为-1
        int SAMPLE_INVABLE = -1;
        int SAMPLE_RATE_8K = 8000;
        int SAMPLE_RATE_16K = 16000;
        int SAMPLE_RATE_22050 = 22050;
        int SAMPLE_RATE_24K = 24000;
        int SAMPLE_RATE_32K = 32000;
        int SAMPLE_RATE_48K = 48000;
        int SAMPLE_RATE_64K = 64000;
        int SAMPLE_RATE_96K = 96000;
        int SAMPLE_RATE_128K = 128000;
        int SAMPLE_RATE_192K = 192000;
    }

    public interface RecordBitRate {
        int BIT_RATE_64K = 64000;
        int BIT_RATE_96K = 96000;
        int BIT_RATE_192K = 192000;
    }

    public interface SpeexLevel {
        int LEVEL_7 = 7;
        int LEVEL_10 = 10;
    }

    /**
     * FAIL is negative, so it can never collide with IDLE or SUCCESS.
     */
    public interface CustomRecordStatus {
        int IDLE = 0;
        int SUCCESS = 1;
        int FAIL = -1;
    }
    public interface TransType {
        int TEST = 1;//测试
        int MONEY = 2;//正式
    }
    /**
     * This set is created on the first call to getFileSuffixSet and then reused. Every caller
     * receives this same mutable instance.
     */
    private static Set<String> fileSuffixSet = null;

    public static Set<String> getFileSuffixSet() {
        if (fileSuffixSet == null) {
            fileSuffixSet = new HashSet<>();
        }
        // The set is refilled whenever it has fewer than seven entries, which is the number of
        // distinct suffixes added below. After the first fill, the block is skipped. If a caller
        // removes entries, the missing suffixes are added back on the next call. If a caller adds
        // its own entries, the size can stay at seven or more while a standard suffix is missing,
        // and then it is not restored.
        if (fileSuffixSet.size() < 7) {
            fileSuffixSet.add(FILE_EXT_AAC);
            fileSuffixSet.add(FILE_EXT_WAV);
            fileSuffixSet.add(OFFLINE_TRANS_SUFFIX);
            fileSuffixSet.add(TRANS_TEXT_SUFFIX);
            fileSuffixSet.add(WAVE_SUFFIX);
            fileSuffixSet.add(TRANSCRIPTION_SUFFIX);
            fileSuffixSet.add(OFFLINE_TEXT_SUFFIX);
        }

        // The live set is returned, not a copy, so changes made by a caller are visible to every
        // other caller.
        return fileSuffixSet;
    }

    /**
     * 获取去掉'-'的随机uuid id
     *
     * @return
     */
    public static String getFormatRandomUUID() {
        // UUID.toString gives 36 characters in 8-4-4-4-12 form. Removing the four hyphens leaves
        // 32 hex digits.
        String res = UUID.randomUUID().toString();
        res = res.replace("-", "");
        return res;
    }

    /**
     * This is a mutable shared interval that starts at zero until some code assigns it.
     */
    public static long msc_audio_interval = 0L;

    public final static int RECORD_FRAM_SIZE = 2;

    public final static int DEFAULT_GAIN = 1;


    /**
     * level
     */
    public final static float AMP_LOW_VAL = 12000;

    public final static float AMP_MID_VAL = 20000;

    public final static float AMP_HIGH_VAL = 28000;

    /**
     * 录音增益等级
     */
    public static final int NOT_GAIN = 0;


}
