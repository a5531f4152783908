package com.zalririx.sdk.internal.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.io.File
import java.security.KeyStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

/** Provides shared preferences encrypted with EncryptedSharedPreferences, using a master key
  * stored in the Android Keystore.
  */
object EncryptedPrefsProvider {
  private const val ALIAS =
    "ZalririxSDK"

  private const val NAME =
    "zalririx_sdk_encrypted_shared_prefs"

  /**
   * Serializes opening and resetting, so one caller never deletes the key or file while another is
   * building on them.
   */
  private val LOCK = Any()

  /** Deletes the preferences file when the master key is missing, then opens the preferences.
    * A failed attempt resets the encrypted store before the next one, for at most 3 attempts.
    */
  fun getSafePreferences(context: Context): SharedPreferences =
    synchronized(LOCK) {
      val keyStore =
        KeyStore.getInstance("AndroidKeyStore").apply {
          load(null)
        }

      // A missing key means any existing file was written under a key that is gone and cannot be
      // decrypted, so the file is removed before opening.
      if (!keyStore.containsAlias(ALIAS)) {
        deletePreferencesFile(context)
      }

      // The third failure is rethrown without a reset; the first two each wipe the key and file
      // first.
      retryWithFallback(
        times = 3,
        onFailure = {
          onCreateFailure(context, it)
        },
      ) {
        getPreferences(context)
      } as SharedPreferences
    }

  @JvmStatic
  fun onCreateFailure(
    context: Context,
    error: Throwable,
  ) {
    resetOnFailure(context, error)
  }

  private fun resetOnFailure(
    context: Context,
    error: Throwable,
  ) {
    resetEncryptedStore(context)
  }

  /**
   * The 100 ms pause blocks the calling thread, here while holding LOCK, before the key and file
   * are deleted.
   */
  private fun resetEncryptedStore(context: Context) {
    runBlocking {
      delay(100)
    }
    // Both the key and the file go together, since a file kept without its key, or a key without
    // its file, would fail again on the next open.
    deleteKeystoreEntry()
    deletePreferencesFile(context)
  }

  private fun deleteKeystoreEntry() {
    try {
      val keyStore =
        KeyStore.getInstance("AndroidKeyStore").apply {
          load(null)
        }

      // Failures are swallowed, so a reset still deletes the file when the keystore refuses.
      keyStore.deleteEntry(ALIAS)
    } catch (_: Exception) {
      // best effort
    }
  }

  private fun deletePreferencesFile(context: Context) {
    val prefsFile =
      File(
        context.applicationInfo.dataDir, "shared_prefs/$NAME.xml"
      )

    if (prefsFile.exists()) {
      // The delete result is ignored; a file that survives will fail the next attempt, which is
      // then counted as a retry.
      prefsFile.delete()
    }
  }

  private fun openPreferences(context: Context): SharedPreferences = buildEncryptedPreferences(context)

  @JvmStatic
  fun getPreferences(context: Context): SharedPreferences = openPreferences(context)

  private fun buildEncryptedPreferences(context: Context): SharedPreferences {
    val masterKey =
      MasterKey
        .Builder(context, ALIAS)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()

    return EncryptedSharedPreferences.create(
      context,
      NAME,
      masterKey,
      EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
      EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )
  }

  /** Runs [block] up to [times] times; each failure but the last is passed to [onFailure]. */
  private fun retryWithFallback(
    times: Int,
    onFailure: (Throwable) -> Unit,
    block: () -> Any?,
  ): Any? {
    var attempt = 1
    while (true) {
      try {
        return block()
      } catch (e: Throwable) {
        // With times = 3, attempts 1 and 2 call onFailure and attempt 3 throws; times <= 1 means
        // no retry at all.
        if (attempt >= times) {
          throw e
        }
        onFailure(e)
        attempt++
      }
    }
  }
}
