package com.elsavia.sdk.lib_richtext.interfaces;

/**
 *
 * 保存Word相关回调
 */
public interface IEditorSaveDocLisenter {
    /** 保存数据 **/
    void onSaveContent(String content);
}
