/*
 * Wraps mobile-ffmpeg as a lazily created single instance: it copies bundled TTF resources into
 * the app cache and registers that directory as the font source, reads a media duration through
 * FFprobe, and builds ffmpeg command strings for audio cutting, stream-copy video cutting and
 * subtitle burning that run asynchronously with the caller's ExecuteCallback. The statistics
 * callback is one static setting in Config that these methods share: compressSubtitle resets
 * statistics and installs its callback, while the cut and cancel methods clear it.
 */
package com.arthenica.mobileffmpeg.support;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.FFprobe;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

public class FFmpegUtils {

    /**
     * The nested holder class is initialized only on the first getInstance call, so the instance
     * is created lazily and exactly once, even when several threads call getInstance together.
     */
    private static class Holder{
        private static final FFmpegUtils instance=new FFmpegUtils();
    }

    public static FFmpegUtils getInstance(){
        return Holder.instance;
    }

    private static final String TAG = "mobile-ffmpeg-";

    private FFmpegUtils() {
        DebugLog.i(TAG, "FFmpegUtils: new instance");
    }

    /**
     * 功能：初始化注册字体文件
     *
     * @param context:上下文
     */
    public void initRegisterFonts(Context context, List<SubtitleFont> fonts) {
        DebugLog.i(TAG, "initRegisterFonts: from raw's ttf resource file");
        try {
            HashMap<String,String> fontNameMapping=new HashMap<>();
            // Each non-null font that has both a name and a title is copied from its raw resource
            // to cacheDir/fontName and added to the name-to-title map; other entries are skipped
            // without error. A duplicate fontName overwrites the earlier file and map entry, and a
            // null list throws into the catch below.
            for(int i=0,size=fonts.size();i<size;i++){
                SubtitleFont subtitleFont = fonts.get(i);
                if(null!=subtitleFont){
                    DebugLog.d(TAG, "initRegisterFonts: 准备添加字体:"+subtitleFont.toString());
                    if(!TextUtils.isEmpty(subtitleFont.getFontName()) && !TextUtils.isEmpty(subtitleFont.getFontTitle())){
                        rawResourceToFile(context.getResources(), subtitleFont.getTtfRawId(), new File(context.getCacheDir(), subtitleFont.getFontName()));
                        fontNameMapping.put(subtitleFont.getFontName(),subtitleFont.getFontTitle());
                        DebugLog.d(TAG, "initRegisterFonts: 已经添加字体:"+subtitleFont.toString());
                    }
                }
            }
            // Registration happens once, after the loop, with the whole cache directory and the
            // collected map; an empty map is still registered when no font qualifies.
            Config.setFontDirectory(context, context.getCacheDir().getAbsolutePath(), fontNameMapping);
        } catch (Exception e) {
            DebugLog.e(TAG, "registerFonts: exception:" + e);
        }
    }

    /**
     * 功能：获取mp4等媒体视频的时长
     */
    public long getVideoDuration(String filepath) {
        // A missing file returns 0, the same value as any failure below, so callers cannot tell
        // the two cases apart.
        if (!new File(filepath).exists()) {
            return 0;
        }
        try {
            MediaInformation info = FFprobe.getMediaInformation(filepath);
            String duration = info.getStringProperty("duration");
            // The property is parsed as a float and floored, e.g. "12.87" gives 12. A null info or
            // property, or an unparsable value, throws and is caught, returning 0.
            double floor = Math.floor(Float.parseFloat(duration));
            long durationL = Double.valueOf(floor).longValue();
            DebugLog.i(TAG, "onCreate: durationL:" + durationL + "-complete info:" + info.getAllProperties().toString());
            return durationL;
        } catch (Exception e) {
            DebugLog.d(TAG, "getVideoDuration: exception:" + e);
            return 0;
        }
    }

    /**
     * 功能：异步执行ffmpeg命令
     *
     * @param cmds
     */
    public void runFFmpegCmdAsync(String cmds, ExecuteCallback executeCallback) {
        // An empty command or a null callback returns silently without running anything.
        if (TextUtils.isEmpty(cmds) || null == executeCallback) {
            return;
        }
        FFmpeg.executeAsync(cmds, executeCallback);
    }

    /**
     * 功能：同步执行ffmpeg命令
     *
     * @param cmds
     */
    public int runFFmpegCmdSync(String cmds) {
        // Blocks the calling thread and returns FFmpeg.execute's result directly; unlike the async
        // variant, the input is not checked.
        return FFmpeg.execute(cmds);
    }

    /**
     * 功能：裁剪音频
     *
     * @param inputFilepath
     * @param outputFilepath
     * @param isOverwrite：输出文件名是否覆盖已存在文件
     * @param beginTime
     * @param lastTime
     * @注:裁剪时间 = 选定的结束时间 - 选定的开始时间
     */
    public void runCutAudio(String inputFilepath, String outputFilepath, boolean isOverwrite, String beginTime, String lastTime, ExecuteCallback executeCallback) {
        if (!new File(inputFilepath).exists() || null == executeCallback) {
            return;
        }
        // Clearing the shared callback keeps one left by compressSubtitle from receiving this
        // job's statistics.
        Config.enableStatisticsCallback(null);
        // With -ss after -i, the output starts at beginTime and lasts lastTime, and the audio is
        // copied rather than re-encoded; e.g. beginTime "5" and lastTime "10" give -i "a.mp3" -ss
        // 5 -t 10 -acodec copy "b.mp3".
        String cmd = String.format("-i \"%s\" -ss %s -t %s -acodec copy \"%s\"", inputFilepath, beginTime, lastTime, outputFilepath);
        if (isOverwrite) {
            // -y is put first so that ffmpeg overwrites an existing output file.
            cmd = "-y " + cmd;
        }
        DebugLog.d(TAG, "runCutAudio: cmd:" + cmd);
        FFmpeg.executeAsync(cmd, executeCallback);
    }

    /**
     * 功能：裁剪音频
     *
     * @param beginTime
     * @param lastTime
     * @注:裁剪时间 = 选定的结束时间 - 选定的开始时间
     */
    public void runCutAudio(String inputFilepath, String outputFilepath, String beginTime, String lastTime, ExecuteCallback executeCallback) {
        // Defaults to not overwriting an existing output file.
        runCutAudio(inputFilepath, outputFilepath, false, beginTime, lastTime, executeCallback);
    }

    /**
     * 功能：裁剪视频
     *
     * @param inputFilepath
     * @param outputFilepath
     * @param isOverwrite：输出文件名是否覆盖已存在文件
     * @param beginTime
     * @param lastTime
     * @注:裁剪时间 = 选定的结束时间 - 选定的开始时间
     * @注:不重编码的裁剪
     */
    public void runCutVideo(String inputFilepath, String outputFilepath, boolean isOverwrite, String beginTime, String lastTime, ExecuteCallback executeCallback) {
        if (!new File(inputFilepath).exists() || null == executeCallback) {
            return;
        }
        Config.enableStatisticsCallback(null);
        // Here -ss comes before -i, so the seek applies to the input, and both video and audio are
        // stream-copied; lastTime is again a length, not an end time.
        String cmd = String.format("-ss %s -i \"%s\" -vcodec copy -acodec copy -t %s \"%s\"", beginTime, inputFilepath, lastTime, outputFilepath);
        if (isOverwrite) {
            cmd = "-y " + cmd;
        }
        DebugLog.d(TAG, "runCutVideo: cmd:" + cmd);
        FFmpeg.executeAsync(cmd, executeCallback);
    }

    /**
     * 功能：裁剪视频
     *
     * @param beginTime
     * @param lastTime
     * @注:裁剪时间 = 选定的结束时间 - 选定的开始时间
     */
    public void runCutVideo(String inputFilepath, String outputFilepath, String beginTime, String lastTime, ExecuteCallback executeCallback) {
        // Defaults to not overwriting an existing output file.
        runCutVideo(inputFilepath, outputFilepath, false, beginTime, lastTime, executeCallback);
    }

    /**
     * 功能：字体压制
     * @param fontName:字体名称
     * @param fontSize:字体大小整型:字号
     */
    public void compressSubtitle(String inputFilepath, String assFilepath, String outputFilepath, boolean isOverwrite, String fontName, String fontSize, String preset, String crf, StatisticsCallback statisticsCallback, ExecuteCallback executeCallback) {
        if (!new File(inputFilepath).exists() || null == statisticsCallback || null == executeCallback) {
            DebugLog.d(TAG, "compressSubtitle: return");
            return;
        }
        // Statistics are reset before the callback is installed, so values reported for this job
        // do not carry over from an earlier run.
        Config.resetStatistics();
        Config.enableStatisticsCallback(statisticsCallback);
        // Burns the subtitle file into the video, with force_style overriding the font name and
        // size, re-encodes the video with the given preset and crf, and copies the audio; e.g.
        // fontName MyFont and fontSize 24 give force_style='FontName=MyFont,Fontsize=24'.
        String cmd = String.format("-i \"%s\" -vf \"subtitles=%s:force_style='FontName=%s,Fontsize=%s'\" -c:a copy -preset %s -crf %s \"%s\"", inputFilepath, assFilepath, fontName, fontSize, preset, crf, outputFilepath);
        if (isOverwrite) {
            cmd = "-y " + cmd;
        }
        DebugLog.d(TAG, "compressSubtitle: cmd:" + cmd);
        FFmpeg.executeAsync(cmd, executeCallback);
    }

    /**
     * 功能：字体压制
     * @param fontName:字体名称
     * @param fontSize:字体大小整型:字号
     */
    public void compressSubtitle(String inputFilepath, String assFilepath, String outputFilepath, String fontName, String fontSize, StatisticsCallback statisticsCallback, ExecuteCallback executeCallback) {
        // This overload always overwrites and uses preset ultrafast with crf 25.
        compressSubtitle(inputFilepath, assFilepath, outputFilepath, true, fontName, fontSize, "ultrafast","25", statisticsCallback, executeCallback);
    }

    /**
     * 功能：取消所有线程
     */
    public void cancel() {
        // Clears the shared statistics callback before cancelling every running execution.
        Config.enableStatisticsCallback(null);
        FFmpeg.cancel();
    }

    /**
     * 功能：取消指定线程
     */
    public void cancel(long executionId) {
        // Cancels only the given execution, but still clears the statistics callback shared by all
        // jobs.
        Config.enableStatisticsCallback(null);
        FFmpeg.cancel(executionId);
    }

    /**
     * 功能：生成ttf文件
     * @param resources
     * @param rawId      The raw resource id, e.g. R.raw.my_raw_data.
     * @param outputFile The file to copy the resource to.
     * @throws IOException When the output file cannot be opened, written or closed.
     */
    private void rawResourceToFile(Resources resources, int rawId, File outputFile) throws IOException {
        InputStream in = resources.openRawResource(rawId);
        // Any existing copy is deleted first, so the file is rewritten from the resource.
        if (outputFile.exists()) outputFile.delete();
        FileOutputStream out;
        try {
            out = new FileOutputStream(outputFile);
        } catch (IOException e) {
            in.close();
            throw e;
        }
        try {
            byte[] buff = new byte[1024];
            int read = 0;
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream; a return
            // of 0 also ends the loop.
            while ((read = in.read(buff)) > 0) {
                out.write(buff, 0, read);
            }
        } catch (IOException e) {
            // The error is logged and rethrown, so initRegisterFonts registers no fonts on this
            // run.
            DebugLog.e(TAG, String.format("Saving raw resource failed.%s", e.toString()));
            throw e;
        } finally {
            // Both streams are closed on every path, including the rethrow.
            in.close();
            out.flush();
            out.close();
        }
    }

}
