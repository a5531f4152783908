package com.cytadex.user

import android.content.Context
import java.util.Locale

/**
 * The locale the app works in for the user, as sent to the server.
 */
class LocaleInfo(val locale: Locale) {

    companion object {
        /** The first locale of the context's configuration. */
        @JvmStatic
        fun fromContext(context: Context): LocaleInfo = LocaleInfo(context.resources.configuration.locales[0])
    }
}
