/*
 * Moves SDK values from the app's default-named preferences file into the preferences from
 * EncryptedPrefsProvider.getSafePreferences. Strings and longs are copied as they are. Values
 * under encryptedKeys are first decrypted with the keystore key, then stored as plaintext in the
 * new store. Once all copies are queued, every known key is removed from the old file, so a second
 * call finds no marker and returns early.
 */
package com.zalririx.sdk.internal.utils

import android.content.Context

internal object PreferencesMigrator {
    fun migrate(context: Context) {
        migratePreferences(context)
    }

    // Migration of shared preferences
    private val cipher: Lazy<KeyPairUtils> = lazy { KeyPairUtils() }

    private val plainKeys = listOf(
        "ZALRIRIX_SDK_APP_NAME",
        "ZALRIRIX_SDK_API_URL",
        "ZALRIRIX_SDK_APP_DOMAIN",
        "ZALRIRIX_SDK_AUTHENTICATION_STYLE",
        "ZALRIRIX_SDK_CUSTOM_HEADERS",
        "com.zalririx.sdk.oidc.scope",
        "com.zalririx.sdk.oidc.type",
        "zalririx-sdk-deviceId",
    )

    private val longKeys = listOf(
        "com.zalririx.sdk.oidc.expiresAtEpochMilli",
        "zalririx-sdk-token_expire",
    )

    private val encryptedKeys = listOf(
        "com.zalririx.sdk.oidc.access",
        "com.zalririx.sdk.oidc.refresh",
        "com.zalririx.sdk.auth-token-enc",
    )

    /**
     * These are the keys removed from the old file after migration, whether or not each one was
     * copied.
     */
    private val allKeys = plainKeys + encryptedKeys + longKeys

    fun migratePreferences(context: Context) {
        val oldPrefs = context.getSharedPreferences(
            context.packageName + "_preferences",
            Context.MODE_PRIVATE
        )
        // The first plain key acts as a marker. If it is missing, nothing is copied or removed,
        // even when other keys are present.
        if (!oldPrefs.contains(plainKeys[0])) return // No data in old prefs

        val newPrefs = EncryptedPrefsProvider.getSafePreferences(context)
        val editor = newPrefs.edit()

        // Copy plain string keys
        for (key in plainKeys) {
            if (oldPrefs.contains(key)) {
                editor.putString(key, oldPrefs.getString(key, null))
            }
        }

        // Copy plain long keys
        for (key in longKeys) {
            if (oldPrefs.contains(key)) {
                // The 0L default is never returned, because contains was checked first.
                editor.putLong(key, oldPrefs.getLong(key, 0L))
            }
        }

        // Migrate encrypted keys by decrypting then setting
        for (key in encryptedKeys) {
            val cipherText = oldPrefs.getString(key, null)
            if (cipherText != null && oldPrefs.contains(key)) {
                try {
                    // An entry that fails to decrypt is left out of the new store, but it is still
                    // removed from the old file below.
                    val plainText = cipher.value.decrypt(cipherText)
                    editor.putString(key, plainText)
                } catch (e: Exception) {
                    // Value cannot be decrypted, skip it
                }
            }
        }

        // The new values are queued before the old keys are removed. apply writes to disk
        // asynchronously.
        editor.apply()

        // Clear old preferences after migration
        val oldEditor = oldPrefs.edit()
        for (key in allKeys) {
            oldEditor.remove(key)
        }
        oldEditor.apply()
    }
}
