// Stand-in for ExoPlayer 2.11 ExoPlayerImplInternal (shrunk name d.c.b.b.z): plain fields; its thread is never started.
package d.c.b.b;

import android.os.HandlerThread;

public final class z {
    /** Released. */
    public boolean x;
    public final HandlerThread i = new HandlerThread("ExoPlayerImplInternal");
    public final Sender h = new Sender();

    /** The playback thread's handler: message 7 is release, done at once. */
    public final class Sender {
        public void b(int what) {
            if (what == 7) {
                synchronized (z.this) {
                    x = true;
                    z.this.notifyAll();
                }
            }
        }
    }
}
