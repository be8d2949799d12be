// Stand-in for ExoPlayer 2.11 SimpleExoPlayer (shrunk name d.c.b.b.r0): plays one source through android.media.MediaPlayer.
package d.c.b.b;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Surface;

import d.c.b.b.c1.s;
import d.c.b.b.w0.k_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class r0 {
    private static final String TAG = "r0";

    /** Volume, applied by f(). */
    public float w = 1f;
    /** Audio listeners. */
    public List<k_2> g = new CopyOnWriteArrayList<>();
    /** Video listeners. */
    public List<d.c.b.b.i1.p> f = new CopyOnWriteArrayList<>();

    // Fields the release lines read: plain, with harmless defaults.
    public final o n;
    public Lock p = new Lock();
    public Lock q = new Lock();
    public d.c.b.b.p o_2 = new d.c.b.b.p();
    public y c = new y();
    public Surface r;
    public boolean s_2;
    public d.c.b.b.c1.p x;
    public Object m_2 = new Object();
    public boolean A;
    public Analytics l = new Analytics();
    public List<Object> y = Collections.emptyList();

    private final Context context;
    private MediaPlayer player;
    private boolean prepared;
    private boolean playWhenReady;
    private int state = 1;
    private long pendingSeek = -1;

    public r0(Context context) {
        this.context = context;
        this.n = new o(context);
    }

    /** Prepares the source (an s holding the Uri); plays once prepared when set to play. */
    public void d(d.c.b.b.c1.p source) {
        releasePlayer();
        x = source;
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(m -> onPrepared(m));
        mp.setOnVideoSizeChangedListener((m, width, height) -> {
            if (m == player && width > 0 && height > 0) {
                for (d.c.b.b.i1.p listener : f) {
                    listener.a(width, height, 0, 1f);
                }
            }
        });
        mp.setOnCompletionListener(m -> {
            if (m == player) {
                state = 4;
            }
        });
        mp.setOnErrorListener((m, what, extra) -> {
            Log.e(TAG, "MediaPlayer error " + what + "/" + extra);
            if (m == player) {
                state = 1;
                prepared = false;
            }
            return true;
        });
        try {
            mp.setDataSource(context, ((s) source).uri);
            if (r != null) {
                setVideoSurface(r);
            }
            state = 2;
            mp.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "Cannot open " + ((s) source).uri, e);
            releasePlayer();
            state = 1;
        }
    }

    private void onPrepared(MediaPlayer m) {
        if (m != player) {
            return;
        }
        prepared = true;
        state = 3;
        m.setVolume(w, w);
        if (pendingSeek >= 0) {
            m.seekTo((int) pendingSeek);
            pendingSeek = -1;
        }
        apply();
        int width = m.getVideoWidth();
        int height = m.getVideoHeight();
        for (d.c.b.b.i1.p listener : f) {
            if (width > 0 && height > 0) {
                listener.a(width, height, 0, 1f);
            }
            listener.b();
        }
    }

    /** Starts or pauses the MediaPlayer as the play flag says (not while ended). */
    private void apply() {
        if (!prepared || state != 3) {
            return;
        }
        if (playWhenReady && !player.isPlaying()) {
            player.start();
        } else if (!playWhenReady && player.isPlaying()) {
            player.pause();
        }
    }

    /** Whether the player is set to play (getPlayWhenReady). */
    public boolean a() {
        return playWhenReady;
    }

    /** Sets it to play or pause (setPlayWhenReady). */
    public void g(boolean play) {
        playWhenReady = play;
        apply();
    }

    /** Seeks to ms; before prepare it is applied once prepared. */
    public void b(long ms) {
        if (!prepared) {
            pendingSeek = ms;
            return;
        }
        player.seekTo((int) ms);
        if (state == 4) {
            state = 3;
        }
        apply();
    }

    /** Playback state: 1 idle, 2 buffering, 3 ready, 4 ended. */
    public int E() {
        return state;
    }

    /** Position in ms. */
    public long F() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public long getCurrentPosition() {
        return F();
    }

    /** Thread check: nothing to check here. */
    public void j() {
    }

    /** Applies the volume w. */
    public void f() {
        if (prepared) {
            player.setVolume(w, w);
        }
    }

    /** Drops the surface hookup; the stand-in also releases its MediaPlayer here (the release lines' call on r0). */
    public void e() {
        releasePlayer();
    }

    /** Releases the player for good; it is idle after. */
    public void release() {
        releasePlayer();
        state = 1;
    }

    /** Hands the surface to the MediaPlayer, now or when one is made. */
    public void setVideoSurface(Surface surface) {
        r = surface;
        MediaPlayer mp = player;
        if (mp != null) {
            try {
                mp.setSurface(surface);
            } catch (RuntimeException | LinkageError e) {
                Log.e(TAG, "setSurface failed", e);
            }
        }
    }

    private void releasePlayer() {
        MediaPlayer mp = player;
        player = null;
        prepared = false;
        if (mp != null) {
            mp.release();
        }
    }

    /** Builder (SimpleExoPlayer.Builder). */
    public static class b_2 {
        private final Context context;

        public b_2(Context context) {
            this.context = context;
        }

        public r0 a() {
            return new r0(context);
        }
    }

    /** Wake and wifi lock managers: a says the lock is wanted. */
    public static class Lock {
        public boolean a;
    }

    /** Analytics collector: b removes a listener. */
    public static class Analytics {
        public void b(Object listener) {
        }
    }
}
