// Stand-in for ExoPlayer 2.11 ExoPlayerLibraryInfo (shrunk name d.c.b.b.a0): the registered module names.
package d.c.b.b;

public final class a0 {
    /** Registered modules, as logged on release. */
    public static String a = "goog.exo.core";
}
