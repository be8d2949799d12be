// Stand-in for ExoPlayer 2.11 AudioListener.
package com.google.android.exoplayer2.audio;

public interface AudioListener {
    /** The volume changed. */
    void onVolumeChanged(float volume);
}
