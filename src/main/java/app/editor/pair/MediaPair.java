package app.editor.pair;

import d.c.b.b.r0;

public class MediaPair implements MediaItem {
    public r0 first;
    public r0 second;
    public boolean selected;
    public r0 audioPlayer;

    public MediaPair(r0 first, r0 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void seekTo(long ms) {
        first.b(ms);
        if (audioPlayer != null) {
            audioPlayer.b(ms);
        }
    }
}
