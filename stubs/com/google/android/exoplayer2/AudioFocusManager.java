// Stand-in for ExoPlayer 2.11 AudioFocusManager: the stand-in never takes audio focus.
package com.google.android.exoplayer2;

public final class AudioFocusManager {
    /** The player control listener. */
    public Object playerControl;

    /** Abandons audio focus: nothing to do here. */
    public void abandonAudioFocus() {
    }
}
