/*
 * Wraps MediaPlayer so playback stops at a set millisecond position and reports progress along the
 * way. The constructor makes the player its own completion, error and seek listener, and forwards
 * each of these events to ITjMediaPlayerListener. start and seekToAndPlay set isPlaying and start
 * a Handler loop that re-posts itself every 20 ms, reports the position, and pauses with a
 * completion callback once endTime is reached. The loop ends when isPlaying turns false, and
 * release drops it.
 */
package com.elsavia.sdk.lib_app.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import java.io.FileDescriptor;
import java.io.IOException;

public class TjMediaPlayerEx extends MediaPlayer implements
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {

    private static final String TAG = "TjMediaPlayer";

    private boolean isPlaying;

    private static final int ID_ERROR_START = 1000;
    private static final int ID_ERROR_START_EXTRA = 1001;

    private ITjMediaPlayerListener mListener;
    private int beginTime;
    private int endTime;

    public TjMediaPlayerEx(ITjMediaPlayerListener listener) {
        mListener = listener;
        registerListeners();
    }

    /**
     * reset lets a new source be loaded from any player state, and prepare blocks until the player
     * is ready to start.
     */
    public void setPlaySource(String sourcePath) throws IOException {
        reset();
        setDataSource(sourcePath);
        prepare();
    }

    public void setPlaySource(FileDescriptor fd) throws IOException {
        reset();
        setDataSource(fd);
        prepare();
    }

    private Message message;

    /**
     * 设置播放区间，单位毫秒
     */
    public boolean setPeriod(int beginTime, int endTime) {
        // Both bounds are stored even when the method returns false.
        this.beginTime = beginTime;
        this.endTime = endTime;
        return endTime >= beginTime;
    }

    public synchronized void seekToAndPlay(int position)
            throws IllegalStateException {
        // start already sets isPlaying and posts the handler tick, so the next lines repeat that
        // work. An IllegalStateException goes to the listener as codes 1000/1001 instead of being
        // thrown.
        try {
            start();
            seekTo(position);
            isPlaying = true;
            startHandler();
        } catch (IllegalStateException e) {
            mListener.onError(this, ID_ERROR_START, ID_ERROR_START_EXTRA);
        }
    }

    @Override
    public void start() throws IllegalStateException {
        super.start();
        isPlaying = true;
        startHandler();
    }

    @Override
    public void pause() throws IllegalStateException {
        if (isPlaying()) {
            super.pause();
            isPlaying = false;
        }
    }

    @Override
    public void release() {
        super.release();
        isPlaying = false;
        // Removing queued ticks keeps the loop from reading the position of a released player.
        if (null != updateTime) {
            updateTime.removeMessages(MSG_UPDATE_DURATION);
            updateTime = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        isPlaying = false;
        if (null != mListener) {
            mListener.onCompletion(mp);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        isPlaying = false;
        if (null != mListener) {
            // When false is returned, MediaPlayer also invokes onCompletion.
            return mListener.onError(mp, what, extra);
        }

        return false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (null != mListener) {
            mListener.onSeekComplete(mp);
        }
    }

    private void registerListeners() {
        setOnCompletionListener(this);
        setOnErrorListener(this);
        setOnSeekCompleteListener(this);
    }

    private static final int MSG_UPDATE_DURATION = 0;

    private MyHandler updateTime;

    /**
     * The default Handler binds to the calling thread's Looper. Clearing pending ticks before
     * posting keeps a single tick queued, so repeated start calls don't stack loops.
     */
    private void startHandler() {
        if (null == updateTime) {
            updateTime = new MyHandler();
            Message m = updateTime.obtainMessage();
            m.what = MSG_UPDATE_DURATION;
            updateTime.sendMessage(m);
        } else {
            updateTime.removeMessages(MSG_UPDATE_DURATION);
            Message m = updateTime.obtainMessage();
            m.what = MSG_UPDATE_DURATION;
            updateTime.sendMessage(m);
        }
    }

    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            updateDuration();
        }
    }

    private void updateDuration() {
        if (null == updateTime) {
            return;
        }

        if (!isPlaying) {
            updateTime.removeMessages(MSG_UPDATE_DURATION);
            return;
        }

        // The tick is rescheduled before the position is read, giving about 50 updates per second.
        Message m = updateTime.obtainMessage();
        m.what = MSG_UPDATE_DURATION;
        updateTime.sendMessageDelayed(m, 20);

        int currentPosition = getCurrentPosition();
        if (null != mListener && isPlaying) {
            mListener.onCurrentPosition(currentPosition);
        }

        // With endTime 5000, a position of 5012 pauses playback. The next tick then sees isPlaying
        // false and stops. If endTime is left at 0, the first tick pauses at once.
        if (currentPosition >= endTime) {
            pause();
            if (null != mListener) {
                mListener.onCompletion(this);
            }
        }
    }

}
