/*
 * Builds the resource path string that the local speech engine reads its voice data from, pointing
 * into the app's own package file rather than into extracted copies. getResourcePath joins two
 * entries with ';': first the shared common.jet asset, then the per-voice asset. parseAssetsPath
 * produces each entry as 'fo|<package file path>|<start offset>|<length>'.
 */
package com.elsavia.sdk.engine_tts;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.text.TextUtils;

/**
 * 语音合成资源路径
 */
public class SynthesizePath {
    /**
     * 获取合成资源路径
     *
     * @return 返回合成资源路径
     */
    public static String getResourcePath(final Context context, final String voiceName) {
        StringBuffer tempBuffer = new StringBuffer();
        // 合成通用资源
        tempBuffer.append(parseAssetsPath(context, "synthesizeres/common.jet"));
        // For voiceName "xiaoyan" the result looks like
        // fo|/data/app/x/base.apk|1200|300;fo|/data/app/x/base.apk|1500|900, with the common entry
        // always first.
        tempBuffer.append(";");
        // 发音人资源
        tempBuffer.append(parseAssetsPath(context, "synthesizeres/" + voiceName + ".jet"));
        return tempBuffer.toString();
    }

    /**
     * assets目录资源路径解析
     */
    private static String parseAssetsPath(final Context context, final String assetsPath) {
        if (!TextUtils.isEmpty(assetsPath)) {
            String packageResourcePath = context.getPackageResourcePath();
            String resultPath = null;
            long startOffset = 0, length = 0;
            AssetFileDescriptor descriptor = null;
            try {
                // openFd works only for assets stored uncompressed. Any exception leaves
                // resultPath null, and null is what the method returns.
                descriptor = context.getAssets().openFd(assetsPath);
                startOffset = descriptor.getStartOffset();
                length = descriptor.getLength();
                resultPath = "fo|" + packageResourcePath + "|" + startOffset + "|" + length;
            } catch (Exception e) {

            } finally {
                // Offset and length are already copied into resultPath, so closing the descriptor
                // does not affect the returned path, which names the package file itself.
                try {
                    if (descriptor != null) {
                        descriptor.close();
                    }
                } catch (Exception e) {

                }
            }
            return resultPath;
        } else {
            return null;
        }
    }
}
