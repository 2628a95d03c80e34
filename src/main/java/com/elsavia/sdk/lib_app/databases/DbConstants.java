/*
 * Names the SQL tables, columns and a few stored values of the recording database as constants in
 * one interface. DatabaseV2Helper concatenates these strings straight into its CREATE and ALTER
 * statements, so each value is the real SQL identifier. Renaming one gives new databases a
 * different schema, while existing tables keep the old name. Interface fields are implicitly
 * public static final, and String constants are inlined into the classes that use them, so those
 * classes must be recompiled after a value changes. Constants of different tables often share
 * text, which works because SQLite column names only need to be unique within one table.
 */
package com.elsavia.sdk.lib_app.databases;

public interface DbConstants {
    /**
     * audio_info takes its columns from createRecordInfo plus category_name, which is added later
     * by ALTER TABLE; category_name also names the unique column of category_info.
     */
    String audio_info = "audio_info"; // 录音文件表

    //录音文件表格字段
    String file_id = "file_id";               // 文件ID
    String path = "path";                     // 录音文件路径
    String real_name = "real_name";           // 真实文件名
    String remark_name = "remark_name";       // 备注名
    String update_time = "update_time";       // 更新时间
    String duration = "duration";             // 音频时长
    String status = "status";                 // 读取状态
    String size = "size";                     // 总大小
    String origin = "origin";                 // 来源
    /**
     * The stored column is named type, the same text as download_type in download_info.
     */
    String audio_type = "type";              // 文件类型
    String position = "position";            //文件的位置
    String desc = "desc";           //音频的描述信息
    String audio_language = "audio_language";           //音频的语言
    String audio_account_info = "account_info";           //用户帐户信息
    String translate_duration = "translate_duration" ;  //转写的时长
    String scence_mode = "scence_mode" ;//录音的场景模式
    //添加文件分类
    String category_name = "category_name"; //文件分类名称
    //标记表格字段
    String book_mark = "book_mark";            // 录音标记表格
    String mark_id = "mark_id";               // 标记表格ID
    String mark_filed_id = "mark_filed_id";           // 关联文件ID
    String mark_type = "mark_type";              // 标记类型
    String mark_value = "mark_value";              // 标记值（时间或者位置）
    String mark_title = "mark_title";              // 标记标题
    String mark_time = "mark_time";              // 标记时间
    /**
     * status and desc repeat audio_info's column names, here inside book_mark.
     */
    String mark_status = "status";                 // 标记状态
    String mark_desc = "desc";              // 标记描述

    //标签表格字段
    String label_info = "label_info";            // 标签表
    String label_id = "label_id";               // 表格ID
    String label_name = "label_name";               // 标签名称
    String label_file_id = "label_file_id";           // 关联文件ID
    String label_account_info = "label_account_info";           // 用户帐户信息

    //搜索历史表格字段
    String search_history = "search_history";            // 表名
    String search_history_id = "search_history_id";               // 表格ID
    String search_history_name = "search_history_name";               // 搜索名称
    String search_history_time = "search_history_time";           // time

    //播放列表表格
    String play_list_info = "play_list_info";            // 表名
    String play_order = "play_order";               // 播放顺序
    String play_file_id = "play_file_id";           // 存放file_id
    String play_list_id = "play_list_id";               // 表格ID
    String play_duration = "play_duration";           // 播放时长
    String play_status = "play_status";        // 播放状态
    String play_is_list = "play_is_list";
    /**
     * A value, not a name: it becomes the column default of audio_info.category_name. Changing it
     * affects only databases whose column is added afterwards, and rows already holding the old
     * text keep it.
     */
    String default_category_name = "默认分类"; //默认分类
    /**
     * The table's key column is the literal id set in createFileCategory, not a constant from
     * here.
     */
    String category_info ="category_info";  //文件分类表，用于存放文件分类信息
    String category_file_count = "category_file_count";
    String category_time = "category_time";

    //下载信息表
    String download_info = "download_info";     //表名
    String download_id = "download_id";        //唯一id
    String download_url = "url";                //下载的url地址
    String download_type = "type";            //类型
    String download_folder = "folder";         //文件夹路径
    String download_filename = "file_name";        // 文件的名称
    String download_filepath = "file_path";        // 文件的保存路径
    String download_fraction = "fraction";        // 下载进度
    String download_total_size = "total_size";      // 文件总大小
    String download_current_size = "current_size";    // 当前文件下载的大小
    /**
     * Same status text as in audio_info, book_mark and cloud_info.
     */
    String download_status = "status";          //下载的状态
    String download_priority = "priority";        // 优先级状态
    String download_date = "date";             // 存储此任务数据时的系统时间
    String download_md5 = "md5";
    String download_extra1 = "extra1";
    String download_extra2 = "extra2";
    String download_extra3 = "extra3";

    //检测版本信息表
    String version_info = "version_info";
    String version_info_id = "version_info_id";  //表格唯一id
    String version = "version";   //版本号
    String pac_size = "pac_size";  //升级包的大小
    String upgrade = "upgrade";  //是否需要升级
    String check_value = "check_value";  //检查的校验值
    String pac_url = "pac_url"; //下载的url地址

    //上传的订单表
    String order_info = "order_info";
    /**
     * order_info and cloud_info use many identical column strings, such as mainId, orderId, userId
     * and recordListStatus, each in its own table.
     */
    String order_main_id = "mainId";   //主键
    String order_record_id = "recordId";  //录音id
    String order_upload_progress = "uploadProgress";  //上传进度
    String order_file_id = "fileId";   //文件的id
    String order_audio_id = "audioId";  //音频id
    String order_order_id = "orderId";  //订单
    String order_order_name = "orderName";  //订单名称
    String order_order_status = "orderStatus";  //订单状态
    String order_last_edit_time = "lastEditTime";  //最后更新时间
    String order_create_time = "createTime"; //创建时间

    String order_language = "language";  //语言
    String order_translate_language = "translateLanguage";  //翻译语言
    String order_trans_text_path = "transTextPath";  //转写文本的路径
    String order_wave_file_path = "waveFilePath";  //波形文件的路径
    String order_record_list_status = "recordListStatus"; //是否在录音列表中显示
    String order_userId = "userId"; //用户id
    /**
     * The constant order_fast maps to the column orderExtra.
     */
    String order_fast = "orderExtra";
    String order_estimated_time = "estimatedTime";//预计时间
    String order_sound_bearing_object_id = "orderSoundBearingObjectId";
    //云端上传表
    String cloud_info = "cloud_info";
    String cloud_main_id = "mainId";   //主键
    String cloud_file_id = "fileId";   //文件的id
    String cloud_upload_progress = "uploadProgress";  //上传进度
    String cloud_upload_id = "uploadId";  //上传id
    String cloud_upload_md5 = "md5";  //md5
    String cloud_name = "cloudName";  //名称
    String cloud_file_path = "filePath";  // 上传文件
    String cloud_file_size = "fileSize";  //文件的尺寸大小
    String cloud_cloud_path = "cloudPath";  //云端地址
    String cloud_upload_type = "uploadType";  //上传类型
    String cloud_sub_tasks = "subTasks";  //上传的子任务
    String cloud_last_edit_time = "lastEditTime";  //最后更新时间
    String cloud_create_time = "createTime"; //创建时间
    String cloud_status = "status";  //是否需要本地同步
    String cloud_userId = "userId";  //用户的id
    String cloud_fileType = "fileType"; // 文件的类型
    String cloud_mimeType = "mimeType";  // 内容类型
    String cloud_source = "source";  // 来源
    String cloud_addr_type = "addrType";  // 文件地址类型
    /**
     * Same text as cloud_transfer_file_path below, so both constants name one column, which
     * createCloudTable builds from cloud_transfer_file_path.
     */
    String cloud_trans_text_path = "transTextPath";  //转写文本的路径
    String cloud_delete_status = "deleteStatus";  //是否有删除的操作
    //扩展字段
    String cloud_extra1 = "cloudExtra1";  //扩展字段
    String cloud_extra2 = "cloudExtra2";  //扩展字段
    //订单相关字段
    String cloud_transfer_file_path = "transTextPath";   //转好的文件路径
    /**
     * Matches order_wave_file_path, so the wave path column has the same name in order_info and
     * cloud_info.
     */
    String cloud_wav_height_path = "waveFilePath";   // 波形文件路径
    String cloud_txt_file_id = "texFileId";   //txt的fileId 描述文件的id
    String cloud_audio_file_id = "audioFileId";   //音频的fileId 音频的id
    String cloud_order_id = "orderId";  //订单id
    String cloud_record_list_status = "recordListStatus"; //是否在录音列表中显示


    //订单角色数量表
    String order_role_info = "order_role_info";
    String order_role_num = "roleNum";  //角色数量
    String order_role_status = "status";  //角色是否有效

    String audio_info2 = "audio_info2";
    String adio_language_cn = "cn";
    String adio_language_en = "en";

    //扩展字段及文件类型
    String audio_extra1 = "audio_extra1";
    /**
     * These type strings are lowercase and all differ, so an exact, case-sensitive string
     * comparison tells audio, aac_audio, wav_audio, file and congress apart.
     */
    String audio_filetype_audio = "audio";//音频的类型
    String audio_filetype_aac = "aac_audio";//音频的类型
    String audio_filetype_wav= "wav_audio";//音频的类型
    String audio_filetype_file= "file";//文件的类型
    String audio_extra2 = "audio_extra2";
    String audio_extra3 = "audio_extra3";
    String audio_extra4 = "audio_extra4";
    String audio_extra5 = "audio_extra5";
    String audio_filetype_congress= "congress";//会议的类型
}
