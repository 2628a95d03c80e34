package com.elsavia.sdk.lib_richtext.utils;

import com.elsavia.utils.common.ShellUtils;

import java.util.List;

public class DocConvertUtil {

    /**
     * txt文本转docx文档
     *
     * @param txtPath    Txt文本路径
     * @param targetDocPath 转换生成的Doc文档
     */
    public static ShellUtils.CommandResult txtConvertToDoc(String txtPath, String targetDocPath) {
        // Both paths are single-quoted, so spaces and shell characters stay within one argument.
        String command = "DuckXBox txt2docx " + shellQuote(txtPath) + " " + shellQuote(targetDocPath);
        return ShellUtils.execCmd(command, false);
    }

    /**
     * rtf富文本转docx文档
     *
     * @param richTxtPath Rtf文本路径
     * @param targetDocPath 转换生成的Doc全路径
     */
    public static ShellUtils.CommandResult richTxtConvertToDoc(List<String> richTxtPath, String targetDocPath) {
        // The paths are joined with spaces and split again on whitespace by shellQuoteEach, so a
        // single path must not contain whitespace.
        StringBuilder stringBuilder = new StringBuilder();
        for(String path:richTxtPath){
            stringBuilder.append(" ").append(path);
        }

        return richTxtConvertToDoc(stringBuilder.toString(),targetDocPath);
    }

    /**
     * rtf富文本转docx文档
     *
     * @param richTxtPath Rtf文本路径
     * @param targetDocPath 转换生成的Doc全路径
     */
    public static ShellUtils.CommandResult richTxtConvertToDoc(String richTxtPath, String targetDocPath) {
        String command = "DuckXBox mrec2docx " + shellQuoteEach(richTxtPath) + " " + shellQuote(targetDocPath);
        return ShellUtils.execCmd(command, false);
    }

    private static String shellQuote(String arg) {
        // Wraps the argument in single quotes and turns each ' into '\'', e.g. it's becomes
        // 'it'\''s'. A null argument becomes 'null'.
        return "'" + String.valueOf(arg).replace("'", "'\\''") + "'";
    }

    private static String shellQuoteEach(String args) {
        StringBuilder builder = new StringBuilder();
        // Splits on runs of whitespace. A blank string yields an empty result, because the single
        // empty token is skipped.
        for (String arg : String.valueOf(args).trim().split("\\s+")) {
            if (arg.isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(shellQuote(arg));
        }
        return builder.toString();
    }
}
