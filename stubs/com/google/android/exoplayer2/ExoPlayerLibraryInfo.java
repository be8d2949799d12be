// Stand-in for ExoPlayer 2.11 ExoPlayerLibraryInfo: the registered module names.
package com.google.android.exoplayer2;

public final class ExoPlayerLibraryInfo {
    /** Registered modules, as logged on release. */
    public static String registeredModulesString = "goog.exo.core";
}
