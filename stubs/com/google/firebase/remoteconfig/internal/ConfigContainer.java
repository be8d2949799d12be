// Stand-in for Firebase Remote Config's config container: key/values and their fetch time.
package com.google.firebase.remoteconfig.internal;

import java.util.Date;
import java.util.Map;

public class ConfigContainer {
    private final Date fetchTime;
    public final Map<String, String> values;

    public ConfigContainer(Date fetchTime, Map<String, String> values) {
        this.fetchTime = fetchTime;
        this.values = values;
    }

    public Date getFetchTime() {
        return fetchTime;
    }
}
