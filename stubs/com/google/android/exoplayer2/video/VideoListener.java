// Stand-in for ExoPlayer 2.11 VideoListener.
package com.google.android.exoplayer2.video;

public interface VideoListener {
    /** The video size is known. */
    void onVideoSizeChanged(int width, int height, int rotation, float pixelRatio);

    /** The first frame is ready. */
    void onRenderedFirstFrame();

    /** The surface size changed. */
    void onSurfaceSizeChanged(int width, int height);
}
