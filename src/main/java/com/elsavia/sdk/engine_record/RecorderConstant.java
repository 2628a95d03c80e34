/*
 * Holds recording constants: a maximum record duration read from the SDK singleton,
 * advance-warning times for splitting and auto-upload, an encode type code, role-mark values and
 * two language codes.
 */
package com.elsavia.sdk.engine_record;

import com.elsavia.sdk.lib_app.ElsaViaSdk;

public class RecorderConstant {
    /**
     * Read once when this class is first loaded, so the SDK instance must already hold its value
     * then; later changes to it are not seen here.
     */
    public static final int MAX_RECORD_DURATION = ElsaViaSdk.getInstance().getMaxRecordDuration();
    public static final int RECORD_SPLIT_HINT_TIME = 3; // 录音切分提前提示的时间(s)
    public static final int RECORD_AUTO_SAVE_HINT_TIME = 3000; // 后台录音自动上传提前提示的时间(ms)
    public interface EncodeType {
        int AAC_ENCODE = 1;
    }
    public static final int ROLE_MARK_NUM_CLOSED = -1;
    public static final int ROLE_MARK_NUM_BLIND = 0;
    public interface TransLanguage {
        String EN = "en";//语种类型
        String CN = "cn";//语种类型
    }
}
