package com.cytadex.app.cmp.google

import android.content.SharedPreferences
import logging.Logger

/**
 * Logs each change of the IAB consent strings the consent SDK writes to the default shared
 * preferences.
 */
class SharedPreferenceListener : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (key != null && (key.startsWith("IABTCF_") || key.startsWith("IABGPP_"))) {
            Logger.log("GoogleCmpProvider", "Consent preference changed: $key")
        }
    }
}
