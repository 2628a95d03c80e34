/*
 * Plays one media item at a time through a single app-wide ExoPlayer and reports its state and
 * progress to one listener. The caller first calls init, then gives a source with setDataSource,
 * and then calls prepare, startPlay or playOrPause. Each of these reads the current playback
 * state, builds an extractor media source from the stored Uri when the player is idle or ended,
 * and then sets playWhenReady. The player reports state changes back through onPlayerStateChanged,
 * which notifies the listener and starts or stops a progress loop on the main thread. release
 * tears everything down, after which most methods do nothing because they check for a null player.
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
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;

public class ParrotExoPlayer implements Player.EventListener, Runnable {

    private static final String TAG = ParrotExoPlayer.class.getSimpleName();

    private SimpleExoPlayer simpleExoPlayer;

    private Handler mHandler;
    /**
     * The only receiver of prepared, play state, completion, progress and error events; null means
     * events are dropped.
     */
    private ITExoPlayerListener mediaPlayListener;

    public Uri getPlayUri() {
        return uri;
    }

    private Uri uri;
    /**
     * Delay in milliseconds between progress ticks, so about 50 onProgress calls per second while
     * playing.
     */
    private static final int PROGRESS_UPDATE_INTERVAL = 20;
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private DataSource.Factory dataSourceFactory;

    public void setMediaPlayListener(ITExoPlayerListener mediaPlayListener) {
        this.mediaPlayListener = mediaPlayListener;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE only when getInstance first loads this class, and
     * class initialisation makes that creation thread-safe.
     */
    private static final class ParrotExoPlayerHolder {
        private static final ParrotExoPlayer INSTANCE = new ParrotExoPlayer();
    }

    public static ParrotExoPlayer getInstance() {
        return ParrotExoPlayerHolder.INSTANCE;
    }

    /**
     * Must run before any playback call, because dataSourceFactory and mHandler are only set here.
     */
    public void init(Context context) {
        // EXTENSION_RENDERER_MODE_OFF limits decoding to the built-in renderers.
        DefaultRenderersFactory rendererFactory = new DefaultRenderersFactory(context, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);
        TrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(trackSelectionFactory);

        trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder().build();
        trackSelector.setParameters(trackSelectorParameters);

        // No DRM session manager, so only unprotected media can be played.
        DefaultDrmSessionManager<FrameworkMediaCrypto> drmSessionManager = null;
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(context, rendererFactory, trackSelector, drmSessionManager);
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // Produces DataSource instances through which media data is loaded.
        dataSourceFactory =
                new DefaultDataSourceFactory(
                        context, Util.getUserAgent(context, "com.elsavia.smartrecorder"), bandwidthMeter);
        simpleExoPlayer.addListener(this);
        // The progress loop in run is posted to this main-thread handler, so listener callbacks
        // from it arrive on the main thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Loads the source but leaves it paused, so a later startPlay can begin without waiting to
     * load. It returns at once when no Uri is set or playback is already running.
     */
    public void prepare() {
        if (uri == null || isPlaying()) {
            return;
        }
        if (simpleExoPlayer != null) {
            int state = simpleExoPlayer.getPlaybackState();
            switch (state) {
                case Player.STATE_IDLE:
                    simpleExoPlayer.prepare(new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri));
                    simpleExoPlayer.setPlayWhenReady(false);
                    break;
                case Player.STATE_READY:
                case Player.STATE_BUFFERING:
                    simpleExoPlayer.setPlayWhenReady(false);
                    break;
                case Player.STATE_ENDED:
                default:
                    // Here ENDED (or an unknown state) goes through stop(true), which clears the
                    // old source and position, and then prepares again from the start.
                    simpleExoPlayer.stop(true);
                    simpleExoPlayer.prepare(new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri));
                    simpleExoPlayer.setPlayWhenReady(false);
                    break;
            }
        }
    }

    /**
     * An empty path changes nothing. Otherwise the current playback is stopped and the old Uri is
     * cleared before the new one is parsed, so a parse failure leaves uri null rather than stale.
     */
    public void setDataSource(String path) {
        if (StringUtil.isEmpty(path)) return;
        reset();
        try {
            uri = Uri.parse(path);
        } catch (Exception e) {
            DebugLog.e(TAG, "");
            uri = null;
        }
    }

    /**
     * Unlike the String overload, this neither stops current playback nor clears the Uri, and a
     * null argument is ignored.
     */
    public void setDataSource(Uri uri) {
        if (uri != null)
            this.uri = uri;
    }

    /**
     * Same state handling as startPlay, but the caller picks the final playWhenReady. It also
     * works while already playing, so false pauses and true resumes.
     */
    public void playOrPause(boolean playIfReady) {
        if (uri == null) {
            return;
        }
        if (simpleExoPlayer != null) {
            int state = simpleExoPlayer.getPlaybackState();
            switch (state) {
                case Player.STATE_IDLE:
                    simpleExoPlayer.prepare(new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri));
                    simpleExoPlayer.setPlayWhenReady(playIfReady);
                    break;
                case Player.STATE_READY:
                case Player.STATE_BUFFERING:
                    simpleExoPlayer.setPlayWhenReady(playIfReady);
                    break;
                case Player.STATE_ENDED:
                default:
                    simpleExoPlayer.stop(true);
                    simpleExoPlayer.prepare(new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri));
                    simpleExoPlayer.setPlayWhenReady(playIfReady);
                    break;
            }
        }
    }

    /**
     * Begins playback from whatever state the player is in. An ended track restarts from zero, and
     * an idle player is loaded first.
     */
    public void startPlay() {
        if (uri == null || isPlaying()) {
            return;
        }
        if (simpleExoPlayer != null) {
            int state = simpleExoPlayer.getPlaybackState();
            switch (state) {
                case Player.STATE_IDLE:
                    simpleExoPlayer.prepare(new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri));
                    simpleExoPlayer.setPlayWhenReady(true);
                    break;
                case Player.STATE_READY:
                case Player.STATE_BUFFERING:
                    simpleExoPlayer.setPlayWhenReady(true);
                    break;
                case Player.STATE_ENDED:
                default:
                    simpleExoPlayer.stop(true);
                    simpleExoPlayer.prepare(new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri));
                    simpleExoPlayer.setPlayWhenReady(true);
                    break;
            }
        }
    }


    public void pause() {
        if (isPlaying()) {
            simpleExoPlayer.setPlayWhenReady(false);
        }
    }

    /**
     * The speed applies in both branches. When not playing, it also forces playWhenReady false, so
     * a paused player stays paused.
     */
    public void setSpeed(float speed) {
        if (simpleExoPlayer != null) {
            if (isPlaying()) {
                simpleExoPlayer.setPlaybackParameters(new PlaybackParameters(speed));
            } else {
                simpleExoPlayer.setPlaybackParameters(new PlaybackParameters(speed));
                simpleExoPlayer.setPlayWhenReady(false);
            }
        }
    }

    /**
     * One progress tick. It reports duration, position and buffered position, then reposts itself
     * only while isPlaying holds, so the loop stops on its own when playback pauses or ends.
     */
    @Override
    public void run() {
        if (simpleExoPlayer != null) {
            long duration = simpleExoPlayer.getContentDuration();
            long position = simpleExoPlayer.getContentPosition();
            long bufferedPosition = simpleExoPlayer.getContentBufferedPosition();
            // An unknown duration is C.TIME_UNSET, a large negative value, so it is below any
            // position; nothing is reported and the loop is not reposted.
            if (duration < position) {
                return;
            }
            if (mediaPlayListener != null)
                mediaPlayListener.onProgress((int) duration, (int) position, (int) bufferedPosition);
            // Removing the pending tick first keeps a single loop alive even when run is also
            // called directly from seekTo or a state change.
            mHandler.removeCallbacks(this);
            boolean playWhenReady = isPlaying();
            if (playWhenReady && mHandler != null) {
                mHandler.postDelayed(this, PROGRESS_UPDATE_INTERVAL);
            }
        }
    }

    /**
     * True only in BUFFERING or READY with playWhenReady set. For example, READY with
     * playWhenReady false counts as paused, and ENDED counts as neither.
     */
    public boolean isPlaying() {
        return simpleExoPlayer != null &&
                simpleExoPlayer.getPlaybackState() != Player.STATE_ENDED &&
                simpleExoPlayer.getPlaybackState() != Player.STATE_IDLE && simpleExoPlayer.getPlayWhenReady();
    }

    public boolean isPause() {
        return simpleExoPlayer != null &&
                simpleExoPlayer.getPlaybackState() != Player.STATE_ENDED &&
                simpleExoPlayer.getPlaybackState() != Player.STATE_IDLE && !simpleExoPlayer.getPlayWhenReady();
    }

    /**
     * Clamps the target to the known duration: a seek to 90000 ms on a 60000 ms track goes to
     * 60000. It then calls run so the listener gets progress at once.
     */
    public void seekTo(long positionMs) {
        if (simpleExoPlayer != null) {
            long durationMs = simpleExoPlayer.getContentDuration();
            if (durationMs != C.TIME_UNSET) {
                positionMs = Math.min(positionMs, durationMs);
            }
            simpleExoPlayer.seekTo(positionMs);
            run();
        }
    }


    /**
     * stop(false) keeps the player's position but drops the Uri, so play calls return early until
     * a new source is set.
     */
    public void reset() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.stop(false);
            uri = null;
        }
    }

    /**
     * Returns 0 while idle. Once loaded it can still return C.TIME_UNSET until the duration is
     * known.
     */
    public long getDuration() {
        if (simpleExoPlayer != null) {
            if (simpleExoPlayer.getPlaybackState() != Player.STATE_IDLE)
                return simpleExoPlayer.getContentDuration();
        }
        return 0L;
    }

    public long getCurrentPosition() {
        if (simpleExoPlayer != null)
            return simpleExoPlayer.getContentPosition();
        else
            return 0L;
    }

    /**
     * The handler and listener are cleared first so no queued tick or callback reaches a released
     * player.
     */
    public void release() {
        if (mHandler != null) {
            mHandler.removeCallbacks(this);
            mHandler = null;
        }
        setMediaPlayListener(null);
        if (simpleExoPlayer != null) {
            simpleExoPlayer.removeListener(this);
            simpleExoPlayer.stop(true);
            simpleExoPlayer.release();
            simpleExoPlayer = null;
            trackSelector = null;
        }
    }

    /**
     * ExoPlayer calls this when either the state or playWhenReady changes, so onPrepared fires on
     * every READY report, including ones caused only by a play or pause toggle.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        DebugLog.d(TAG, "onPlayerStateChanged: " + playbackState + ", playWhenReady: " + playWhenReady);
        if (mediaPlayListener != null) {
            // setPlayWhenReady(false) below reports ENDED once more (playWhenReady false): only
            // the first report completes, or a playlist would advance twice.
            if (playbackState == Player.STATE_ENDED && playWhenReady) {
                if (simpleExoPlayer != null)
                    simpleExoPlayer.setPlayWhenReady(false);
                mediaPlayListener.onWhetherPlay(false);
                mediaPlayListener.onCompletion();
            } else if (playbackState == Player.STATE_READY) {
                mediaPlayListener.onPrepared();
                mediaPlayListener.onWhetherPlay(playWhenReady);
            }
        }

        // READY starts or refreshes the progress loop, and any other state cancels a pending tick.
        if (playbackState == Player.STATE_READY) {
            run();
        } else {
            mHandler.removeCallbacks(this);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        if (error.type == ExoPlaybackException.TYPE_SOURCE) {

        }
        // Every player error, whatever its type, is passed on as its message text.
        if (mediaPlayListener != null)
            mediaPlayListener.onError(error.getMessage());
    }

}
