/*
 * Declares the key strings under which app settings are saved and read back, plus the default for
 * the do-not-disturb flag. As interface fields they are implicitly public static final
 * compile-time constants. Their values are therefore copied into every class that uses them, and a
 * changed value only takes effect once those classes are recompiled. Readers and writers meet only
 * through these strings, so a saved value is found again only by the identical string.
 */
package com.elsavia.sdk.lib_app.sharedprefences;

/**
 * 配置文件存储字段
 */
public interface ISettingTag {

    /**
     * The string value, not the constant name, is what gets stored; changing a value makes
     * settings saved under the old string unreachable, while renaming the constant is harmless.
     */
    String LAST_CHECK_VERSION_DISPLAY_DIALOG = "LAST_CHECK_VERSION_DISPLAY_DIALOG"; // 存储上次显示升级提示弹窗的版本号
    String FILE_EXPLORER_PATH = "FILE_EXPLORER_PATH"; // 上次打开文件浏览管理器时的路径


    /**
     * 免打扰
     */
    String KEY_IS_PREVENT_DISTURB = "KEY_IS_PREVENT_DISTURB";

    /**
     * 默认关闭免打扰
     */
    boolean DEF_PREVENT_DISTURB = false;

    String IMPORT_TIPS = "IMPORT_TIPS"; // 导入外部音频是否弹出过提示 boolean
    String BACKNONEHINT = "BACKNONEHINT";

    String NOTIFY_START = "NOTIFY_START";
    /**
     * Its value repeats the constant name in upper case, while many keys here use lower snake
     * case, so a stored key cannot be derived from a constant's name.
     */
    String KEY_IS_USE_EXT_STORAGE = "KEY_IS_USE_EXT_STORAGE";
    // 上传和离线转写是否仅wifi网络可用
    String UPLOAD_IN_WIFI = "upload_in_wifi";
    String IS_TOAST = "is_toast";
    // 是否弹出任务引导对话框
    String IS_MISSION_DILOG = "IS_MISSION_DILOG";
    // 首页列表第一项数据， AudioItem
    String MY_AUDIO_FIRST_ITEM = "my_audio_first_item";
    //首页列表展示的总数量
    String MY_AUDIO_LIST_LIMIT = "my_audio_list_limt";

    // 是否弹出过弹窗，boolean
    String IS_POP_OPERATION_DIALOG = "is_pop_operation_dialog";
    // 是否弹出过提示，boolean
    String IS_POP_OPERATION_TIPS = "is_pop_operation_tips";

    //分享排序
    String SHARE_START_TIME = "share_start_time";

    String MACHINE_UNIT_PRICE = "machine_unit_price";

    String ARTIFICIAL_UNIT_PRICE = "artificial_unit_price";

    //实时转写时长
    String REALTIME_TRANSFER_TIME = "realTime_transfer_time";

    String QUICK_TRANSLATE_LENGTH_LIMIT =
            "quick_translate_length_limit"; // 实时翻译的结果收合字段阈值

    /**
     * This and the four keys after it use camelCase names whose values repeat the name exactly.
     */
    String progressiveTranslateStep = "progressiveTranslateStep";//渐进式翻译检测长度

    String progressiveTranslateStart = "progressiveTranslateStart";//渐进式翻译开始长度

    String realtimeTranslationTimeLimit = "realtimeTranslationTimeLimit";// 实时翻译使用时长限制，单位：分

    String cnenTranslationMaxChar = "cnenTranslationMaxChar";// 中译英单次录音翻译最大字数

    String encnTranslationMaxChar = "encnTranslationMaxChar";// 英译中单次录音翻译最大字数

    /**
     * The stored string differs from the constant name, so searching saved data for the name will
     * not find it.
     */
    String TRANSLATE_ISFIRST5 = "notrans_over5"; // 沉浸式翻译是否发过5次其它翻译，只用于判断是否弹窗

    String TRANSLATE_FIRSTSTOP = "first_stop"; // 沉浸式翻译当天是否弹窗过

    String USER_NAME = "username";
    String PROFILE_TIPS = "profile_tips";

    String SHOW_ACQUIRE_TIP = "show_acquire_tip"; // 该字段不用来显示授权，与弹窗相关

    String ENCRYPTION_STATUS = "encryption_status";

    String BLUETOOTH_CONNECTING = "bluetooth_connecting";

    String HARDWARE_VERSION = "hardware_version"; // 缓存的固件版本

    String HARDWARE_VERSION_CANCEL = "hardware_version_cancel"; //弹升级固件对话框已点取消

    String HARDWARE_VERSION_NAME = "hardware_version_name"; // 固件升级包的版本号


    // boolean 硬件连接wifi-创建国会桌按钮，超级用户
    String CONNECT_HARDWARE_WIFI = "connect_hardware_wifi";

    // boolean 本地创建国会桌的保存标识
    String ADD_CONGRESS_TABLE = "add_congress_table";

    String LEFT_STORAGE = "left_storage"; //剩余内存大小
    String ELECT = "elect";//电量

    /**
     * Stored under a string that differs from the constant name, like TRANSLATE_ISFIRST5 and
     * LOGINPSD_THREE.
     */
    String FIRST_ENTER_HARDWARE = "first_entrance_hardware"; // boolean 第一次进硬件页面

    String COUNTER_START_TIME = "counter_start_time"; // 倒计时计时开始(单位：秒)

    String TIME_RETRY = "time_retry"; // 次数限制的倒计时，boolean

    String ERROR_PWD_TIMES = "error_pwd_times";
    String SMS_LIMIT = "sms_limit"; // 短信发送总量限制次数

    String AUDIO_LIST_PLAY_MODE = "audio_list_play_mode";//音频列表模式 设置

    String AUDIO_LIST = "audio_list"; //缓存音频列表


    // 用户信息
    String ACCOUNT_LOGIN = "account_login";
    String ACCOUNT_GENDER = "account_gender";
    String ACCOUNT_BIRTHDAY = "account_birthday";
    String ACCOUNT_JOB = "account_job";
    String ACCOUNT_PHONE = "account_phone";
    String ACCOUNT_DISTRICT = "account_district";
    String ACCOUNT_NICKNAME = "account_nickname";
    String KEY_TEMP_PHONE = "KEY_TEMP_PHONE";//输入验证码时的号码

    String LOGINPSD_THREE = "login_account_three"; // 输错密码后是否需要输入图形验证码

    String TRANSFER_TEXT_SIZE = "transfer_text_size"; // 转写文字大小

    /**
     * Stored under a mixed-case string; since keys are distinct strings, this boolean switch and
     * the string kept under SWITCH_TRANSFER_OPEN are saved separately.
     */
    String SWITCH_UPLOAD_TRANSFER = "Upload_Transfer";//录音-上传转写 开关状态, boolean，true为开
    String SWITCH_TRANSFER_OPEN = "UPLOAD_TRANSFER_OPEN";//业务开通显示转写top, string

    String SPEECH_TIPS = "speech_tips";//语音交互开启确认提示
    String INITED_GUIDE = "inited_guide";//首页引导, boolean

    String INITED_HOME_RECORD_GUIDE = "inited_home_record_guide";//录音引导（转写列表页面）, boolean
    String INITED_RECORD_GUIDE = "inited_record_guide";//录音引导（录音页面）, boolean

    String FILE_NAME_COUNT = "file_name_count";

    String PROTOCOL_TIPS = "protocol_tips";

    String TRANS_SETTINGS_TIPS = "TRANS_SETTINGS_TIPS";

    String PROTOCOL_CHECKBOX_VALUE = "protocol_checkbox_value";

    /**
     * Version and URL for each protocol sit under separate keys, so one can be updated without the
     * other.
     */
    String PROTOCOL_PLATFORM_VERSION = "protocol_platform_version";

    String PROTOCOL_PLATFORM_URL = "protocol_platform_url";

    String PROTOCOL_PRIVACY_VERSION = "protocol_privacy_version";

    String PROTOCOL_PRIVACY_URL = "protocol_privacy_url";

    String VIP_HARDWARE_TIPS = "vip_hardware_tips";

    /**
     * Two separate keys, so the tag and the alias outcomes are recorded independently.
     */
    String PUSH_TAG_SUCCESS = "push_tag_success";

    String PUSH_ALIAS_SUCCESS = "push_alias_success";

    /**
     * 工具升级主动弹窗cookie
     */
    String TRANSFER_USED_UPGRADE = "transfer_used_upgrade"; // 已使用工具箱（转写助手等）的版本号
    String CLOUD_USED_UPGRADE = "cloud_used_upgrade"; // 已使用云识别实验室的版本号

    /**
     * 专业场景信息
     */
    String PROFESSIONAL_SCENE = "PROFESSIONAL_SCENE"; // 语种信息
    String HOT_WORDS_SWITCH = "HOT_WORDS_SWITCH"; // 是否开启热词识别
    String HOT_WORDS = "HOT_WORDS"; // 开启热词识别时，热词信息
    String HOT_WORDS_ID = "HOT_WORDS_ID"; // 开启热词识别时，热词ID
    String LANGUAGE_ID = "LANGUAGE_ID"; // 后台保存的旧语言类型ID

    /** 离线翻译成功通知 **/
    String KEY_OFFLINE_TRAN_SUCCESS = "key_offline_tran_success";


}
