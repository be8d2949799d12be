/*
 * Completion handler for SplashActivity's remote-config fetch. On success it activates the fetched
 * config by hand when its fetch time differs from the active one, marks the activity as started,
 * copies three ad-unit strings into GlitchGlob's static fields and loads an interstitial. A failed
 * task does none of this, so started keeps its previous value and no interstitial load begins
 * here.
 */
package app.ads;

import android.util.Log;

import com.sybenor.glitchvideomaker.Activity.SplashActivity;
import com.sybenor.glitchvideomaker.Api.GlitchGlob;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.ActivatePutListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import app.util.AppHelpers;


public class SplashConfigListener implements OnCompleteListener<Void> {
    public final SplashActivity activity;

    public SplashConfigListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            FirebaseRemoteConfig remoteConfig = activity.remoteConfig;
            // Store the fetched config when it differs from the current one
            ConfigContainer fetchedAppConfig = remoteConfig.fetchedConfigsCache.getBlocking();
            if (fetchedAppConfig != null) {
                ConfigContainer currentAppConfig = remoteConfig.activatedConfigsCache.getBlocking();
                // Activation runs when nothing is active yet or the fetch times differ; an equal
                // fetch time means this config is already active.
                if (currentAppConfig == null || !fetchedAppConfig.getFetchTime().equals(currentAppConfig.getFetchTime())) {
                    ConfigCacheClient configStore = remoteConfig.activatedConfigsCache;
                    synchronized (configStore) {
                        // Under the cache's lock the fetched container becomes the cache's result
                        // at once, before the asynchronous put finishes; ActivatePutListener runs
                        // on remoteConfig's executor once the put succeeds.
                        configStore.cachedContainerTask = Tasks.forResult(fetchedAppConfig);
                    }
                    configStore.put(fetchedAppConfig, false).addOnSuccessListener(remoteConfig.executor, new ActivatePutListener(remoteConfig));
                }
            }

            activity.started = true;

            GlitchGlob.google_intrestial = "" + activity.remoteConfig.getString("google_intrestial");
            Log.e("fi----", "google_intrestial---   " + GlitchGlob.google_intrestial);
            GlitchGlob.google_native = "" + activity.remoteConfig.getString("google_native");
            Log.e("fi----", "google_native---   " + GlitchGlob.google_native);
            GlitchGlob.google_native_banner = "" + activity.remoteConfig.getString("google_native_banner");
            Log.e("fi----", "google_native_banner---   " + GlitchGlob.google_native_banner);

            // Called only after the three GlitchGlob fields are assigned from this fetch.
            AppHelpers.loadInterstitial(activity);
        }
    }
}
