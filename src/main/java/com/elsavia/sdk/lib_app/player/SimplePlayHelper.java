/*
 * Wraps a ParrotExoPlayer that plays one audio path at a time, with no playlist or index. Callers
 * load a path with start or prepare, then control playback with resume, pause, playOrPause, seekTo
 * and setSpeed, and read its duration and position. The engine's callbacks come back to this
 * object, which passes them to every registered PlayListener. Completion is passed on only while
 * the isPlaying field is set.
 */
package com.elsavia.sdk.lib_app.player;

import android.content.Context;
import android.media.MediaPlayer;

import com.elsavia.sdk.lib_common.utils.collection.ListUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.util.ArrayList;

/**
 * One shared instance comes from getInstance; initPlayer registers it as the engine's listener.
 */
public class SimplePlayHelper implements ITExoPlayerListener {
    private final String TAG = SimplePlayHelper.class.getSimpleName();
    // 播放辅助变量
    private static Context mContext;
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile SimplePlayHelper playHelper;

    private ArrayList<PlayListener> playListenerList;

    // 播放内核
    private ParrotExoPlayer exoMediaPlayer;
    private TjMediaPlayerEx tjMediaPlayer = null;//预合成列表播放

    //播放类型：1 为 ExoPlayer，2 为预合成播放
    private int playType = Constant.PlayType.EXO_PLAYER;
    // 播放控制变量
    private boolean isPlaying = false;

    private SimplePlayHelper() {
        // initPlayer runs first and passes the static mContext to the engine, so getInstance
        // stores the context before building the instance.
        initPlayer();
        playListenerList = new ArrayList<>();
    }

    /**
     * 初始化播放器controlHelper
     */
    public void initPlayer() {
        DebugLog.i(TAG, "initPlayer: execute -------------------, exoMediaPlayer: " + exoMediaPlayer);
        // With the default EXO_PLAYER type the engine is fetched, initialised and given this
        // object as its listener; the MEDIA_PLAYER branch builds a TjMediaPlayerEx with empty
        // callbacks.
        switch (playType) {
            case Constant.PlayType.EXO_PLAYER:
                exoMediaPlayer = ParrotExoPlayer.getInstance();
                exoMediaPlayer.init(mContext);
                exoMediaPlayer.setMediaPlayListener(this);
                break;
            case Constant.PlayType.MEDIA_PLAYER:
                //使用字节预合成
                tjMediaPlayer = new TjMediaPlayerEx(new ITjMediaPlayerListener() {
                    @Override
                    public void onCompletion(final MediaPlayer mp) {

                    }

                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        return false;
                    }

                    @Override
                    public void onSeekComplete(MediaPlayer mp) {

                    }

                    @Override
                    public void onCurrentPosition(final int milliseconds) {

                    }
                });

                break;
            default:
                break;
        }

    }

    public static SimplePlayHelper getInstance(Context context) {
        // Only the first non-null context is kept, and as its application context, so later calls
        // don't replace it.
        if (mContext == null && context != null) {
            mContext = context.getApplicationContext();
        }
        if (playHelper == null) {
            synchronized (SimplePlayHelper.class) {
                if (playHelper == null) {
                    playHelper = new SimplePlayHelper();
                }
            }
        }
        return playHelper;
    }

    /**
     * Declares nothing of its own; implementers receive only the inherited engine events.
     */
    public interface PlayListener extends ITExoPlayerListener {
    }

    public void registerPlayListener(PlayListener playListener) {
        DebugLog.i(TAG, "registerPlayListener: " + playListener);
        if (playListener == null || playListenerList == null) {
            return;
        }
        // contains compares with equals, so one listener is never added twice.
        if (!playListenerList.contains(playListener)) {
            playListenerList.add(playListener);
        }
    }

    public void unRegisterPlayListener(PlayListener playListener) {
        DebugLog.i(TAG, "unRegisterPlayListener: " + playListener);
        if (playListener == null) {
            return;
        }
        if (ListUtils.isEmpty(playListenerList)) {
            return;
        }
        if (playListenerList.contains(playListener)) {
            playListenerList.remove(playListener);
        }
    }


    /**
     * 暂停音频
     */
    public void pause() {
        DebugLog.i(TAG, "pause() ");
        // Clearing the flag makes onCompletion ignore a completion that arrives after the pause.
        isPlaying = false;
        if (exoMediaPlayer != null) {
            exoMediaPlayer.pause();
        }
    }

    public void resume() {
        DebugLog.i(TAG, "resume() ");
        // Setting the flag lets the end of playback reach the listeners through onCompletion.
        isPlaying = true;
        if (exoMediaPlayer != null) {
            exoMediaPlayer.startPlay();
        }
    }

    public void reset() {
        DebugLog.i(TAG, "reset() ");
        isPlaying = false;
        if (exoMediaPlayer != null) {
            exoMediaPlayer.reset();
        }
    }

    /**
     * 播放或者暂停
     */
    public void playOrPause() {
        DebugLog.i(TAG, "playOrPause() ");
        if (exoMediaPlayer == null) {
            return;
        }
        // Toggles from the engine's own state, not from the isPlaying field.
        if (exoMediaPlayer.isPlaying()) {
            pause();
        } else {
            resume();
        }
    }

    /**
     * 设置音频源并准备播放
     */
    public void start(String path) {
        DebugLog.i(TAG, "start path: " + path);
        if (exoMediaPlayer != null) {
            // Unlike prepare, this also sets isPlaying, so a later completion is forwarded;
            // startPlay is not called here.
            exoMediaPlayer.setDataSource(path);
            exoMediaPlayer.prepare();
            isPlaying = true;
        }
    }

    public void prepare(String path) {
        DebugLog.i(TAG, "prepare path: " + path);
        // Loads and prepares without setting the flag; follow it with startAfterPrepare to play
        // and to have the completion forwarded.
        if (exoMediaPlayer != null) {
            exoMediaPlayer.setDataSource(path);
            exoMediaPlayer.prepare();
        }
    }

    public void startAfterPrepare() {
        DebugLog.i(TAG, "startAfterPrepare() ");
        if (exoMediaPlayer != null) {
            isPlaying = true;
            exoMediaPlayer.startPlay();
        }
    }

    public void setSpeed(float speed) {
        DebugLog.i(TAG, "setSpeed: " + speed);
        if (exoMediaPlayer != null) {
            exoMediaPlayer.setSpeed(speed);
        }
    }

    public boolean isPlaying() {
        if (exoMediaPlayer != null) {
            return exoMediaPlayer.isPlaying();
        }
        return false;
    }

    public boolean isPause() {
        if (exoMediaPlayer != null) {
            return exoMediaPlayer.isPause();
        }
        return false;
    }

    /**
     * 音频定位
     */
    public synchronized void seekTo(long seekPositionMs) {
        DebugLog.i(TAG, "seekTo: " + seekPositionMs);
        // Dispatch follows playType; the MEDIA_PLAYER engine takes int milliseconds, so the long
        // is narrowed.
        switch (playType) {
            case Constant.PlayType.EXO_PLAYER:
                if (exoMediaPlayer != null) {
                    exoMediaPlayer.seekTo(seekPositionMs);
                }
                break;

            case Constant.PlayType.MEDIA_PLAYER:
                if (tjMediaPlayer != null) {
                    tjMediaPlayer.seekTo((int) seekPositionMs);
                }
                break;
            default:
                break;
        }
    }

    public synchronized long getDuration() {
        // Returns 0 when the engine for the current playType is null.
        switch (playType) {
            case Constant.PlayType.EXO_PLAYER:
                if (exoMediaPlayer != null) {
                    return exoMediaPlayer.getDuration();
                }
                break;

            case Constant.PlayType.MEDIA_PLAYER:
                if (tjMediaPlayer != null) {
                    return tjMediaPlayer.getDuration();
                }
                break;
            default:
                break;
        }
        return 0;
    }

    public long getCurrentPosition() {
        // Reads only the Exo engine, whatever playType is.
        if (exoMediaPlayer != null) {
            return exoMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * 释放播放器
     */
    public void destroy() {
        DebugLog.i(TAG, "destroy: execute -------------------");
        // Afterwards both engine fields are null and most calls do nothing. getInstance still
        // returns this instance, so initPlayer has to run again to get an engine back.
        if (!ListUtils.isEmpty(playListenerList)) {
            playListenerList.clear();
        }

        if (exoMediaPlayer != null) {
            exoMediaPlayer.release();
            exoMediaPlayer = null;
        }

        if (tjMediaPlayer != null) {
            tjMediaPlayer.release();
            tjMediaPlayer = null;
        }

        DebugLog.i(TAG, "destroy: execute ------------------- 1");
    }


    @Override
    public void onPrepared() {
        // Every registered listener receives each forwarded event, in registration order.
        if (!ListUtils.isEmpty(playListenerList)) {
            for (PlayListener playListener : playListenerList) {
                playListener.onPrepared();
            }
        }
    }

    @Override
    public void onProgress(final int duration, final int progress, final int buffer) {
        if (!ListUtils.isEmpty(playListenerList)) {
            for (PlayListener playListener : playListenerList) {
                playListener.onProgress(duration, progress, buffer);
            }
        }
    }

    @Override
    public void onWhetherPlay(boolean whetherPlay) {
        if (!ListUtils.isEmpty(playListenerList)) {
            for (PlayListener playListener : playListenerList) {
                playListener.onWhetherPlay(whetherPlay);
            }
        }
    }

    @Override
    public void onCompletion() {
        DebugLog.d(TAG, "onCompletion, isPlaying: " + isPlaying);
        // The event is dropped unless start, resume or startAfterPrepare set the flag and no later
        // pause or reset cleared it.
        if (!isPlaying) {
            return;
        }
        if (!ListUtils.isEmpty(playListenerList)) {
            for (PlayListener playListener : playListenerList) {
                playListener.onCompletion();
            }
        }
    }

    @Override
    public void onError(final String error) {
        if (!ListUtils.isEmpty(playListenerList)) {
            for (PlayListener playListener : playListenerList) {
                playListener.onError(error);
            }
        }
    }

}
