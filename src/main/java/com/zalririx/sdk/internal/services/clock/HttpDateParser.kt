/*
 * Parses HTTP Date header text into a Date, throwing ParseException when the text doesn't match
 * the pattern.
 */
package com.zalririx.sdk.internal.services.clock

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object HttpDateParser {
    @JvmStatic
    @Throws(ParseException::class)
    fun parseDate(dateFromHeader: String): Date {
        // A new formatter is built for each call because SimpleDateFormat isn't thread-safe.
        return SimpleDateFormat(
            "EEE, dd MMM yyy HH:mm:ss z",
            Locale.ENGLISH
        ).parse(dateFromHeader)
    }
}
