// Stand-in for ExoPlayer 2.11 SimpleExoPlayer: plays one source through android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Surface;

import com.google.android.exoplayer2.audio.AudioListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private static final String TAG = "SimpleExoPlayer";

    /** Volume, applied by sendVolumeToRenderers(). */
    public float audioVolume = 1f;
    /** Audio listeners. */
    public List<AudioListener> audioListeners = new CopyOnWriteArrayList<>();
    /** Video listeners. */
    public List<VideoListener> videoListeners = new CopyOnWriteArrayList<>();

    // Fields the release lines read: plain, with harmless defaults.
    public final AudioBecomingNoisyManager audioBecomingNoisyManager;
    public WakeLockManager wakeLockManager = new WakeLockManager();
    public WifiLockManager wifiLockManager = new WifiLockManager();
    public AudioFocusManager audioFocusManager = new AudioFocusManager();
    public ExoPlayerImpl player = new ExoPlayerImpl();
    public Surface surface;
    public boolean ownsSurface;
    public MediaSource mediaSource;
    public Object analyticsCollector = new Object();
    public boolean isPriorityTaskManagerRegistered;
    public BandwidthMeter bandwidthMeter = new BandwidthMeter();
    public List<Object> currentCues = Collections.emptyList();

    private final Context context;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private long pendingSeek = -1;

    public SimpleExoPlayer(Context context) {
        this.context = context;
        this.audioBecomingNoisyManager = new AudioBecomingNoisyManager(context);
    }

    /** Prepares the source (a ProgressiveMediaSource holding the Uri); plays once prepared when set to play. */
    public void prepare(MediaSource source) {
        releasePlayer();
        mediaSource = source;
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        mp.setOnPreparedListener(m -> onPrepared(m));
        mp.setOnVideoSizeChangedListener((m, width, height) -> {
            if (m == mediaPlayer && width > 0 && height > 0) {
                for (VideoListener listener : videoListeners) {
                    listener.onVideoSizeChanged(width, height, 0, 1f);
                }
            }
        });
        mp.setOnCompletionListener(m -> {
            if (m == mediaPlayer) {
                state = STATE_ENDED;
            }
        });
        mp.setOnErrorListener((m, what, extra) -> {
            Log.e(TAG, "MediaPlayer error " + what + "/" + extra);
            if (m == mediaPlayer) {
                state = STATE_IDLE;
                prepared = false;
            }
            return true;
        });
        try {
            mp.setDataSource(context, ((ProgressiveMediaSource) source).uri);
            if (surface != null) {
                setVideoSurface(surface);
            }
            state = STATE_BUFFERING;
            mp.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "Cannot open " + ((ProgressiveMediaSource) source).uri, e);
            releasePlayer();
            state = STATE_IDLE;
        }
    }

    private void onPrepared(MediaPlayer m) {
        if (m != mediaPlayer) {
            return;
        }
        prepared = true;
        state = STATE_READY;
        m.setVolume(audioVolume, audioVolume);
        if (pendingSeek >= 0) {
            m.seekTo((int) pendingSeek);
            pendingSeek = -1;
        }
        apply();
        int width = m.getVideoWidth();
        int height = m.getVideoHeight();
        for (VideoListener listener : videoListeners) {
            if (width > 0 && height > 0) {
                listener.onVideoSizeChanged(width, height, 0, 1f);
            }
            listener.onRenderedFirstFrame();
        }
    }

    /** Starts or pauses the MediaPlayer as the play flag says (not while ended). */
    private void apply() {
        if (!prepared || state != STATE_READY) {
            return;
        }
        if (playWhenReady && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        } else if (!playWhenReady && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /** Whether the player is set to play. */
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** Sets it to play or pause. */
    public void setPlayWhenReady(boolean play) {
        playWhenReady = play;
        apply();
    }

    /** Seeks to ms; before prepare it is applied once prepared. */
    public void seekTo(long ms) {
        if (!prepared) {
            pendingSeek = ms;
            return;
        }
        mediaPlayer.seekTo((int) ms);
        if (state == STATE_ENDED) {
            state = STATE_READY;
        }
        apply();
    }

    /** Playback state: one of Player's STATE_ values. */
    public int getPlaybackState() {
        return state;
    }

    /** Position in ms. */
    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** Thread check: nothing to check here. */
    public void verifyApplicationThread() {
    }

    /** Applies the volume audioVolume. */
    public void sendVolumeToRenderers() {
        if (prepared) {
            mediaPlayer.setVolume(audioVolume, audioVolume);
        }
    }

    /** Drops the surface hookup; the stand-in also releases its MediaPlayer here (the release lines' call on SimpleExoPlayer). */
    public void removeSurfaceCallbacks() {
        releasePlayer();
    }

    /** Releases the player for good; it is idle after. */
    public void release() {
        releasePlayer();
        state = STATE_IDLE;
    }

    /** Hands the surface to the MediaPlayer, now or when one is made. */
    public void setVideoSurface(Surface surface) {
        this.surface = surface;
        MediaPlayer mp = mediaPlayer;
        if (mp != null) {
            try {
                mp.setSurface(surface);
            } catch (RuntimeException | LinkageError e) {
                Log.e(TAG, "setSurface failed", e);
            }
        }
    }

    private void releasePlayer() {
        MediaPlayer mp = mediaPlayer;
        mediaPlayer = null;
        prepared = false;
        if (mp != null) {
            mp.release();
        }
    }

    /** Builder. */
    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }

    /** Wake lock manager: stayAwake says the lock is wanted. */
    public static class WakeLockManager {
        public boolean stayAwake;
    }

    /** Wifi lock manager: stayAwake says the lock is wanted. */
    public static class WifiLockManager {
        public boolean stayAwake;
    }

    /** Bandwidth meter: removeEventListener removes a listener. */
    public static class BandwidthMeter {
        public void removeEventListener(Object listener) {
        }
    }
}
