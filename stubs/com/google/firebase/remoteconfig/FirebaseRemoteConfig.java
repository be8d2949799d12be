// Stand-in for Firebase's FirebaseRemoteConfig: fetch() reads /remote_config.properties into the fetched store;
// the activated store holds what getString reads.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    public final Executor executor = Runnable::run;
    public final ConfigCacheClient fetchedConfigsCache = new ConfigCacheClient();
    public final ConfigCacheClient activatedConfigsCache = new ConfigCacheClient();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /** The activated value of key, "" when absent. */
    public String getString(String key) {
        ConfigContainer active = activatedConfigsCache.getBlocking();
        String value = active == null ? null : active.values.get(key);
        return value == null ? "" : value;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // Ignores the settings, unlike Firebase, which stores them so that later fetches honor the
        // minimum fetch interval.
        return Tasks.forResult(null);
    }

    /** Puts the file's key/values into the fetched store; fails when the file is missing or unreadable. */
    public Task<Void> fetch() {
        // Reads a bundled resource at once, unlike Firebase, which fetches from its server in the
        // background and throttles fetches.
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("/remote_config.properties")) {
            if (in == null) return new Task<>(null, new IOException("no /remote_config.properties"));
            Properties props = new Properties();
            props.load(in);
            Map<String, String> values = new HashMap<>();
            for (String key : props.stringPropertyNames()) values.put(key, props.getProperty(key));
            fetchedConfigsCache.put(new ConfigContainer(new Date(), values), true);
            return Tasks.forResult(null);
        } catch (IOException e) {
            return new Task<>(null, e);
        }
    }
}
