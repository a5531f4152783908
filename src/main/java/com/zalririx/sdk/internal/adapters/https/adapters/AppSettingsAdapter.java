/*
 * Declares one callback call that fetches app settings as an InfoRest.
 */
package com.zalririx.sdk.internal.adapters.https.adapters;

import com.zalririx.sdk.internal.adapters.https.model.HttpCallback;
import com.zalririx.sdk.internal.adapters.json.InfoRest;

public interface AppSettingsAdapter {
    void fetchAppSettings(HttpCallback<InfoRest> httpCallback);
}
