/*
 * Distinct integer status codes from 100001 to 100004. The Chinese comment on each constant names
 * the editor event it reports.
 */
package com.elsavia.sdk.lib_richtext.interfaces;

public interface EditorStatus {
    /** 内容加载完成 **/
    int COED_CONTENT_LOAD_FINISH = 100001;
    /** 是否展示说话人修改 **/
    int COED_SPEAKER_SHOW_CHANGE = 100002;
    /** 说话人名称修改完成 **/
    int COED_SPEAKER_RENAME_FINISH = 100003;
    /** 字体大小改变 **/
    int COED_FONT_SIZE_CHANGE = 100004;
}
