/*
 * Holds the attribute key strings used in event maps sent through FlowerCollector and
 * EventExtraBuilder. As interface fields they are implicitly public static final. FlowerCollector
 * itself fills d_device, d_username, d_userid, d_snnumber, d_imei and d_current_time for every
 * map-based event, and uses d_version only in the login binding. Other keys reach the collector
 * only through caller maps. Because the caller map is merged last, a caller using one of the
 * default keys overrides the default value for that event.
 */
package com.elsavia.sdk.lib_app.iData;

public interface FlowerCollectorParams {
    /**
     * Sent only in the user binding made by initIData, not among the per-event defaults.
     */
    String d_version = "d_version"; //版本号
    /**
     * FlowerCollector fills this with Build.MODEL for each map-based event and for the login
     * binding.
     */
    String d_device = "d_device"; //设备型号：星云3，星云4，S3，S4
    /**
     * Added per event only when the account's user id is non-empty.
     */
    String d_userid = "d_userid"; //用户id
    /**
     * Holds the SIM serial from AppConfig, the same value initIData sets as the SDK device id.
     */
    String d_snnumber = "d_snnumber"; //sn码
    /**
     * Added per event only when AppConfig returns a non-empty IMEI.
     */
    String d_imei = "d_imei";   //imei
    /**
     * Added per event when the user name is non-empty, and also sent in the login binding.
     */
    String d_username = "d_username"; //用户账号
    /**
     * The value is text from DateUtil.getDateFomat2, taken at the moment recordEvent builds the
     * map.
     */
    String d_current_time = "d_current_time";   //访问时间戳
    String d_regfrombizid = "d_regfrombizid"; //注册来源
    String d_network = "d_network"; //网络类型
    String d_address = "d_address"; //ip 地址
    //==========================设备事件=================================//
    String d_usetimes = "d_usetimes";//启动时间
    String d_alltime = "d_alltime"; //弹出时间
    String d_devcie_on_time = "d_devcie_on_time"; //记录在线时长
    String d_activate_time = "d_activate_time"; //激活时间
    String d_product_time = "d_product_time"; //生产日期
    //===========================用户信息============================//
    String d_nickname = "d_nickname"; //nickname 昵称（用户上传的昵称）
    String d_birthday = "d_birthday"; //birthday 生日（用户上传的生日）
    String d_gender = "d_gender"; //用户性别（用户上传的性别）
    String d_district = "d_district";  //区域
    String d_job = "d_job"; //职业
    //========================APP录音===============================//
    String d_record_name = "d_record_name"; //当前文件名称
    String d_record_duration = "d_record_duration"; //当前录音时间 时间长度
    String d_record_scene = "d_record_scene";//录音场景
    String d_record_time_start = "d_record_time_start"; //录音开始时间
    String d_record_time_end = "d_record_time_end"; //录音结束时间
    String d_record_close_type = "d_record_close_type"; //录音关闭方式
    String d_record_is_fast = "d_record_is_fast";//是否闪录
    String d_record_fast_type = "d_record_fast_type";//闪录打开方式
    String d_record_gain_value = "d_record_gain_value"; //录音增益音量值
    //======================APP传输================================//
    String d_transfer_test_start = "d_transfer_test_start"; //传输测试开始时间
    String d_transfer_test_duration = "d_transfer_test_duration"; //传输测试时间
    String d_transfer_times = "d_transfer_times"; //传输次数
    String d_non_realtime_transfer_times = "d_non_realtime_transfer_times"; //非实时传输次数
    String d_realtime_transfer_times = "d_realtime_transfer_times"; //实时传输次数
    //=========================APP语音播放============================//
    String d_recrod_back_start_time = "d_recrod_back_start_time";
    //==================================Venus==================================//
    String d_add_notes_name = "d_add_notes_name"; //点击加注名称
    String d_add_notes_time = "d_add_notes_time"; //点击添加添加时间
    /**
     * The key text is "d_volume_gain", which differs from the field name, so data under this field
     * shows up under that shorter key.
     */
    String d_volume_gain_time = "d_volume_gain"; //音量增益
    //========================AIUI同传===============================//
    String d_transfer_language = "d_transfer_language"; //同传成功语言种类
    String d_transfer_language_change_time = "d_transfer_language_change_time"; //语言切换时间
    //===========================AIUI实时翻译======================//
    String d_translate_start_time = "d_translate_start_time"; //翻译记录
    String d_translate_language_mode = "d_translate_language_mode"; //翻译语种
    String d_translate_duration = "d_translate_duration"; //翻译时长
    String d_translate_record_mode = "d_translate_record_mode"; //音频模式
    //====================APP首页===============================//
    String d_slide_left_to_right_time = "d_slide_left_to_right_time"; //左右滑动次数
    String d_slide_right_to_left_time = "d_slide_right_to_left_time"; //右左滑动次数
    String d_enter_home_page_time = "d_enter_home_page_time";//进入首页时间
    String d_click_search_time = "d_click_search_time"; //点击搜索
    //===========================APP个人信息页=============================//
    String d_click_my_audio_time = "d_click_my_audio_time"; //点击我的音频
    String d_click_translate_time = "d_click_translate_time";
    String d_click_my_page = "d_click_my_page";
//==========================APP音频搜索============================//
    String d_search_text = "d_search_text"; //搜索内容
    String d_search_result_numbers = "d_search_result_numbers"; //搜索结果个数
    String d_search_time = "d_search_time"; //搜索时间
    //爱奇艺vip 搜索
    String d_aiui_search_text = "d_aiui_search_text"; //输入框搜索内容
    String d_aiui_search_result = "d_aiui_search_result"; //搜索结果个数
    String d_aiui_search_time = "d_aiui_search_time"; //搜索时间
    String d_aiui_search_hit = "d_aiui_search_hit"; //点击的内容
    //长按注册成功
    String d_aiui_long_click_from_page = "d_aiui_long_click_from_page"; //其他页面-长按注册成功
    String d_aiui_page_open = "d_aiui_page_open";//进入的活动页  音乐、音乐·知道（会员专享）
//========================APP语音实意========================//
    String d_add_to_play_list_audio_name = "d_add_to_play_list_audio_name"; //加入播放列表
    String d_add_to_play_list_time = "d_add_to_play_list_time"; //加入播放列表笔记点击
    String d_time_difference = "d_time_difference"; //差值
    //=====================APP上传云空间=================//
    String d_upload_cloud_space_audio_name = "d_upload_cloud_space_audio_name";
    String d_upload_cloud_space_time = "d_upload_cloud_space_time";
    //==========================APP字号大小==============================//
    String d_text_size = "d_text_size"; //字号大小
    String d_text_size_change_time = "d_text_size_change_time"; //字号大小切换时间
    //===========================APP自动转写配置==========================//
    String d_auto_trans_result = "d_auto_trans_result"; //自动转化
    String d_auto_trans_settings_time = "d_auto_trans_settings_time";
    String d_contact_service_time = "d_contact_service_time";
    String d_help_center_time = "d_help_center_time";
    //=======================APP个人中心===============================//
    String d_click_my_vip = "d_click_my_vip"; //点击我的VIP
    String d_click_immediately_jion_vip = "d_click_immediately_jion_vip"; //点击立即成为VIP
    String d_click_immediately_buy = "d_click_immediately_buy"; //点击立即购买
//==========================APP意见反馈====================//
    String d_click_feedback = "d_click_feedback"; //点击意见反馈
    //激活上传事件
    String d_cloud_space_activate_ignore_way = "d_cloud_space_activate_ignore_way"; //忽略方式
    String d_cloud_space_activate_result = "d_cloud_space_activate_result"; //结果值
    String d_cloud_space_activate_errcode = "d_cloud_space_activate_errcode"; //错误码
    String d_cloud_space_activate_errmsg = "d_cloud_space_activate_errmsg"; //错误描述
    //获取验证码
    String d_send_verfy_code_phone_number = "d_send_verfy_code_phone_number"; //发送验证码接口调用手机号
    String d_send_verfy_code_result = "d_send_verfy_code_result"; //结果
    String d_request_server_time = "d_request_server_time";   //请求服务器的实时对应的UTC 精确到ms

    //翻译服务器异常事件
    String d_trans_source_language = "d_trans_source_language"; //源语言
    String d_trans_target_language = "d_trans_target_language"; //目标语言
    String d_trans_error_rttid = "d_trans_error_rttid"; //中翻识别的rttid
    String d_trans_error_type = "d_trans_error_type"; //异常类型
    String d_trans_error_detail = "d_trans_error_detail"; //异常描述
    String d_trans_time = "d_trans_time"; //发生时戳

    String d_transfer_error_name = "d_transfer_error_name"; //传输异常文件名
    String d_transfer_error_id = "d_transfer_error_id"; //传输异常No.
    String d_transfer_error_type = "d_transfer_error_type"; //传输异常类型
    String d_transfer_error_detail = "d_transfer_error_detail"; //传输异常描述
    String d_record_error_code = "d_record_error_code"; //录音失败错误码
    String d_file_rename_success_time = "d_file_rename_success_time"; //文件重命名成功时间
    String d_file_delete_type = "d_file_delete_type";
    String d_file_delete_count = "d_file_delete_count";
    String d_file_enter_filesearch = "d_file_enter_filesearch";
    String d_file_cloud_filename = "d_file_cloud_filename";
    String d_file_cloud_upload_time = "d_file_cloud_upload_time";
    /**
     * Attribute maps hold only strings, so the status travels as text.
     */
    String d_file_cloud_upload_status = "d_file_cloud_upload_status"; //上传云空间状态,1-not empty,0-empty
    String d_file_cloud_file_suffix = "d_file_cloud_file_suffix";
    String d_file_cloud_label_edit_type = "d_file_cloud_label_edit_type"; //标签编辑完成状态 bind tag,unbind tag
    String d_file_cloud_label_name = "d_file_cloud_label_name";
    String d_file_category_add_entrance = "d_file_category_add_entrance"; //查重
    String d_file_cloud_file_count = "d_file_cloud_file_count"; //上传成功数
    //协议阅读完成触发事件
    String d_protocol_notice_confirm_from = "d_protocol_notice_confirm_from";

    //我的页面累计时间时间戳
    String d_my_page_settings = "d_my_page_settings";
    //我的页面通知开关
    String d_notification_titile = "notification_title"; //标题
    String d_notification_switch = "notification_switch"; //通知开关
    String d_notificaiton_switch_value = "notification_switch_value"; //通知开关值

    String d_my_feedback = "d_my_feedback"; //意见反馈

    //云空间文件名跳转展开的字段
    String d_file_tag_content = "d_file_tag_content"; //标签内容
    String d_file_tag_handle_way = "d_file_tag_handle_way"; //标签操作路径

    //翻译订单
    String d_order_name = "d_order_name"; //订单名称
    String d_order_file_id = "d_order_file_id"; //订单对应的uuid
    String d_order_id = "d_order_id"; //订单对应的云订单号
    String d_audio_id = "d_audio_id"; //音频id
    String d_order_result = "d_order_result"; //订单结果

    //OTA升级
    String d_ota_rom_version = "d_ota_rom_version"; //Rom更新包版本号
    String d_ota_request_success = "d_ota_request_success"; //更新是否成功

    String d_ota_response_code = "d_ota_response_code"; //升级失败错误码
    String d_ota_download_success = "d_ota_download_success"; //下载OTA是否成功
    String d_ota_download_err_code = "d_ota_download_err_code"; //下载失败错误码
    String d_ota_download_md5 = "d_ota_download_md5";

    //all 全局错误码
    String d_common_err_code = "d_common_err_code"; //全局错误码

    String d_offline_write_success = "d_offline_write_success"; //离线录制成功
    String d_offline_write_lang = "d_offline_write_lang"; //记录中英文
    String d_offline_download_file = "d_offline_download_file"; //离线包下载


}
