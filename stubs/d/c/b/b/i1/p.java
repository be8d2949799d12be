// Stand-in for ExoPlayer 2.11 VideoListener (shrunk name d.c.b.b.i1.p).
package d.c.b.b.i1;

public interface p {
    /** The video size is known. */
    void a(int width, int height, int rotation, float pixelRatio);

    /** The first frame is ready. */
    void b();

    /** The surface size changed. */
    void w(int width, int height);
}
