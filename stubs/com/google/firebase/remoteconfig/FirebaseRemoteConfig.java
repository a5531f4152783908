/*
 * Stand-in for Firebase Remote Config, the app's remote configuration (firebase-config is not
 * served here, and its service cannot be reached). No value is ever
 * fetched, so every key reads as Firebase's static default: "" for a string, 0 for a number, false for a flag.
 */
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    /** The fetched values by key: none, as nothing can be fetched. */
    private final Map<String, String> values = Collections.emptyMap();

    @NonNull
    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    @NonNull
    public String getString(@NonNull String key) {
        String value = values.get(key);
        return value != null ? value : "";
    }

    public long getLong(@NonNull String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public boolean getBoolean(@NonNull String key) {
        return Boolean.parseBoolean(getString(key));
    }
}
