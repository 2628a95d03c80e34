package com.elsavia.sdk.lib_richtext.utils;

import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_common.utils.FileUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_richtext.entities.BaseRichTextInfo;
import com.elsavia.sdk.lib_richtext.entities.HintTextRichInfo;
import com.elsavia.sdk.lib_richtext.entities.ImageRichInfo;
import com.elsavia.sdk.lib_richtext.entities.ImageTextRichInfo;
import com.elsavia.sdk.lib_richtext.entities.OcrTextBean;
import com.elsavia.sdk.lib_richtext.entities.RichTextData;
import com.elsavia.sdk.lib_richtext.entities.RichTextType;
import com.elsavia.sdk.lib_richtext.entities.SpeakerInfo;
import com.elsavia.sdk.lib_richtext.entities.TextRichInfo;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EditorSaveUtils {
    private static final String TAG = "EditorSaveUtils";
    /**
     * The _html_ placeholder receives the head and body. NEXT.ITEM-BOUNDARY separates this part
     * from the image parts that getImagesData builds and from the closing marker added in
     * getDocFileContent.
     */
    private static final String HTML_TOP = "Mime-Version: 1.0\n" +
            "Content-Base: file:///android_asset/richtext_editor.html\n" +
            "Content-Type: Multipart/related; boundary=\"NEXT.ITEM-BOUNDARY\";type=\"text/html\"\n\n" +
            "--NEXT.ITEM-BOUNDARY\n" +
            "Content-Type: text/html; charset=\"utf-8\"\n" +
            "Content-Location: file:///android_asset/richtext_editor.html\n\n\n" +
            "<!DOCTYPE html>\n<html>\n_html_</html>";
    /**
     * _styles_ is always replaced with an empty string, so the style block stays empty.
     */
    private static final String HTML_HEAD = "<head>\n" +
            "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n" +
            "<style>\n_styles_\n</style>\n</head>\n";
    private static final String HTML_BODY = "<body>_body_</body>";

    /**
     * Builds ten image/hint/text triples that all point at image1.jpg in external storage, then
     * writes the multipart string to EditorWordTest.doc there. It runs on a new thread so the file
     * and bitmap work happens off the caller's thread.
     */
    public static void testSaveDocFile() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<BaseRichTextInfo> richTextInfos = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    String imagePath = Environment.getExternalStorageDirectory() + File.separator + "image1.jpg";
                    ImageRichInfo imageRichInfo = new ImageRichInfo();
                    imageRichInfo.setImageUrl(imagePath);
                    richTextInfos.add(imageRichInfo);

                    HintTextRichInfo hintTextRichInfo = new HintTextRichInfo();
                    hintTextRichInfo.setContent("Page " + i);
                    richTextInfos.add(hintTextRichInfo);

                    TextRichInfo textRichInfo = new TextRichInfo();
                    textRichInfo.setContent("这是一段OCR识别结果，测试文本，啦啦啦啦啦啦" + i);
                    richTextInfos.add(textRichInfo);
                }
                RichTextData richTextData = new RichTextData();
                richTextData.setDataList(richTextInfos);

                String path = Environment.getExternalStorageDirectory() + File.separator + "EditorWordTest.doc";
                FileUtils.writeString(path, getDocFileContent(richTextData), true);
            }
        }).start();
    }

    /**
     * Same as the two-argument form with speaker labels turned off.
     */
    public static String getDocFileContent(RichTextData richTextData) {
        return getDocFileContent(richTextData, false);
    }

    /**
     * Walks the entries once, appending HTML fragments to stringBuilder and image MIME parts to
     * imageBuilder, then places the wrapped HTML in front of the image parts. It returns null for
     * a null data object or a null or empty list, and it skips null entries.
     */
    public static String getDocFileContent(RichTextData richTextData, boolean isOpenRole) {
        Log.d(TAG, "getDocFileContent() isOpenRole = " + isOpenRole);
        if (null == richTextData) {
            return null;
        }
        if (null == richTextData.getDataList() || 0 == richTextData.getDataList().size()) {
            return null;
        }
        int size = richTextData.getDataList().size();
        // These hold the si and speaker of the last text entry seen; they decide where line breaks
        // and name labels go.
        String currentSi = null;
        SpeakerInfo currentSpeakerInfo = null;
        // Image parts are gathered separately because they must follow the complete HTML part.
        StringBuilder imageBuilder = new StringBuilder();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            BaseRichTextInfo info = richTextData.getDataList().get(i);
            if (null == info) {
                continue;
            }
            int type = info.getType();
            // Both the type code and the class must match. A TranslateRichInfo is a TextRichInfo
            // but carries TYPE_TEXT_TRANSLATE, so it reaches the final else.
            if (RichTextType.TYPE_TEXT == type && info instanceof TextRichInfo) {// Text
                SpeakerInfo speakerInfo = null;
                if (isOpenRole) {
                    speakerInfo = ((TextRichInfo) info).getSpeakerInfo();
                    if (null != speakerInfo) {
                        // A label is written for the first speaker and whenever a non-null id
                        // differs from the previous one. Example: speakers A, A, B give '<br/>A:
                        // ', nothing, then '<br/>B: '. Text entries without speaker info leave the
                        // tracked speaker unchanged.
                        if (null == currentSpeakerInfo || (null != speakerInfo.getId() && !speakerInfo.getId().equals(currentSpeakerInfo.getId()))) {
                            stringBuilder.append(createLineFeedElement());
                            stringBuilder.append(createSpeakerElement(speakerInfo));
                        }
                        currentSpeakerInfo = speakerInfo;
                    }
                }

                String si = ((TextRichInfo) info).getSi();
                // A break is added only when the previous si was non-null and differs from this
                // one. Going from a null si to any value adds none, and neither does the first
                // text entry.
                if (null != currentSi && !currentSi.equals(si)) {
                    stringBuilder.append(createLineFeedElement());
                }
                currentSi = si;
                stringBuilder.append(createTextElement(info.getContent()));
            }
            else if (RichTextType.TYPE_IMAGE == type && info instanceof ImageRichInfo) {// IMAGE
                String url = ((ImageRichInfo) info).getImageUrl();
                // Tag and MIME part come from the same URL, so the src matches the part's
                // Content-Location.
                stringBuilder.append(createImageElement(url));
                imageBuilder.append(getImagesData(url));
            }
            else if (RichTextType.TYPE_IMAGE_TEXT == type && info instanceof ImageTextRichInfo) {// IMAGE_TEXT
                String url = ((ImageTextRichInfo) info).getImageUrl();
                stringBuilder.append(createImageWithText(url, info.getContent()));
                imageBuilder.append(getImagesData(url));
            }
            else if (RichTextType.TYPE_HINT_TEXT == type && info instanceof HintTextRichInfo) {// HINT_TEXT
                stringBuilder.append(createHintTextElement(info.getContent()));
            } else {
                if (!TextUtils.isEmpty(info.getContent())) {
                    stringBuilder.append(createTextElement(info.getContent()));
                }
            }
        }

        String html = stringBuilder.toString();
        Log.d(TAG, "getDocFileContent() html = " + html);
        String htmlBottom = "\n\n--NEXT.ITEM-BOUNDARY--";
        String htmlTop = HTML_TOP.replace("_html_", HTML_HEAD.replace("_styles_", "") + HTML_BODY.replace("_body_", html));

        // The final order is: header and HTML part, each image part in entry order, then
        // '--NEXT.ITEM-BOUNDARY--'.
        imageBuilder.insert(0, htmlTop);
        imageBuilder.append(htmlBottom);
        return imageBuilder.toString();
    }

    private static String createLineFeedElement() {
        return "<br/>";
    }

    private static String createTextElement(String content) {
        return "<span>" + content + "</span>";
    }

    private static String createImageElement(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        url = URLDecoder.decode(url);
        if (url.startsWith("file:////")) {
            url = url.replace("file:////", "file:///");
        }
        return "<br><img src=\"" + url + "\"" + getImageWidthHeight(url) + "><br>";
    }

    /**
     * Uses the same URL handling as createImageElement, but keeps the image and its caption span
     * together in one paragraph.
     */
    private static String createImageWithText(String url, String content) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        url = URLDecoder.decode(url);
        if (url.startsWith("file:////")) {
            url = url.replace("file:////", "file:///");
        }
        return "<p><img src=\"" + url + "\"" + getImageWidthHeight(url) + "><br><span>" + content + "</span></p>";
    }

    private static String createHintTextElement(String hint) {
        return "<p>" + hint + "</p>";
    }

    /**
     * Returns null for null input; the only caller passes a non-null speaker.
     */
    private static String createSpeakerElement(SpeakerInfo speakerInfo) {
        if (null == speakerInfo) {
            return null;
        }
        return "<span>" + speakerInfo.getName() + ": </span>";
    }

    private static String getImagesData(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        url = URLDecoder.decode(url);
        if (url.startsWith("file:////")) {
            url = url.replace("file:////", "file:///");
        }
        String path = getImagePath(url);
        Log.d(TAG, "getImagesData() path = " + path);
        String imgType = "image/" + url.substring(url.lastIndexOf(".") + 1);
        String base64 = EditorUtils.imageToBase64(path);
        if (base64 == null) {
            return "";
        }
        return "\n--NEXT.ITEM-BOUNDARY\n" +
                "Content-Location: " + url + "\n" +
                "Content-Type: " + imgType + "\n" +
                "Content-Transfer-Encoding: base64\n\n" + base64 + "\n\n";
    }

    private static String getImagePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        url = URLDecoder.decode(url);
        if (url.startsWith("file:////")) {
            url = url.replace("file:////", "file:///");
        }
        String path = url;
        if (path.startsWith("file:///")) {
            path = path.replace("file:///", "");
        }
        return path;
    }

    /**
     * Uses a fixed width of 400, and the height keeps the aspect ratio. An 800×600 image gives
     * width="400.0" height="300.0". Returns an empty string when the bounds can't be read.
     */
    private static String getImageWidthHeight(String url) {
        BitmapFactory.Options options = getBitmapOptions(getImagePath(url));
        // The sizes are positive only when reading the bounds succeeded; this also keeps the
        // division away from zero.
        if (null != options && options.outWidth > 0 && options.outHeight > 0) {
            float width = 400f;
            float temp = (float) options.outWidth / (float) options.outHeight;
            float height = width / temp;
            return " width=\"" + width + "\" height=\"" + height + "\"";
        }
        return "";
    }

    /**
     * With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without loading pixels.
     * Options are returned even when decoding failed, so callers must check the sizes themselves;
     * only an empty path gives null.
     */
    private static BitmapFactory.Options getBitmapOptions(String imagePath) {
        Log.d(TAG, "getBitmapOptions() imagePath = " + imagePath);
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        return options;
    }


    /**
     * @param richTextData 内容
     * @param isAbstract   是否是提取关键词
     */
    public static String getNewDocFileContent(RichTextData richTextData, boolean isOpenRole, boolean isAbstract, FileInfo mCurrentAudioInfo) {
        // With isAbstract true, returns the text of the text entries only. Otherwise it writes
        // text to numbered .txt files and returns those paths and the image paths, each followed
        // by PATHS_SEPARATOR. It returns null for null data or an empty list, and '' when nothing
        // was listed.
        Log.d(TAG, "getDocFileContent() isOpenRole = " + isOpenRole + "...isAbstract:" + isAbstract);
        if (null == richTextData) {
            return null;
        }
        if (null == richTextData.getDataList() || 0 == richTextData.getDataList().size()) {
            return null;
        }
        // Expects a non-null FileInfo whose path contains a dot, because a lastIndexOf result of
        // -1 would make substring throw. For /rec/a.mp3, /rec/a/temporaryFile goes to
        // FileUtils.createFile.
        String filePath = mCurrentAudioInfo.getFilePath();
        //得到文件的目录(相对路径)
        String path = getFilePathMkdir(filePath.substring(0, filePath.lastIndexOf(".")));
        DebugLog.d(TAG, "创建的目录是：" + (!TextUtils.isEmpty(path) ? path : "路径是有问题的.."));
        int size = richTextData.getDataList().size();
        String currentSi = null;
        // imgNum counts the image entries seen so far and numbers the text files. Text before the
        // first image goes to _0.txt, and text after the second image goes to _2.txt.
        int imgNum = 0;
        String txtPath = null;
        SpeakerInfo currentSpeakerInfo = null;
        File imgTxtFile = null;
        //文本
        StringBuilder stringBuilder = new StringBuilder();
        //得到的图文路径
        StringBuilder stringFilePath = new StringBuilder();


        //方便读取有序
        Map<String, String> map = new LinkedHashMap<>();
        // Keys equal values. The LinkedHashMap keeps first-insertion order and drops repeats, so a
        // numbered file written several times is listed once, at its first position.
        for (int i = 0; i < size; i++) {
            BaseRichTextInfo info = richTextData.getDataList().get(i);
            if (null == info) {
                continue;
            }
            int type = info.getType();
            if (RichTextType.TYPE_TEXT == type && info instanceof TextRichInfo) {// Text
                StringBuilder stringBuilderContent = new StringBuilder();
                SpeakerInfo speakerInfo = null;
                if (isOpenRole) {
                    speakerInfo = ((TextRichInfo) info).getSpeakerInfo();
                    String si = ((TextRichInfo) info).getSi();
                    if (null != speakerInfo) {
                        // A new speaker, meaning the first one or a differing non-null id, starts
                        // a CRLF line with 'name:'. The same speaker continues on the same line
                        // unless si changes.
                        if (null == currentSpeakerInfo || (null != speakerInfo.getId() && !speakerInfo.getId().equals(currentSpeakerInfo.getId()))) {
                            stringBuilderContent.append("\r\n");
                            stringBuilderContent.append(speakerInfo.getName() + ":");
                        } else if (null != currentSpeakerInfo && null != speakerInfo.getId() && speakerInfo.getId().equals(currentSpeakerInfo.getId())) {
                            if (null != currentSi && !currentSi.equals(si)) {
                                stringBuilderContent.append("\r\n");
                            }
                        }
                        currentSi = si;
                        currentSpeakerInfo = speakerInfo;
                    }
                }
                // With roles off, only an si change breaks the line, as in getDocFileContent but
                // with CRLF instead of <br/>.
                if (!isOpenRole) {
                    String si = ((TextRichInfo) info).getSi();
                    if (null != currentSi && !currentSi.equals(si)) {
                        stringBuilderContent.append("\r\n");
                    }
                    currentSi = si;
                }
                stringBuilderContent.append(info.getContent());
                if (isAbstract) {
                    stringBuilder.append(stringBuilderContent);
                }
                if (!isAbstract) {
                    // An empty return means the write failed or had zero length, and it keeps the
                    // path out of the list.
                    txtPath = filePath(stringBuilderContent.toString(), imgNum, path, imgTxtFile);
                    if (!TextUtils.isEmpty(txtPath)) {
                        map.put(txtPath, txtPath);
                    }
                }
            }
            else if (RichTextType.TYPE_IMAGE == type && info instanceof ImageRichInfo) {// IMAGE
                ++imgNum;
                StringBuilder stringBuilderImg = new StringBuilder();
                String url = ((ImageRichInfo) info).getImageUrl().replaceFirst("file:////","/");
                stringBuilderImg.append(url);

                map.put(stringBuilderImg.toString(), stringBuilderImg.toString());
            }
            else if (RichTextType.TYPE_IMAGE_TEXT == type && info instanceof ImageTextRichInfo) {// IMAGE_TEXT
                // The image is counted first, so its caption lands in the file numbered for this
                // image.
                ++imgNum;
                StringBuilder stringBuilderImgOcr = new StringBuilder();
                String url = ((ImageRichInfo) info).getImageUrl().replaceFirst("file:////","/");
                stringBuilderImgOcr.append(url);
                //图片
                map.put(url, url);
                StringBuilder stringBuilderImgOcrContent = new StringBuilder();
                // HTML line breaks in the caption become newlines for the plain-text file.
                stringBuilderImgOcrContent.append(info.getContent().replaceAll("<br/>","\n").replaceAll("<br>","\n"));
                //文本
                txtPath = filePath(stringBuilderImgOcrContent.toString(), imgNum, path, imgTxtFile);
                if (!TextUtils.isEmpty(txtPath)) {
                    map.put(txtPath, txtPath);
                }
            }
        }
        // Every path gets a trailing separator; DocConvertUtil.shellQuoteEach skips the empty
        // token that the last one leaves.
        if (!isAbstract) {
            if (map.size() > 0) {
                for (Map.Entry<String, String> maps : map.entrySet()) {
                    stringFilePath.append(maps.getValue() + DocConvertUtil.PATHS_SEPARATOR);
                }
                return stringFilePath.toString();
            }
        } else {
            return stringBuilder.toString();
        }
        return "";
    }

    /**
     * 创建一个保存文本和图片的地方
     */
    private static String getFilePathMkdir(String path) {
        // Returns whatever FileUtils.createFile returns for this path; that value becomes the base
        // of every .txt name.
        String orExistsDir = FileUtils.createFile(path + "/" + "temporaryFile");
        return orExistsDir;
    }

    /**
     * 把文本输入到文件中
     * 追加写入
     *
     * @param string 内容
     * @param imgNum 图片-文本排序号
     * @param path   文件存储地址（相对-没有后缀）
     */
    private static String filePath(String string, int imgNum, String path, File file) {
        int len = 0;
        try {
            // Base P with imgNum 2 gives P_2.txt. Callers here always pass a null file, so a File
            // for this name is made on every call.
            String fileName = path + "_" + imgNum + "" + ".txt";
            if (null == file) {
                file = new File(fileName);
            }
            if (!file.isFile()) {
                file.createNewFile();
            }
            // A non-positive length, or any caught exception, yields '', so callers leave the path
            // out.
            len = FileUtils.writeString(fileName, string, false);
            if (len <= 0) {
                return "";
            } else {
                return fileName;
            }
        } catch (Exception ex) {
        }
        return "";
    }

    /**
     * Works like the non-abstract path of getNewDocFileContent, but for OCR items. A non-empty
     * image URL increments imgNum and is listed, and non-empty text with CRLF appended is written
     * to the file for the current number. It returns '' for null or empty data or when nothing was
     * listed.
     */
    public static String getOcr(OcrTextBean ocrTextBean, FileInfo mCurrentAudioInfo) {
        if (null == ocrTextBean) {
            return "";
        }
        if (null == ocrTextBean.getDatalist() || 0 == ocrTextBean.getDatalist().size()) {
            return "";
        }
        //得到文件名
        String filePath = mCurrentAudioInfo.getFilePath();
        //得到文件的目录(相对路径)
        String path = getFilePathMkdir(filePath.substring(0, filePath.lastIndexOf(".")));
        DebugLog.d(TAG, "创建的目录是：" + (!TextUtils.isEmpty(path) ? path : "路径是有问题的.."));
        int size = ocrTextBean.getDatalist().size();
        //地址
        StringBuilder stringFilePath = new StringBuilder();
        int imgNum = 0;
        String line = null;
        File imgTxtFile = null;
        Map<String, String> maps = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            String url = ocrTextBean.getDatalist().get(i).getImageUrl();
            if (!TextUtils.isEmpty(url)) {
                imgNum++;
                String urls = url.replaceFirst("file:////","/");
                //图片
                maps.put(urls, urls);
            }
            String txt = ocrTextBean.getDatalist().get(i).getContent();
            if (!TextUtils.isEmpty(txt)) {
                line = txt + "\r\n";
                //文本
                line = filePath(line, imgNum, path, imgTxtFile);
                if (!TextUtils.isEmpty(line)) {
                    maps.put(line, line);
                }
            }
        }
        // Repeated paths, such as two texts under the same image number, appear once, at their
        // first position.
        if (maps.size() > 0) {
            for (Map.Entry<String, String> map : maps.entrySet()) {
                stringFilePath.append(map.getValue() + DocConvertUtil.PATHS_SEPARATOR);
            }
            return stringFilePath.toString();
        } else
            return "";
    }
}
