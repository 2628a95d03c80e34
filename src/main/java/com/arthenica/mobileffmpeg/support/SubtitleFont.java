/*
 * Carries one font for FFmpegUtils.initRegisterFonts: the raw resource id of a TTF file, the file
 * name it is copied to in the cache directory, and the title mapped to that name when the font
 * directory is registered. Entries with an empty name or title are skipped there, and the
 * no-argument constructor leaves the id 0 and both strings null.
 */
package com.arthenica.mobileffmpeg.support;

public class SubtitleFont {
    //ttf文件
    private int ttfRawId;
    //ffmpeg对应名称
    private String fontName;
    //应用生成ttf字体文件后的字体别名
    private String fontTitle;
    public SubtitleFont() {
    }
    public SubtitleFont(int ttfRawId, String fontName, String fontTitle) {
        this.ttfRawId = ttfRawId;
        this.fontName = fontName;
        this.fontTitle = fontTitle;
    }
    public int getTtfRawId() {
        return ttfRawId;
    }
    public void setTtfRawId(int ttfRawId) {
        this.ttfRawId = ttfRawId;
    }
    public String getFontName() {
        return fontName;
    }
    public void setFontName(String fontName) {
        this.fontName = fontName;
    }
    public String getFontTitle() {
        return fontTitle;
    }
    public void setFontTitle(String fontTitle) {
        this.fontTitle = fontTitle;
    }
    @Override
    public String toString() {
        return "SubtitleFont{" +
                "ttfRawId=" + ttfRawId +
                ", fontName='" + fontName + '\'' +
                ", fontTitle='" + fontTitle + '\'' +
                '}';
    }
}
