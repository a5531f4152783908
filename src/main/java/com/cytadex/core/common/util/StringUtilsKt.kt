package com.cytadex.core.common.util

/**
 * `true` when the receiver is null, empty or consists only of characters not above a space.
 */
val CharSequence?.isBlank: Boolean
    get() = this?.toString()?.trim { it <= ' ' }.isNullOrEmpty()

/**
 * Falls back to "\n" when the property is not set.
 */
val LINE_SEPARATOR: String = System.getProperty("line.separator") ?: "\n"

/**
 * Wrapper for the [String.format] method, formatting without a locale.
 *
 * @param format string with placeholders;
 * @param args arguments which will replace placeholders;
 *
 * @return string with replaced placeholders.
 */
fun format(format: String, vararg args: Any): String = String.format(null, format, *args)
