// Stand-in for ExoPlayer 2.11 Util: device info, user agent, clamp.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public final class Util {
    /** Device info, as logged on release. */
    public static String DEVICE_DEBUG_INFO = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    /** The user agent "name/version (Linux;Android release)". */
    public static String getUserAgent(Context context, String name) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ex) {
            version = null;
        }
        return name + "/" + (version == null ? "?" : version) + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }

    /** v clamped to [min, max]. */
    public static float constrainValue(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }
}
