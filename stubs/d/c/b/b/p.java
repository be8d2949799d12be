// Stand-in for ExoPlayer 2.11 AudioFocusManager (shrunk name d.c.b.b.p): the stand-in never takes audio focus.
package d.c.b.b;

public final class p {
    /** The player control listener. */
    public Object c;

    /** Abandons audio focus: nothing to do here. */
    public void a() {
    }
}
