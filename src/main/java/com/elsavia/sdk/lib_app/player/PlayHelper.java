/*
 * Keeps one shared audio playlist and drives a ParrotExoPlayer through it, tracking the current
 * index, a play mode and whether playback was requested. Callers load or edit the list with
 * addAll, appendAll, delete, move, swap or pin to top, then play it with start, changeAudio or the
 * next and previous calls. These calls pass positions through setCurPlayPosition, which keeps the
 * index inside the list, and then hand the item's URI to the engine. The engine reports back to
 * this object, which forwards each event to the registered PlayListener objects or to the single
 * record listener, depending on the scene mode. On completion in the play scene, the play mode
 * decides whether to replay, advance, wrap or pick a random item.
 */
package com.elsavia.sdk.lib_app.player;

import android.content.Context;
import android.media.MediaPlayer;

import com.elsavia.sdk.lib_app.databases.bean.AudioInfo;
import com.elsavia.sdk.lib_common.utils.collection.ListUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * One process-wide instance comes from getInstance; initPlayer registers it as the engine's
 * listener, so engine callbacks arrive in the overrides at the bottom.
 */
public class PlayHelper implements ITExoPlayerListener {
    private final String TAG = PlayHelper.class.getSimpleName();
    // 播放辅助变量
    private static Context mContext;
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile PlayHelper playHelper;

    /**
     * Registered listeners, kept without duplicates and notified in registration order for mode,
     * list-flag and audio-change events and for forwarded engine events.
     */
    private ArrayList<PlayListener> playListenerList;
    // 播放原始列表
    private ArrayList<AudioInfo> playList;
    // 录制播放监听
    private ITExoPlayerListener mRecordPlayListener;

    // 播放内核
    private ParrotExoPlayer exoMediaPlayer;
    private TjMediaPlayerEx tjMediaPlayer = null;//预合成列表播放

    // 播放模式
    private PlayMode playMode = PlayMode.PLAY_MODE_ORDER;
    // 当前播放位置
    private int curPlayPosition = 0;
    // 当前播放的是否是记位列表 || 有效播放
    private boolean isInList = false;
    //播放类型：1 为 ExoPlayer，2 为预合成播放
    private int playType = Constant.PlayType.EXO_PLAYER;

    // 播放控制变量
    private boolean isPlaying = false;

    public boolean isInList() {
        return isInList;
    }

    public void setInList(boolean inList) {
        this.isInList = inList;
        // Listeners are notified on every call, even when the flag keeps its old value; a false
        // value also turns off auto-advance in onCompletion.
        if (!ListUtils.isEmpty(playListenerList)) {
            for (PlayListener playListener : playListenerList) {
                playListener.onWhetheListChanged(inList);
            }
        }

    }

    public void setPlayMode(  PlayMode playMode ) {
        this.playMode = playMode;
    }

    public  PlayMode getPlayMode() {
        return playMode;
    }

    //获取播放列表
    public ArrayList<AudioInfo> getPlayList() {
        return playList;
    }

    private PlayHelper() {
        // initPlayer runs before the two lists are created and passes the static mContext to the
        // engine, so getInstance stores the context before calling this constructor.
        initPlayer();
        playListenerList = new ArrayList<>();
        playList = new ArrayList<>();

    }

    /**
     * 初始化播放器controlHelper
     */
    public void initPlayer() {
        DebugLog.i(TAG, "initPlayer: execute -------------------, exoMediaPlayer: " + exoMediaPlayer);
        // With the default EXO_PLAYER type the engine is fetched, initialised with the stored
        // context and given this object as its listener; the MEDIA_PLAYER branch builds a
        // TjMediaPlayerEx whose callbacks are empty.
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

    public static PlayHelper getInstance( Context context) {
        // Only the first non-null context is kept, and as its application context, so later calls
        // with other contexts don't replace it.
        if (mContext == null && context != null) {
            mContext = context.getApplicationContext();
        }
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each building one.
        if (playHelper == null) {
            synchronized (PlayHelper.class) {
                if (playHelper == null) {
                    playHelper = new PlayHelper();
                }
            }
        }
        return playHelper;
    }

    /**
     * Listener type for play-scene callers: adds mode, list-flag and audio-change events to the
     * engine events it inherits.
     */
    public interface PlayListener extends ITExoPlayerListener {
        void onPlayModeChanged(PlayMode playMode);
        void onWhetheListChanged(boolean inList);
        /**
         * 切换音频源
         *
         * @param position
         */
        void onChangeAudio(int position);
    }

    public void registerPlayListener(  PlayListener playListener) {
        if (playListener == null || playListenerList == null) {
            return;
        }
        // contains compares with equals, so registering the same listener twice keeps a single
        // entry.
        if (!playListenerList.contains(playListener)) {
            playListenerList.add(playListener);
        }
    }

    public void unRegisterPlayListener(  PlayListener playListener) {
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

    public void setRecordPlayListener(  ITExoPlayerListener listener) {
        // Receives engine events in place of the registered listeners while the scene mode is
        // RECORD; setting a new one replaces the old one.
        mRecordPlayListener = listener;
    }

    public void changePlayMode() {
        // Steps to the next constant in declaration order and wraps with modulo: ORDER, CYCLE,
        // SINGLE_CYCLE, RANDOM, then ORDER again; RANDOM has ordinal 3 and (3 + 1) % 4 = 0.
        PlayMode[] modes = PlayMode.values();
        setPlayMode(modes[(playMode.ordinal() + 1) % modes.length]);
        if (!ListUtils.isEmpty(playListenerList)) {
            for (PlayListener playListener : playListenerList) {
                playListener.onPlayModeChanged(playMode);
            }
        }
    }

    /**
     * 暂停音频
     */
    public void pause() {
        // Clearing the flag first means onCompletion ignores a completion event that arrives after
        // the pause.
        isPlaying = false;
        if (exoMediaPlayer != null) {
            exoMediaPlayer.pause();
        }
    }

    public void reset() {
        // Also clears the flag; pause followed by reset is the sequence used before another item
        // is loaded.
        isPlaying = false;
        if (exoMediaPlayer != null) {
            exoMediaPlayer.reset();
        }
    }

    public enum PlayAction {
        PLAY, PAUSE, TOGGLE
    }

    /**
     * 播放或者暂停
     *
     * @param playAction
     */
    public void playOrPause(  PlayAction playAction) {
        // Without an engine nothing happens, PLAY included.
        if (exoMediaPlayer == null) {
            return;
        }
        switch (playAction) {
            case PLAY:
                start();
                break;
            case PAUSE:
                pause();
                break;
            case TOGGLE:
                // TOGGLE decides from the engine's own playing state, not from the isPlaying
                // field.
                if (exoMediaPlayer.isPlaying()) {
                    pause();
                } else {
                    start();
                }
                break;
        }
    }

    /**
     * 继续播放
     */
    public void start() {
        // Nothing starts when there is no item at the current index, for example on an empty list
        // or at index -1 after deleteAll, or when the item's URI is empty.
        AudioInfo audioInfo = getCurPlaySource();
        if (audioInfo == null || StringUtil.isEmpty(audioInfo.getPlayUri())) {
            return;
        }
        // The flag is set before the branch so that changeAudio, if it is used below, starts the
        // item instead of leaving it paused.
        isPlaying = true;
        if (exoMediaPlayer != null) {
            // If the engine already holds a URI it just resumes; otherwise the current item is
            // loaded through changeAudio.
            if (exoMediaPlayer.getPlayUri() != null) {
                exoMediaPlayer.startPlay();
            } else {
                changeAudio(getCurPlayPosition());
            }
        }
    }

    public void prepare(String url) {
        // Loads and prepares a URL outside the playlist without touching the index or the flag;
        // call startAfterPrepare afterwards to play it.
        if (exoMediaPlayer != null) {
            exoMediaPlayer.setDataSource(url);
            exoMediaPlayer.prepare();
        }
    }

    public void startAfterPrepare() {
        // Setting the flag lets the end of this audio reach the listeners and the mode handling in
        // onCompletion.
        if (exoMediaPlayer != null) {
            isPlaying = true;
            exoMediaPlayer.startPlay();
        }
    }

    public boolean isPlaying() {
        // Reports the engine's state, which can differ from the isPlaying field that records
        // whether playback was requested.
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
     * 音频切换
     */
    public void changeAudio(int nextPosition) {
        // The index is normalised first, so out-of-range values wrap: with size 3, 3 becomes 0 and
        // -1 becomes 2. On an empty list the index stays unchanged and playback is paused and
        // reset instead.
        setCurPlayPosition(nextPosition);
        if (ListUtils.isEmpty(playList)) {
            pause();
            reset();
        } else {
            AudioInfo playSource = playList.get(getCurPlayPosition());
            // An item without a URI keeps the new index but loads nothing and notifies no one.
            if (playSource == null || StringUtil.isEmpty(playSource.getPlayUri())) {
                return;
            }
            if (exoMediaPlayer != null) {
                exoMediaPlayer.setDataSource(playSource.getPlayUri());

                // Listeners learn the new index after the source is set and before playback starts
                // or pauses.
                if (!ListUtils.isEmpty(playListenerList)) {
                    for (PlayListener playListener : playListenerList) {
                        playListener.onChangeAudio(getCurPlayPosition());
                    }
                }


                // The isPlaying field decides whether the new item starts at once or is left
                // paused, so callers set it before calling.
                if (isPlaying) {
                    exoMediaPlayer.startPlay();
                } else {
                    exoMediaPlayer.playOrPause(false);
                }
            }
        }
    }

    /**
     * 播放下一个音频
     */
    public void playNextAudio() {
        // Positions past either end wrap in setCurPlayPosition, so next on the last item plays
        // index 0 and previous on index 0 plays the last item.
        playAudio(getCurPlayPosition() + 1);
    }

    public void playBeforeAudio() {
        playAudio(getCurPlayPosition() - 1);
    }

    private void playAudio(int position) {
        // pause and reset both clear isPlaying, so it is set to true only after them; that makes
        // changeAudio start the new item.
        setCurPlayPosition(position);
        pause();
        reset();
        isPlaying = true;
        changeAudio(getCurPlayPosition());
    }

    /**
     * 获取当前播放源
     *
     */
    public AudioInfo getCurPlaySource() {
        AudioInfo playSource = null;
        int position = getCurPlayPosition();
        // The bounds check returns null instead of throwing when the index is -1 after deleteAll
        // or otherwise outside the list.
        if (!ListUtils.isEmpty(playList) && 0 <= position && position < playList.size()) {
            playSource = playList.get(position);
        }
        return playSource;
    }

    /**
     * 添加或替换所有播放源
     *
     * @param songList
     */
    public void addAll(  ArrayList<AudioInfo> songList) {
        // Empty input leaves the list, the index and playback as they were.
        if (ListUtils.isEmpty(songList)) {
            return;
        }
        // Replaces the whole list and points at its first item; reset clears isPlaying, so nothing
        // plays until start or changeAudio is called.
        curPlayPosition = 0;
        reset();
        playList.clear();
        playList.addAll(songList);
    }

    /**
     * 追加播放源
     *
     * @param songList
     */
    public void appendAll(  ArrayList<AudioInfo> songList) {
        if (ListUtils.isEmpty(songList)) {
            return;
        }
        // Appends after the existing items, so the current index and item stay the same.
        playList.addAll(songList);
    }

    /**
     * 清空当前所有音频
     */
    public void deleteAll() {
        pause();
        reset();
        if (!ListUtils.isEmpty(playList)) {
            playList.clear();
        }
        // Assigned directly because setCurPlayPosition ignores calls on an empty list; -1 makes
        // getCurPlaySource return null until addAll or a later position change sets a valid index.
        curPlayPosition = -1;
        setInList(false);
    }

    /**
     * 删除指定位置的播放
     *
     * @param position
     */
    public void delete(int position) {
        if (ListUtils.isEmpty(playList)) {
            return;
        }
        int size = playList.size();
        // Positions outside the list are ignored.
        if (!(position >= 0 && position < size)) {
            return;
        }
        int curPlayPosition = getCurPlayPosition();
        // Removing an item after the current one leaves the index valid and unchanged.
        if (curPlayPosition < position) {
            playList.remove(position);
        } else if (curPlayPosition == position) {
            // pause and reset clear isPlaying, so its value is saved and restored; changeAudio
            // then resumes the next item only if the removed one was playing.
            boolean temp = isPlaying;
            pause();
            reset();
            playList.remove(position);
            isPlaying = temp;
            // size is the count before removal. The index now names the following item, or it
            // wraps: with size 3, current 2 and delete 2, two items remain and changeAudio(2)
            // wraps to 0. Removing the only item skips this call and leaves the engine reset.
            if (size > 1) {
                changeAudio(getCurPlayPosition());
            }
        } else {
            // Removing an item before the current one shifts that item down, so the index drops by
            // one to keep it current: with current 2, delete 0 gives current 1.
            playList.remove(position);
            setCurPlayPosition(getCurPlayPosition() - 1);
        }
    }

    // 改变列表播放顺序
    public void changePlayOrder(int position, int nextPosition) {
        // Delegates to movePlayOrder, a drag-style move rather than a swap.
        movePlayOrder(position, nextPosition);
    }

    /**
     * 音频定位
     */
    public synchronized void seekTo(long seekPositionMs) {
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

    /**
     * Returns 0 when the engine for the current playType is null.
     */
    public synchronized long getDuration() {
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
     * 设置音频当前播放的位置
     *
     * @param position 音频播放位置
     */
    public void setCurPlayPosition(int position) {
        // On an empty list the index stays unchanged.
        if (ListUtils.isEmpty(playList)) {
            return;
        }
        int size = playList.size();
        // Out-of-range values are not taken modulo the size; they land on the first or last item.
        // With size 4, both 4 and 7 become 0, and both -1 and -5 become 3.
        if (position >= 0 && position < size) {
            curPlayPosition = position;
        } else if (position >= size) {
            curPlayPosition = 0;
        } else if (position < 0) {
            curPlayPosition = ListUtils.isEmpty(playList) ? 0 : size - 1;
        }
    }

    /**
     * 获取当前音频播放位置
     *
     * @return 当前音频播放位置
     */
    public int getCurPlayPosition() {
        return curPlayPosition;
    }

    /**
     * 释放播放器
     */
    public void destroy() {
        DebugLog.i(TAG, "destroy: execute -------------------");
        // Listeners and list are cleared and both engines are released and nulled. getInstance
        // keeps returning this instance, so initPlayer has to run again before the engine calls do
        // anything.
        if (!ListUtils.isEmpty(playListenerList)) {
            playListenerList.clear();
        }
        if (!ListUtils.isEmpty(playList)) {
            playList.clear();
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

    /**
     * 交换改变tab时，播放顺序位置
     *
     * @param fromPostion 拖动对象
     * @param toPosition  目标位置对象
     */
    public void swapPlayOrder(int fromPostion, int toPosition) {
        // Negative or equal positions and an empty list are ignored; both positions must also be
        // below the size.
        if (ListUtils.isEmpty(playList) || fromPostion < 0 || toPosition < 0 || toPosition == fromPostion) {
            return;
        }
        int size = playList.size();
        if (!(size > fromPostion && toPosition < size)) {
            return;
        }
        int curPlayPosition = getCurPlayPosition();
        Collections.swap(playList, fromPostion, toPosition);
        // The current index follows the item that was playing: with current 1, swap(1, 3) gives
        // current 3; with current 3, the same swap gives current 1.
        if (curPlayPosition == fromPostion) {
            setCurPlayPosition(toPosition);
        } else if (curPlayPosition == toPosition) {
            setCurPlayPosition(fromPostion);
        }
    }


    /**
     * 改变列表中数据顺序 -> 拖动
     *
     * @param from
     * @param to
     */
    public void movePlayOrder(int from, int to) {
        // Upper bounds are not checked here: from must be a valid index and to at most size - 1,
        // or the list calls throw.
        if (ListUtils.isEmpty(playList) || from < 0 || to < 0 || from == to) {
            return;
        }
        // The current item is captured before the move and looked up again afterwards, so it stays
        // current wherever it lands: [A,B,C,D] with C current and move(0,3) gives [B,C,D,A] and
        // index 1.
        AudioInfo playSource = getCurPlaySource();
        AudioInfo dataBean = playList.get(from);
        playList.remove(dataBean);
        playList.add(to, dataBean);
        int index = playList.indexOf(playSource);
        setCurPlayPosition(index);
    }

    public enum SceneMode {
        PLAY, RECORD,
    }

    /**
     * Chooses where engine events go: PLAY sends them to the registered listeners, RECORD to the
     * single record listener.
     */
    private SceneMode mSceneMode = SceneMode.PLAY;

    public void setScenMode(  SceneMode scenMode) {
        this.mSceneMode = scenMode;
    }

    /**
     * 置顶某一个播放资源
     *
     * @param position 播放资源位置
     */
    public void roofPlace(int position) {
        // Positions outside the list are ignored.
        if (ListUtils.isEmpty(playList) || position < 0 || position >= playList.size()) {
            return;
        }
        // The index is adjusted so the same item stays current. Pinning the current item sets the
        // index to 0. Pinning a later item pushes the current one a place later: with current 1,
        // pinning 3 gives current 2. Pinning an earlier item leaves the index unchanged.
        int curPosition = getCurPlayPosition();
        AudioInfo rootAudio = playList.get(position);
        playList.remove(rootAudio);
        playList.add(0, rootAudio);
        if(curPosition==position){
            setCurPlayPosition(0);
        }else if(curPosition<position){		//如果在当前播放之后点击就原顺序排序
            setCurPlayPosition(curPosition+1);
        }
    }

    /**
     * 置顶某一个播放资源
     *
     * @param audioInfo 播放资源位
     */
    public void roofPlace(  AudioInfo audioInfo) {
        if (ListUtils.isEmpty(playList)) {
            return;
        }
        // indexOf gives -1 for an item not in the list, which the position overload rejects.
        roofPlace(playList.indexOf(audioInfo));
    }

    @Override
    public void onPrepared() {
        // In the play scene every registered listener receives the event; otherwise only the
        // record listener does, if one is set.
        if (mSceneMode == SceneMode.PLAY) {
            if (!ListUtils.isEmpty(playListenerList)) {
                for (PlayListener playListener : playListenerList) {
                    playListener.onPrepared();
                }
            }
        } else {
            if (mRecordPlayListener != null) {
                mRecordPlayListener.onPrepared();
            }
        }
    }

    @Override
    public void onProgress(final int duration, final int progress, final int buffer) {
        if (mSceneMode == SceneMode.PLAY) {
            if (!ListUtils.isEmpty(playListenerList)) {
                for (PlayListener playListener : playListenerList) {
                    playListener.onProgress(duration, progress ,buffer);
                }
            }
        } else {
            if (mRecordPlayListener != null) {
                mRecordPlayListener.onProgress(duration,progress, buffer);
            }
        }
    }

    @Override
    public void onWhetherPlay(boolean whetherPlay) {
        if (mSceneMode == SceneMode.PLAY) {
            if (!ListUtils.isEmpty(playListenerList)) {
                for (PlayListener playListener : playListenerList) {
                    playListener.onWhetherPlay(whetherPlay);
                }
            }
        } else {
            if (mRecordPlayListener != null) {
                mRecordPlayListener.onWhetherPlay(whetherPlay);
            }
        }
    }

    @Override
    public void onCompletion() {
        DebugLog.d(TAG, "onCompletion, isPlaying: " + isPlaying);
        // Completion is ignored unless playback was requested here: start, startAfterPrepare and
        // playAudio set the flag, while pause, reset and deleteAll clear it.
        if (!isPlaying) {
            return;
        }
        if (mSceneMode == SceneMode.PLAY) {
            if (!ListUtils.isEmpty(playListenerList)) {
                for (PlayListener playListener : playListenerList) {
                    playListener.onCompletion();
                }
            }
            // Listeners are notified before this check, so they hear of the completion even when
            // the list is empty.
            if (playList == null || playList.size() <= 0) {
                return;
            }
            // Auto-advance runs only when isInList is set. Order mode stops after the last item.
            // Cycle mode relies on setCurPlayPosition wrapping past the end back to 0. Random mode
            // plays any item of the list, the one just played included.
            if (isInList()) {
                // Single cycle restarts the engine on the source already loaded, without going
                // through changeAudio, so listeners receive no onChangeAudio.
                if (playMode == PlayMode.PLAY_MODE_SINGLE_CYCLE) {
                    isPlaying = true;
                    exoMediaPlayer.startPlay();
                } else if (playMode == PlayMode.PLAY_MODE_ORDER) {
                    // Order mode stops on the last item: with size 3 and current 2, 2 + 1 < 3
                    // fails and nothing more plays.
                    int size = playList.size();
                    if (getCurPlayPosition() + 1 < size) {
                        playNextAudio();
                    }
                } else if (playMode == PlayMode.PLAY_MODE_CYCLE) {
                    //最后一个之后就从第一个开始播放
                    playNextAudio();
                } else if (playMode == PlayMode.PLAY_MODE_RANDOM) {
                    // nextInt(size) yields 0 to size - 1, and playAudio loads that index and
                    // starts it.
                    playAudio(new Random().nextInt(playList.size()));
                }
            }
        } else {
            if (mRecordPlayListener != null) {
                mRecordPlayListener.onCompletion();
            }
        }


    }

    @Override
    public void onError(final String error) {
        if (mSceneMode == SceneMode.PLAY) {
            if (!ListUtils.isEmpty(playListenerList)) {
                for (PlayListener playListener : playListenerList) {
                    playListener.onError(error);
                }
            }
        } else {
            if (mRecordPlayListener != null) {
                mRecordPlayListener.onError(error);
            }
        }
    }

}
