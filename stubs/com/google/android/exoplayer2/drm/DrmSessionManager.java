// Stand-in for ExoPlayer 2.11 DrmSessionManager; DUMMY is the no-DRM instance.
package com.google.android.exoplayer2.drm;

public class DrmSessionManager {
    public static final DrmSessionManager DUMMY = new DrmSessionManager();
}
