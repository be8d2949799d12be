// Stand-in for ExoPlayer 2.11 ExoPlayerImpl: plain fields for the release lines.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

public final class ExoPlayerImpl {
    public final Handler eventHandler = new Handler(Looper.getMainLooper());
    public final ExoPlayerImplInternal internalPlayer = new ExoPlayerImplInternal();
    public PlaybackInfo playbackInfo = new PlaybackInfo(1);

    /** A playback info reset to the given state. */
    public PlaybackInfo getResetPlaybackInfo(boolean resetPosition, boolean resetState, boolean resetError, int state) {
        return new PlaybackInfo(state);
    }

    public static final class PlaybackInfo {
        public final int playbackState;

        public PlaybackInfo(int state) {
            this.playbackState = state;
        }
    }
}
