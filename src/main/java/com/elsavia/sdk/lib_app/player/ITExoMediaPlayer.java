/*
 * Wraps one SimpleExoPlayer that plays a single URI through a cache-backed data source, and
 * reports state, progress, errors and raw PCM bytes to listeners. The constructor builds the
 * player and data source factory, registers this object for player events and PCM data, and
 * creates a main-looper Handler. Callers set a source with setDataSource, then call prepare,
 * startPlay or playOrPause, which prepare the player when it is idle or ended. While the state is
 * READY, run() reports progress and reposts itself every 20 ms during playback, pausing at endTime
 * in block mode. Every instance shares one static SimpleCache, so release() must be called to drop
 * its use count.
 */
package com.elsavia.sdk.lib_app.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;

import java.io.File;

public class ITExoMediaPlayer implements Player.EventListener, Runnable, Player.IDataListener {


    /**
     * Listener for the media specific events.
     */
    private ITExoPlayerListener mediaPlayListener;

    //添加块播放
    private boolean isBlockPlay;
    private long startTime;
    /**
     * Content position in ms at which run() pauses playback when isBlockPlay is set; it defaults
     * to 0, so enabling block play without setBlock pauses on the first progress tick.
     */
    private long endTime;

    //pcm 数据的回调
    private PcmDataListener pcmDataListener;


    /**
     * Read on each run() tick, so a change takes effect within about 20 ms while playing.
     */
    public void setBlockPlay(boolean isBlockPlay) {
        this.isBlockPlay = isBlockPlay;
    }


    /**
     * end is compared with getContentPosition() in run(), so both values are content positions in
     * milliseconds.
     */
    public void setBlock(long start, long end) {
        this.startTime = start;
        this.endTime = end;
    }


    /**
     * Step in ms used by rewind(); zero or a negative value turns rewind off.
     */
    private long rewindMs = 5000;

    /**
     * Step in ms used by fastForward(); zero or a negative value turns fast forward off.
     */
    private long fastForwardMs = 5000;

    /**
     * Subdirectory of the download directory that holds the shared SimpleCache files.
     */
    private static final String DOWNLOAD_CONTENT_DIRECTORY = "downloads";


    /**
     * Null until a source is set, and null again after reset() or a failed parse in
     * setDataSource(String).
     */
    public Uri getPlayUri() {
        return uri;
    }


    public void setRewindMs(long rewindMs) {
        this.rewindMs = rewindMs;
    }

    public void setFastForwardMs(long fastForwardMs) {
        this.fastForwardMs = fastForwardMs;
    }


    /**
     * Sets the specified listener for media specific events.
     *
     * @param mediaPlayListener player event listener for media specific
     */
    public void setMediaPlayListener(ITExoPlayerListener mediaPlayListener) {
        // May be null; every callback site checks before calling it.
        this.mediaPlayListener = mediaPlayListener;
    }


    /**
     * Runs run() on the main thread for progress ticks; release() sets it to null.
     */
    private Handler mHandler;

    private Context context;

    private SimpleExoPlayer simpleExoPlayer;

    private DataSource.Factory dataSourceFactory;


    private DefaultTrackSelector trackSelector;

    private DefaultTrackSelector.Parameters trackSelectorParameters;

    /**
     * Builds the player with extension renderers off, adaptive track selection with default
     * parameters and no DRM session manager; the main-looper Handler means progress callbacks
     * arrive on the main thread.
     */
    public ITExoMediaPlayer(Context context) {
        this.context = context;

        DefaultRenderersFactory renderersFactory =
                new DefaultRenderersFactory(context, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();

        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder().build();
        trackSelector.setParameters(trackSelectorParameters);

        DefaultDrmSessionManager<FrameworkMediaCrypto> drmSessionManager = null;
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(
                context,
                renderersFactory,
                trackSelector,
                drmSessionManager);

        // Needs context to be set first, since the cache directory and the default data source
        // both come from it.
        dataSourceFactory = buildDataSourceFactory();

        // Event registration drives onPlayerStateChanged and with it the progress loop; the data
        // listener routes decoded PCM bytes to onPcmByteArrayData.
        simpleExoPlayer.addListener(this);
        simpleExoPlayer.setiDataListener(this);
        mHandler = new Handler(Looper.getMainLooper());

    }


    /**
     * 设置播放的源
     *
     * @param path
     */
    public void setDataSource(String path) {

        // An empty path returns before reset(), so the current source and playback stay untouched.
        if (StringUtil.isEmpty(path)) {
            return;
        }

        // Stops the player, which goes to IDLE, and clears uri, so the next start prepares the new
        // source.
        reset();
        try {
            // On any parse failure uri stays null, so prepare, startPlay and playOrPause all
            // return early.
            uri = Uri.parse(path);
        } catch (Exception e) {
            DebugLog.e("I", "");
            uri = null;
        }

    }

    /**
     * Loads the source without starting playback and does nothing with no uri or while playing:
     * IDLE prepares a new ExtractorMediaSource, BUFFERING or READY only clears playWhenReady, and
     * ENDED resets and prepares again from the start.
     */
    public void prepare() {
        if (uri == null || isPlaying()) {
            return;
        }

        if (null != simpleExoPlayer) {
            int playstate = simpleExoPlayer.getPlaybackState();
            if (playstate == Player.STATE_IDLE) {
                simpleExoPlayer.prepare(new ExtractorMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri));
                simpleExoPlayer.setPlayWhenReady(false);
            } else if (playstate == Player.STATE_BUFFERING || playstate == Player.STATE_READY) {
                simpleExoPlayer.setPlayWhenReady(false);
            } else {
                // stop(true) resets the ended player so the following prepare starts from position
                // 0.
                simpleExoPlayer.stop(true);
                simpleExoPlayer.prepare(
                        new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(
                                uri));
                simpleExoPlayer.setPlayWhenReady(false);
            }
        }
    }

    private Uri uri;

    /**
     * Unlike the String overload this does not reset the player, and null is ignored; in BUFFERING
     * or READY state the play methods only toggle playWhenReady, so the new uri loads only after
     * the player is IDLE or ENDED.
     */
    public void setDataSource(Uri uri) {
        if (uri != null) {
            this.uri = uri;
        }
    }


    /**
     * Uses the same state branches as startPlay with playWhenReady set to state, but has no
     * isPlaying guard, so it can pause as well as start.
     */
    public void playOrPause(boolean state) {
        if (uri == null) {
            return;
        }
        if (null != simpleExoPlayer) {
            int playstate = simpleExoPlayer.getPlaybackState();
            if (playstate == Player.STATE_IDLE) {
                simpleExoPlayer.prepare(new ExtractorMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri));
                simpleExoPlayer.setPlayWhenReady(state);
            } else if (playstate == Player.STATE_BUFFERING || playstate == Player.STATE_READY) {
                simpleExoPlayer.setPlayWhenReady(state);
            } else {
                simpleExoPlayer.stop(true);
                simpleExoPlayer.prepare(
                        new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(
                                uri));

                simpleExoPlayer.setPlayWhenReady(state);

            }
        }
    }


    /**
     * 开始或者播放
     */
    public void startPlay() {

        // Returns early if already playing so a repeated call does not re-prepare; an ENDED player
        // is re-prepared from the start.
        if (uri == null || isPlaying()) {
            return;
        }

        if (null != simpleExoPlayer) {

            int playstate = simpleExoPlayer.getPlaybackState();
            if (playstate == Player.STATE_IDLE) {
                simpleExoPlayer.prepare(new ExtractorMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri));
                simpleExoPlayer.setPlayWhenReady(true);
            } else if (playstate == Player.STATE_BUFFERING || playstate == Player.STATE_READY) {
                simpleExoPlayer.setPlayWhenReady(true);
            } else {
                simpleExoPlayer.stop(true);
                simpleExoPlayer.prepare(
                        new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(
                                uri));
                simpleExoPlayer.setPlayWhenReady(true);
            }
        }
    }


    /**
     * 暂停播放
     */

    public void pause() {
        // Only acts while isPlaying(), so a call while idle, ended or already paused does nothing.
        if (isPlaying()) {
            simpleExoPlayer.setPlayWhenReady(false);
        }
    }

    /**
     * Called when the player changes state.
     *
     * @param playWhenReady Whether playback will proceed when ready.
     * @param playbackState One of the {@code STATE} constants.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // ExoPlayer also calls this when playWhenReady changes, so onPrepared and onWhetherPlay
        // fire on every play or pause in READY state, not only once after loading.
        if (mediaPlayListener != null) {
            if (playbackState == Player.STATE_ENDED) {
                mediaPlayListener.onWhetherPlay(false);
                mediaPlayListener.onCompletion();
            } else if (playbackState == Player.STATE_READY) {
                mediaPlayListener.onPrepared();
                mediaPlayListener.onWhetherPlay(playWhenReady);
            }
        }

        // READY starts the progress loop at once; any other state cancels pending ticks, so no
        // progress is reported while buffering, idle or ended.
        if (playbackState == Player.STATE_READY) {
            run();
        } else {
            mHandler.removeCallbacks(this);
        }
    }

    /**
     * Called when all pending seek requests have been processed by the player.
     */
    @Override
    public void onSeekProcessed() {

    }

    /**
     * Called when an error occurs. The playback state will transition to {@link
     * Player#STATE_IDLE} immediately after this method returns. The player instance can still be
     * used, and {@link Player#release()} must still be called on the player should it no longer be
     * required.
     *
     * @param error The error.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {


        if (error.type == ExoPlaybackException.TYPE_SOURCE) {

        }


        // Only the message is forwarded; the player then goes to IDLE, so the next start call
        // prepares the source again.
        if (mediaPlayListener != null) {
            mediaPlayListener.onError(error.getMessage());
        }


    }


    /**
     * While the duration is unknown it is C.TIME_UNSET, a large negative number, so length <
     * currentPosition and the method returns without reposting; ticks resume on the next READY
     * callback or seek.
     */
    @Override
    public void run() {

        if (null != simpleExoPlayer) {
            long length = simpleExoPlayer.getContentDuration();
            long currentPosition = simpleExoPlayer.getContentPosition();

            long bufferedPosition = simpleExoPlayer.getContentBufferedPosition();
            if (length < currentPosition) {
                return;
            }


            if (null != mediaPlayListener) {
                // Despite its name, percent holds the position in ms; the casts to int stay exact
                // up to about 24 days.
                int percent = (int) currentPosition;
                mediaPlayListener.onProgress((int) length, percent, (int) bufferedPosition);
            }


            // Clearing pending ticks before reposting keeps one tick chain alive even when seekTo
            // or a state change also calls run().
            mHandler.removeCallbacks(this);

            // Pausing triggers a READY state change that calls run() again; that call posts
            // nothing because isPlaying() is false, so the loop stops within about one 20 ms tick
            // past endTime.
            if (currentPosition >= endTime && isBlockPlay) {
                //块播放到达结束位置时暂停
                simpleExoPlayer.setPlayWhenReady(false);
            }

            // Only reposts while playing, so a paused player reports progress once and then stops
            // ticking.
            if (isPlaying()) {
                //播放中每 20ms 刷新一次进度
                if (null != mHandler) {
                    mHandler.postDelayed(this, 20);
                }

            }
        }


    }

    /**
     * 是否播放
     *
     * @return
     */
    public boolean isPlaying() {
        // Counts BUFFERING with playWhenReady as playing; returns false when idle, ended or
        // released.
        return simpleExoPlayer != null && simpleExoPlayer.getPlaybackState() != Player.STATE_ENDED
                && simpleExoPlayer.getPlaybackState() != Player.STATE_IDLE
                && simpleExoPlayer.getPlayWhenReady();
    }

    /**
     * Same states as isPlaying with playWhenReady inverted; both return false when idle or ended.
     */
    public boolean isPause() {
        return simpleExoPlayer != null && simpleExoPlayer.getPlaybackState() != Player.STATE_ENDED
                && simpleExoPlayer.getPlaybackState() != Player.STATE_IDLE
                && !simpleExoPlayer.getPlayWhenReady();
    }

    /**
     * 设置播放速度
     *
     * @param speed
     */
    public void setPlaySpeed(float speed) {

        if (null != simpleExoPlayer) {
            // PlaybackParameters(speed) changes speed only and leaves pitch at its default.
            simpleExoPlayer.setPlaybackParameters(new PlaybackParameters(speed));
        }
    }


    /**
     * Seeks back by {@code rewindMs}, not before the start.
     */
    public void rewind() {
        if (rewindMs <= 0) {
            return;
        }
        // Clamped at 0, for example position 3000 with rewindMs 5000 seeks to 0.
        seekTo(Math.max(simpleExoPlayer.getCurrentPosition() - rewindMs, 0));
    }

    public void fastForward() {
        if (fastForwardMs <= 0) {
            return;
        }

        if (null != simpleExoPlayer) {
            // Can pass the end; seekTo clamps it when the duration is known, for example 58000 +
            // 5000 = 63000 becomes 60000 for a 60000 ms item.
            long seekPositionMs = simpleExoPlayer.getCurrentPosition() + fastForwardMs;
            seekTo(seekPositionMs);
        }
    }

    /**
     * Seeks to a position specified in milliseconds in the current window, limited to the
     * content duration when it is known.
     *
     * @param positionMs The seek position in the current window.
     */
    public void seekTo(long positionMs) {

        if (null != simpleExoPlayer) {
            long durationMs = simpleExoPlayer.getContentDuration();
            // C.TIME_UNSET means the duration is not yet known, and then the position is passed
            // through unclamped.
            if (durationMs != C.TIME_UNSET) {
                positionMs = Math.min(positionMs, durationMs);
            }
            simpleExoPlayer.seekTo(positionMs);
            // Pushes the new position to the listener at once and restarts ticking if playing.
            run();
        }
    }


    /**
     * Reads go to the shared cache first and fall through to DefaultDataSourceFactory, which
     * handles local and HTTP URIs through the HTTP factory below.
     */
    private DataSource.Factory buildDataSourceFactory() {
        DefaultDataSourceFactory upstreamFactory =
                new DefaultDataSourceFactory(context, buildHttpDataSourceFactory());
        return buildReadOnlyCacheDataSource(upstreamFactory, getDownloadCache());
    }


    /**
     * Read-only: FileDataSourceFactory reads cached files, and the null sink factory means data
     * fetched upstream is never written to the cache; FLAG_IGNORE_CACHE_ON_ERROR skips the cache
     * after a cache read error.
     */
    private CacheDataSourceFactory buildReadOnlyCacheDataSource(
            DefaultDataSourceFactory upstreamFactory, Cache cache) {
        return new CacheDataSourceFactory(
                cache,
                upstreamFactory,
                new FileDataSourceFactory(),
                null,
                CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
                null);
    }

    public HttpDataSource.Factory buildHttpDataSourceFactory() {
        // The user agent sent on every HTTP request; timeouts and redirect handling stay at the
        // factory defaults.
        return new DefaultHttpDataSourceFactory("MyApplication");
    }

    private File downloadDirectory;

    private Cache downloadCache;

    /**
     * SimpleCache locks its directory to one instance, so all players share this one.
     */
    private static Cache sharedDownloadCache;

    /**
     * Number of live players holding sharedDownloadCache; release() frees the cache when this
     * reaches 0.
     */
    private static int sharedDownloadCacheUsers;

    /**
     * Created lazily and shared by all live players. NoOpCacheEvictor never deletes anything, so
     * the cache grows without limit.
     */
    private synchronized Cache getDownloadCache() {
        // The per-instance field ensures each player increments the shared count only once,
        // however often this is called.
        if (downloadCache == null) {
            synchronized (ITExoMediaPlayer.class) {
                if (sharedDownloadCache == null) {
                    File downloadContentDirectory = new File(getDownloadDirectory(), DOWNLOAD_CONTENT_DIRECTORY);
                    sharedDownloadCache = new SimpleCache(downloadContentDirectory, new NoOpCacheEvictor());
                }
                sharedDownloadCacheUsers++;
                downloadCache = sharedDownloadCache;
            }
        }
        return downloadCache;
    }

    private File getDownloadDirectory() {
        // Prefers the app-specific external files directory and falls back to internal storage
        // when that is unavailable; stays null once context is null.
        if (downloadDirectory == null && context != null) {
            downloadDirectory = context.getExternalFilesDir(null);
            if (downloadDirectory == null) {
                downloadDirectory = context.getFilesDir();
            }
        }
        return downloadDirectory;
    }

    public void reset() {
        if (null != simpleExoPlayer) {
            // stop(false) moves the player to IDLE, so the next play call prepares the source
            // again; uri is cleared only while the player exists.
            simpleExoPlayer.stop(false);
            uri = null;
        }

    }

    public long getDuration() {
        // Returns 0 while idle or released; otherwise the content duration, which may be
        // C.TIME_UNSET if not yet known.
        if (simpleExoPlayer != null && simpleExoPlayer.getPlaybackState() != Player.STATE_IDLE) {

            return simpleExoPlayer.getContentDuration();
        }
        return 0;
    }


    public long getContentPosition() {
        // In ms; returns 0 after release().
        if (simpleExoPlayer != null) {

            return simpleExoPlayer.getContentPosition();
        }
        return 0;
    }

    /**
     * Ticks are cancelled first so run() cannot fire on a released player; the instance cannot be
     * used afterwards, and a new one must be constructed.
     */
    public void release() {

        if (null != mHandler) {
            mHandler.removeCallbacks(this);
            mHandler = null;

        }
        context = null;
        setMediaPlayListener(null);
        setPcmDataListener(null);

        if (simpleExoPlayer != null) {
            simpleExoPlayer.removeListener(this);

            simpleExoPlayer.stop(true);
            simpleExoPlayer.release();
            simpleExoPlayer.setiDataListener(null);
            simpleExoPlayer = null;
            trackSelector = null;
        }


        try {
            if (null != downloadCache) {
                downloadCache = null;
                synchronized (ITExoMediaPlayer.class) {
                    // Decrements first, so with two players the first release drops the count to 1
                    // and only the second one releases the cache.
                    if (--sharedDownloadCacheUsers == 0 && sharedDownloadCache != null) {
                        // The last player frees the cache and its directory for another SimpleCache.
                        Cache cache = sharedDownloadCache;
                        sharedDownloadCache = null;
                        // sharedDownloadCache is already null here, so even if release throws
                        // CacheException a later player creates a new SimpleCache.
                        cache.release();
                    }
                }
            }
        } catch (Cache.CacheException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPcmByteArrayData(byte[] data) {

        if (null != pcmDataListener) {
            pcmDataListener.onPcmByteArrayData(data);
        }

    }

    public void setPcmDataListener(PcmDataListener pcmDataListener) {
        this.pcmDataListener = pcmDataListener;
    }

    /**
     * Receiver for decoded PCM bytes, set with setPcmDataListener and cleared by release().
     */
    public interface PcmDataListener {

        void onPcmByteArrayData(byte[] pcmData);
    }


}
