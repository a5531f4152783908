/*
 * Builds one CSV row. A null element leaves an empty field, and every field, including the last,
 * ends with a comma. A non-empty row ends with LINE_SEPARATOR, while a null or empty sequence
 * gives "".
 */
package com.cytadex.core.common.util

fun Sequence<Any?>?.toCsvLine(): String = StringBuilder().also {
    if (this != null) {
        for (element in this) {
            if (element != null) {
                val valueToPut = element.toString().toCsv()
                it.append(valueToPut)
            }
            it.append(',')
        }
    }
    if (it.isNotEmpty()) {
        it.append(LINE_SEPARATOR)
    }
}.toString()

fun String.toCsv(): String {
    val text = this
    var quoted = false
    // Each quote is doubled, and one opening quote is prepended at the first special character, so
    // a"b becomes "a""b".
    val builder = text.fold(StringBuilder(text.length)) { builder, ch ->
        if (ch == '"') {
            builder.append('"')
        }
        if (ch == ',' || ch == '\r' || ch == '\n' || ch == '"') {
            if (!quoted) {
                builder.insert(0, '"')
                quoted = true
            }
        }
        builder.append(ch)
    }
    if (quoted) {
        builder.append('"')
    }
    return builder.toString()
}
