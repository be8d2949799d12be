// Stand-in for ExoPlayer 2.11 DefaultExtractorsFactory (shrunk name d.c.b.b.z0.f_2).
package d.c.b.b.z0;

public class f_2 {
}
