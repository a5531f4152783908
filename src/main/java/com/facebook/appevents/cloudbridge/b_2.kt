/*
 * Saves three credential values from a map into a private SharedPreferences file and logs what was
 * saved. It writes only when all three values are present.
 */
package com.facebook.appevents.cloudbridge

import android.content.Context

import com.facebook.LoggingBehavior
import com.facebook.internal.Logger

import sdk.LoggingFlags

internal object b_2 {
    /**
     * Used as the log tag below.
     */
    val b: String = b_2::class.java.canonicalName
    var c = false

    fun a(credentials: HashMap<String?, Any?>) {
        val context: Context = LoggingFlags.getApplicationContext()
        val sharedPref = context.getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", Context.MODE_PRIVATE)

        if (sharedPref != null) {
            val datasetID = credentials[SettingsAPIFields.DATASETID.rawValue]
            val url = credentials[SettingsAPIFields.URL.rawValue]
            val customKey = credentials[SettingsAPIFields.ACCESSKEY.rawValue]

            // All or nothing: if any of the three keys is missing or maps to null, nothing is
            // written and earlier saved values stay untouched.
            if (datasetID == null || url == null || customKey == null) {
                return
            }
            // Values are stored through toString(), so a non-string entry such as the number 42 is
            // saved as "42". apply() commits to memory at once and writes to disk in the
            // background.
            with(sharedPref.edit()) {
                putString(SettingsAPIFields.DATASETID.rawValue, datasetID.toString())
                putString(SettingsAPIFields.URL.rawValue, url.toString())
                putString(SettingsAPIFields.ACCESSKEY.rawValue, customKey.toString())
                apply()
            }
            // The access key is masked so it never reaches the log
            Logger.log(
                LoggingBehavior.APP_EVENTS,
                b.toString(),
                " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ",
                datasetID,
                url,
                "****"
            )
        }
    }


}
