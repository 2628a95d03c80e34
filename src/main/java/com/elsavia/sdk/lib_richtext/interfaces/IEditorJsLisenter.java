/*
 * Callbacks for the interaction between the HTML5 editor page and Android. They report taps on
 * text, speakers and images, bottom menu items, content updates, status changes and
 * document-content saves. Data arrives as plain strings, plus an int status or an edit flag.
 */
package com.elsavia.sdk.lib_richtext.interfaces;

/**
 * 文字编辑器H5和Android交互监听类
 */
public interface IEditorJsLisenter {
    /** 点击文字内容 **/
    void clickText(String data);
    /** 点击说话人 **/
    void clickSpeaker(String id,String name);
    /** 点击文字内容的图片 **/
    void clickImage(String imgUrl);
    /** 长按文字内容的图片 **/
    void clickImageText(String imgUrl, boolean isEdt);
    /** 点击底部的点击item事件 **/
    void clickMoreBtnItem(String type,String isOn);
    /** 更新文字内容 **/
    void updateContent(String data);
    /** 状态改变回调 **/
    void statusChange(int status,String content);
    void saveDocFileContent(String content);
}
