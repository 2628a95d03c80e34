/*
 * String contract shared by FileProvider and its clients. It holds the authority and table paths,
 * the ContentValues keys, the action names passed as the query selection, and the flag and order
 * strings passed as selection args or sort order. Every match in FileProvider is by exact string
 * equality.
 */
package com.elsavia.sdk.lib_app.dadb.provider;

public class FileProviderConst {
    public interface UriStrings {
        String authority = "com.elsavia.sdk.lib_app.dadb.provider";
        String base_uri = "content://" + authority;
        String file_info = "file_info";
        String label_info = "label_info";
    }

    /**
     * Update hands the values straight to SQL, so keys used there must be real file_info column
     * names. Delete and query also compare selection and sortOrder against these strings. The Java
     * name fileSize maps to "file_size".
     */
    public interface Values {
        String file_id = "file_id";
        String file_type = "file_type";
        String file_path = "file_path";
        String file_name = "file_name";
        String create_time = "create_time";
        String update_time = "update_time";
        String duration = "duration";
        String fileSize = "file_size";
        String category = "category";
        String status = "status";
        String desc = "desc";
        String audio_from = "audio_from";
        String audio_language = "audio_language";
        String audio_scene_mode = "audio_scene_mode";
        String audio_ai = "audio_ai";
        String audio_role_num = "audio_role_num";
        //录音专业场景
        String audio_professional_scene = "audio_professional_scene";
        //录音地址
        String location = "location";
        //缩略图
        String picture_thumbnail = "picture_thumbnail";
        //标签
        String label = "label";
    }

    /**
     * Passed as the query selection in place of a WHERE clause. label_info accepts only
     * action_select_by_file_id.
     */
    public interface Selections {
        String action_select_new_3_files = "action_select_new_3_files";
        String action_select_by_file_id = "action_select_by_file_id";
        String action_select_by_file_path = "action_select_by_file_path";
        //根据文件类型筛选
        String action_select_by_file_types = "action_select_by_file_types";
        String action_query_4_ocr_is_filename_exists = "action_query_4_ocr_is_filename_exists";
    }

    /**
     * The file type flags may appear in selectionArgs in any order and number. The order strings
     * go in sortOrder.
     */
    public interface SelectionArgs {
        String query_file_type_audio = "query_file_type_audio";
        String query_file_type_video = "query_file_type_video";
        String query_file_type_picture = "query_file_type_picture";
        String query_file_type_ocr = "query_file_type_ocr";
        String query_file_type_ocr_4_excel = "query_file_type_ocr_4_excel";
        String order_create_time_desc = "order_create_time_desc";
        String order_update_time_desc = "order_update_time_desc";
    }
}
