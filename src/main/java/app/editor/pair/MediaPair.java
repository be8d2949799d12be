/*
 * Groups two ExoPlayer instances with an optional audio player and a selection flag. Seeking moves
 * the first player and, when set, the audio player, and leaves the second player untouched.
 */
package app.editor.pair;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class MediaPair implements MediaItem {
    public SimpleExoPlayer first;
    public SimpleExoPlayer second;
    public boolean selected;
    public SimpleExoPlayer audioPlayer;

    public MediaPair(SimpleExoPlayer first, SimpleExoPlayer second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void seekTo(long ms) {
        first.seekTo(ms);
        if (audioPlayer != null) {
            audioPlayer.seekTo(ms);
        }
    }
}
