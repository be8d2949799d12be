package app.ads;

import android.util.Log;

import com.sybenor.glitchvideomaker.Activity.SplashActivity;
import com.sybenor.glitchvideomaker.Api.GlitchGlob;

import d.c.b.c.g.c_2;
import d.c.b.c.g.h_2;
import d.c.c.q.a_2;
import d.c.c.q.d_2;
import d.c.c.q.n.e_2;
import d.c.c.q.n.f_2;

import java.util.Objects;

/**
 * Completion callback for the splash screen's remote config fetch.
 */
public class SplashConfigListener implements c_2<Void> {
    public final SplashActivity activity;

    public SplashConfigListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h_2<Void> task) {
        // On failure nothing changes: started stays as it was and the ad unit values keep their
        // old contents.
        if (task.l()) {
            d_2 remoteConfig = activity.remoteConfig;
            // Store the fetched config when it differs from the current one
            f_2 activatedAppConfig = remoteConfig.c.c();
            if (activatedAppConfig != null) {
                f_2 currentAppConfig = remoteConfig.d.c();
                if (currentAppConfig == null || !activatedAppConfig.c.equals(currentAppConfig.c)) {
                    e_2 configStore = remoteConfig.d;
                    synchronized (configStore) {
                        // The in-memory value is set while holding the store's monitor, before the
                        // write below is started.
                        configStore.c = d.c.b.b.f1.b_2.u(activatedAppConfig);
                    }
                    configStore.e(activatedAppConfig, false).d(remoteConfig.b, new a_2(remoteConfig));
                }
            }

            Objects.requireNonNull(activity);
            // Set only after a successful fetch.
            activity.started = true;

            // Concatenating with "" yields a String, so a null result becomes the text "null"
            // rather than a null field.
            GlitchGlob.google_intrestial = "" + activity.remoteConfig.a("google_intrestial");
            Log.e("fi----", "google_intrestial---   " + GlitchGlob.google_intrestial);
            GlitchGlob.google_native = "" + activity.remoteConfig.a("google_native");
            Log.e("fi----", "google_native---   " + GlitchGlob.google_native);
            GlitchGlob.google_native_banner = "" + activity.remoteConfig.a("google_native_banner");
            Log.e("fi----", "google_native_banner---   " + GlitchGlob.google_native_banner);

            // Runs only after all three ad unit values are stored.
            b.h.b.f_2.z(activity);
        }
    }
}
