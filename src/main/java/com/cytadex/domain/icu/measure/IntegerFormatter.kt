/*
 * Formats integers with String.format, using the locale that LocaleUtils returns for the
 * application context, looked up again on each call.
 */
package com.cytadex.domain.icu.measure

import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.core.common.util.LocaleUtils

/** Formats integers. */
class IntegerFormatter(private val context: GeneratedComponentApplication<*, *, *>) {

    fun formatInt(value: Int, format: String): String {
        val locale = LocaleUtils.getLocale(context)
        return String.format(locale, format, value)
    }

    companion object {

        /**
         * Always uses the "%d" pattern and reads the formatter's private context directly.
         */
        @JvmStatic
        fun formatLong(formatter: IntegerFormatter, value: Long): String {
            val locale = LocaleUtils.getLocale(formatter.context)
            return String.format(locale, "%d", value)
        }
    }
}
