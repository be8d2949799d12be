// Stand-in for ExoPlayer 2.11 ExoPlayerImpl (shrunk name d.c.b.b.y): plain fields for the release lines.
package d.c.b.b;

import android.os.Handler;
import android.os.Looper;

public final class y {
    public final Handler e = new Handler(Looper.getMainLooper());
    public final z f = new z();
    public Info s_2 = new Info(1);

    /** A playback info reset to the given state (1 idle). */
    public Info d(boolean resetPosition, boolean resetState, boolean resetError, int state) {
        return new Info(state);
    }

    public static final class Info {
        public final int state;

        public Info(int state) {
            this.state = state;
        }
    }
}
