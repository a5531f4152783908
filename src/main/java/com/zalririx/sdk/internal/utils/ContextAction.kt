package com.zalririx.sdk.internal.utils

import android.content.Context
import io.ktor.client.plugins.cache.storage.FileStorage
import java.io.File
import kotlinx.coroutines.Dispatchers

/** Action selected by [id], capturing a Context: resets the encrypted preferences store after a
  * failure (0), or sets the public HTTP cache storage on the cache config.
  */
class ContextAction(
  private val context: Context,
  private val id: Int,
) : (Any?) -> Any? {
  override fun invoke(
    arg: Any?,
  ): Any? =
    when (id) {
      // Throws ClassCastException unless arg is a Throwable; this is the onFailure hook of the
      // preferences retry.
      0 -> EncryptedPrefsProvider.onCreateFailure(context, arg as Throwable)
      else -> {
        val config = arg as io.ktor.client.plugins.cache.HttpCache.Config
        // Public responses are cached under the app cache dir, which the system may clear at any
        // time.
        val cacheDir = File(context.cacheDir, "http-public-cache")
        config.publicStorage(FileStorage(cacheDir, Dispatchers.IO))
        Unit
      }
    }
}
