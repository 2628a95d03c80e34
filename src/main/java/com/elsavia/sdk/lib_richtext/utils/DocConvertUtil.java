package com.elsavia.sdk.lib_richtext.utils;

import com.elsavia.utils.common.ShellUtils;

import java.util.List;

public class DocConvertUtil {
    /** Joins the input paths of mrec2docx: a path can't hold it, so paths with spaces stay whole. */
    public static final String PATHS_SEPARATOR = "\0";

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
        // The paths are joined with PATHS_SEPARATOR and split again on it by shellQuoteEach.
        StringBuilder stringBuilder = new StringBuilder();
        for(String path:richTxtPath){
            stringBuilder.append(PATHS_SEPARATOR).append(path);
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
        // Splits on PATHS_SEPARATOR. Empty tokens are skipped, so an empty string yields an empty
        // result.
        for (String arg : String.valueOf(args).split(PATHS_SEPARATOR)) {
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
