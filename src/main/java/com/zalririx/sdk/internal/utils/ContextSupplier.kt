package com.zalririx.sdk.internal.utils

import android.content.Context
import com.cytadex.commons.extension.getOrCompute
import app.crypto.CryptoProviders
import app.init.ServiceFactory

/** Supplier selected by [id], capturing a Context: opens the encrypted preferences (0),
  * delegates to Braze (1), or gets a primitive from the shared keyset manager.
  */
class ContextSupplier(
  private val context: Context,
  private val id: Int,
) : () -> Any? {
  override fun invoke(): Any? =
    when (id) {
      // Opens the preferences without the missing-key check or the retry of getSafePreferences.
      0 -> EncryptedPrefsProvider.getPreferences(context)
      1 ->
        com.braze.managers.w_2
          .a(context)
      else -> {
        val keyManager =
          getOrCompute(
            CryptoProviders.keyManagerRef, ServiceFactory(context, 9)
          ) as jf.a_2
        // The keyset manager is computed once and stored in keyManagerRef; later calls reuse it.
        keyManager.a().d(bf.q_2::class.java) as bf.q_2
      }
    }
}
