// Stand-in for ExoPlayer 2.11 Util (shrunk name d.c.b.b.h1.a0): device info, user agent, clamp.
package d.c.b.b.h1;

import android.content.Context;
import android.os.Build;

public final class a0 {
    /** Device info, as logged on release. */
    public static String e = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    /** The user agent "name/version (Linux;Android release)". */
    public static String p(Context context, String name) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ex) {
            version = null;
        }
        return name + "/" + (version == null ? "?" : version) + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }

    /** v clamped to [min, max]. */
    public static float e(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }
}
