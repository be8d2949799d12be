// Stand-in for ExoPlayer 2.11 ExoPlayerImplInternal: plain fields; its thread is never started.
package com.google.android.exoplayer2;

import android.os.HandlerThread;

public final class ExoPlayerImplInternal {
    /** Released. */
    public boolean released;
    public final HandlerThread internalPlaybackThread = new HandlerThread("ExoPlayerImplInternal");
    public final HandlerWrapper handler = new HandlerWrapper();

    /** The playback thread's handler: message 7 is release, done at once. */
    public final class HandlerWrapper {
        public void sendEmptyMessage(int what) {
            if (what == 7) {
                synchronized (ExoPlayerImplInternal.this) {
                    released = true;
                    ExoPlayerImplInternal.this.notifyAll();
                }
            }
        }
    }
}
