/*
 * Keeps a single device id in the given SharedPreferences under a fixed key; getId returns null
 * until setId has stored one.
 */
package com.zalririx.sdk.internal.utils

import android.content.SharedPreferences

class DeviceIdStore(private val sharedPreferences: SharedPreferences) : IdentifiedItem {
    override fun setId(id: String) {
        val editor = sharedPreferences.edit()
        editor.putString(ID_KEY, id)
        // apply saves to disk in the background, while later reads already see the new value.
        editor.apply()
    }

    override fun getId(): String? {
        return sharedPreferences.getString(ID_KEY, null)
    }

    private companion object {
        private const val ID_KEY = "zalririx-sdk-deviceId"
    }
}
