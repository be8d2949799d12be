// Stand-in for Firebase's FirebaseRemoteConfigSettings: the minimum fetch interval, made by its Builder.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(long seconds) {
        this.minimumFetchIntervalInSeconds = seconds;
    }

    public static class Builder {
        private long seconds = 43200;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            // Accepts negative values, unlike Firebase, which throws IllegalArgumentException.
            this.seconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(seconds);
        }
    }
}
