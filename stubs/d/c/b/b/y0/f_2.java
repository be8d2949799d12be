// Stand-in for ExoPlayer 2.11 DrmSessionManager (shrunk name d.c.b.b.y0.f_2); a is the no-DRM instance.
package d.c.b.b.y0;

public class f_2 {
    public static final f_2 a = new f_2();
}
