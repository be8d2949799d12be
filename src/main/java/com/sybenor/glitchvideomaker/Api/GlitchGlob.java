package com.sybenor.glitchvideomaker.Api;

/**
 * Ad unit names. Null until SplashConfigListener copies them from remote config.
 */
public class GlitchGlob {
    public static String google_intrestial;
    public static String google_native;
    public static String google_native_banner;
}
