// Stand-in for Firebase's FirebaseRemoteConfig (members in d.c.c.q.d_2): fetch() reads /remote_config.properties.
package com.google.firebase.remoteconfig;

import d.c.b.b.f1.b_2;
import d.c.b.c.g.h_2;
import d.c.c.q.d_2;
import d.c.c.q.n.f_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig extends d_2 {
    private static FirebaseRemoteConfig instance;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public h_2<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return b_2.u(null);
    }

    /** Puts the file's key/values into the fetched store c; fails when the file is missing or unreadable. */
    public h_2<Void> fetch() {
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("/remote_config.properties")) {
            if (in == null) return new h_2<>(null, new IOException("no /remote_config.properties"));
            Properties props = new Properties();
            props.load(in);
            Map<String, String> values = new HashMap<>();
            for (String key : props.stringPropertyNames()) values.put(key, props.getProperty(key));
            c.e(new f_2(new Date(), values), true);
            return b_2.u(null);
        } catch (IOException e) {
            return new h_2<>(null, e);
        }
    }
}
