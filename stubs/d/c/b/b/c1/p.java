// Stand-in for ExoPlayer 2.11 MediaSource (shrunk name d.c.b.b.c1.p).
package d.c.b.b.c1;

public interface p {
    /** Removes an event listener. */
    void f(Object listener);
}
