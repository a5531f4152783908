package com.zalririx.sdk.internal.adapters.https.adapters;

import com.zalririx.sdk.internal.adapters.https.model.HttpCallback;

public interface AppSettingsAdapter {
    /**
     * Loads app settings through a callback.
     */
    void fetchAppSettings(HttpCallback httpCallback);
}
