// Stand-in for Firebase Remote Config's listener on an activation's store: clears the fetched store.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public class ActivatePutListener implements OnSuccessListener<ConfigContainer> {
    private final FirebaseRemoteConfig remoteConfig;

    public ActivatePutListener(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onSuccess(ConfigContainer activated) {
        synchronized (remoteConfig.fetchedConfigsCache) {
            remoteConfig.fetchedConfigsCache.cachedContainerTask = null;
        }
    }
}
