/*
 * Hands out one SharedPreferences instance, taken from EncryptedPrefsProvider when the adapter is
 * built, through the SharedPreferencesProvider interface.
 */
package com.zalririx.sdk.internal.adapters.preferences

import android.content.Context
import android.content.SharedPreferences

import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider
import com.zalririx.sdk.internal.utils.EncryptedPrefsProvider

internal class SharedPreferencesAdapter(context: Context) : SharedPreferencesProvider {
    /**
     * Fetched once at construction, so every getPreferences call returns this same instance.
     */
    private val preferences: SharedPreferences =
        EncryptedPrefsProvider.getSafePreferences(context)

    override fun getPreferences(): SharedPreferences = preferences
}
