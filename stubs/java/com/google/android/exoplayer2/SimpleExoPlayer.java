package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.elsavia.stub.Processes;
import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for ExoPlayer 2.9's SimpleExoPlayer (the library is not served). It plays the source
 * through Android's MediaPlayer and keeps the player's state itself: the duration (and the sample
 * rate and channels of the audio) from Debian's ffprobe on the source, the position on the
 * application Looper's clock at the playback speed, and the PCM handed to the IDataListener from
 * Debian's ffmpeg decoding the source. As in ExoPlayer, prepare/stop/setPlayWhenReady report
 * their state change at once, while READY, ENDED and errors arrive later on the Looper.
 */
public class SimpleExoPlayer implements Player {

    private static final int RENDER_INTERVAL_MS = 20;

    private final Context context;
    private final Handler handler;
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private IDataListener iDataListener;

    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private float speed = 1f;

    /** Counts prepare/stop calls, so a load result meant for an older one is dropped. */
    private int generation;
    private MediaPlayer mediaPlayer;
    private long durationMs = C.TIME_UNSET;
    private int sampleRate;
    private int channels;
    private byte[] pcm;

    /** Position at clockBaseMs; while rendering the position runs on from there. */
    private long positionMs;
    private long clockBaseMs;
    /** Position up to which PCM went to the IDataListener. */
    private long pcmSentMs;

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        this.handler = new Handler(looper);
    }

    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void setiDataListener(IDataListener iDataListener) {
        this.iDataListener = iDataListener;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * Opens the source: BUFFERING at once, then READY (or an error and IDLE) on the Looper.
     */
    public void prepare(ExtractorMediaSource mediaSource) {
        final int gen = ++generation;
        closeSource(true);
        positionMs = 0;
        pcmSentMs = 0;
        setPlaybackState(STATE_BUFFERING);
        IOException failure = null;
        long loaded = C.TIME_UNSET;
        try {
            loaded = open(mediaSource.getUri());
        } catch (IOException e) {
            failure = e;
            closeSource(true);
        }
        final IOException error = failure;
        final long loadedDurationMs = loaded;
        handler.post(() -> {
            if (gen != generation) {
                return;
            }
            if (error != null) {
                ExoPlaybackException e = ExoPlaybackException.createForSource(error);
                for (EventListener listener : listeners) {
                    listener.onPlayerError(e);
                }
                setPlaybackState(STATE_IDLE);
                return;
            }
            durationMs = loadedDurationMs;
            syncClock();
            setPlaybackState(positionMs >= durationMs ? STATE_ENDED : STATE_READY);
        });
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        syncClock();
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            updateRendering();
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    }

    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        syncClock();
        speed = playbackParameters.speed;
        updateRendering();
    }

    public void seekTo(long positionMs) {
        syncClock();
        this.positionMs = Math.max(0, durationMs == C.TIME_UNSET ? positionMs : Math.min(positionMs, durationMs));
        pcmSentMs = this.positionMs;
        if (mediaPlayer != null) {
            mediaPlayer.seekTo((int) this.positionMs);
        }
        final int gen = generation;
        handler.post(() -> {
            if (gen != generation) {
                return;
            }
            if (playbackState == STATE_READY || playbackState == STATE_ENDED) {
                syncClock();
                setPlaybackState(this.positionMs >= durationMs ? STATE_ENDED : STATE_READY);
            }
            for (EventListener listener : listeners) {
                listener.onSeekProcessed();
            }
        });
        updateRendering();
    }

    /**
     * Stops playback: IDLE at once. With reset the source and position are dropped; without, the
     * position and the known duration stay.
     */
    public void stop(boolean reset) {
        syncClock();
        generation++;
        handler.removeCallbacks(render);
        closeSource(reset);
        if (reset) {
            positionMs = 0;
            pcmSentMs = 0;
        }
        setPlaybackState(STATE_IDLE);
    }

    public void release() {
        stop(true);
        listeners.clear();
    }

    public long getContentDuration() {
        return durationMs;
    }

    public long getContentPosition() {
        return getCurrentPosition();
    }

    public long getCurrentPosition() {
        if (!isRendering()) {
            return positionMs;
        }
        long now = SystemClock.uptimeMillis();
        return Math.min(durationMs, positionMs + (long) ((now - clockBaseMs) * speed));
    }

    /** The whole source is read at prepare, so all of it is buffered once it is known. */
    public long getContentBufferedPosition() {
        return durationMs == C.TIME_UNSET ? 0 : durationMs;
    }

    // ------------------------------------------------------------------------------------------

    private boolean isRendering() {
        return playbackState == STATE_READY && playWhenReady;
    }

    private void setPlaybackState(int state) {
        if (playbackState != state) {
            playbackState = state;
            updateRendering();
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, state);
            }
        }
    }

    /** Folds the time played since clockBaseMs into positionMs. */
    private void syncClock() {
        long now = SystemClock.uptimeMillis();
        if (isRendering()) {
            positionMs = Math.min(durationMs, positionMs + (long) ((now - clockBaseMs) * speed));
        }
        clockBaseMs = now;
    }

    private void updateRendering() {
        handler.removeCallbacks(render);
        if (mediaPlayer == null) {
            return;
        }
        if (isRendering()) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            mediaPlayer.start();
            handler.post(render);
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /** The renderer's tick: hands on the PCM played so far and ends at the duration. */
    private final Runnable render = new Runnable() {
        @Override
        public void run() {
            if (!isRendering()) {
                return;
            }
            syncClock();
            deliverPcm(positionMs);
            if (positionMs >= durationMs) {
                setPlaybackState(STATE_ENDED);
                return;
            }
            long left = (long) Math.ceil((durationMs - positionMs) / speed);
            handler.postDelayed(this, Math.max(1, Math.min(RENDER_INTERVAL_MS, left)));
        }
    };

    private void deliverPcm(long toMs) {
        if (iDataListener == null || pcm == null || toMs <= pcmSentMs) {
            return;
        }
        int frameSize = 2 * channels;
        int from = (int) Math.min(pcm.length, pcmSentMs * sampleRate / 1000 * frameSize);
        int to = (int) Math.min(pcm.length, toMs * sampleRate / 1000 * frameSize);
        pcmSentMs = toMs;
        if (to > from) {
            iDataListener.onPcmByteArrayData(Arrays.copyOfRange(pcm, from, to));
        }
    }

    /**
     * Reads the source's length and audio format with ffprobe and opens it in a MediaPlayer;
     * returns the length, which becomes the duration once READY.
     */
    private long open(Uri uri) throws IOException {
        if (uri == null) {
            throw new IOException("no uri");
        }
        String source = uri.getScheme() == null || "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        String probe = new String(run("ffprobe", "-v", "error", "-show_entries",
                "format=duration:stream=codec_type,sample_rate,channels", "-of", "default=noprint_wrappers=1", source));
        double seconds = -1;
        boolean audio = false;
        for (String line : probe.split("\n")) {
            String[] kv = line.trim().split("=", 2);
            if (kv.length < 2) {
                continue;
            }
            if (kv[0].equals("codec_type")) {
                audio = kv[1].equals("audio");
            } else if (kv[0].equals("sample_rate") && audio && sampleRate == 0) {
                sampleRate = Integer.parseInt(kv[1]);
            } else if (kv[0].equals("channels") && audio && channels == 0) {
                channels = Integer.parseInt(kv[1]);
            } else if (kv[0].equals("duration") && !kv[1].equals("N/A")) {
                seconds = Double.parseDouble(kv[1]);
            }
        }
        if (seconds < 0) {
            throw new IOException("unrecognized input: " + source);
        }
        if (iDataListener != null && sampleRate > 0) {
            pcm = run("ffmpeg", "-v", "error", "-nostdin", "-i", source, "-vn", "-f", "s16le",
                    "-acodec", "pcm_s16le", "-");
        }
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                player.setDataSource(source);
            } else {
                player.setDataSource(context, uri);
            }
            player.prepare();
        } catch (IllegalArgumentException | IllegalStateException e) {
            throw new IOException(e);
        }
        return Math.round(seconds * 1000);
    }

    private void closeSource(boolean reset) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        pcm = null;
        sampleRate = 0;
        channels = 0;
        if (reset) {
            durationMs = C.TIME_UNSET;
        }
    }

    private static byte[] run(String... command) throws IOException {
        try {
            return Processes.run(null, command);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }
}
