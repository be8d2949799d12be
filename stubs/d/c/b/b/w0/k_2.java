// Stand-in for ExoPlayer 2.11 AudioListener (shrunk name d.c.b.b.w0.k_2).
package d.c.b.b.w0;

public interface k_2 {
    /** The volume changed. */
    void p(float volume);
}
