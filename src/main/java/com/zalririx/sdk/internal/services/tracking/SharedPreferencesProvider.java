/*
 * Gives access to an Android SharedPreferences instance through one getter.
 */
package com.zalririx.sdk.internal.services.tracking;

import android.content.SharedPreferences;

public interface SharedPreferencesProvider {

    /**
     * Returns the shared preferences.
     */
    SharedPreferences getPreferences();

}
