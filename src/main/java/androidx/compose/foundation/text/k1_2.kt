@file:JvmName("k1_2")

package androidx.compose.foundation.text

import androidx.compose.ui.input.pointer.b_2

/**
 * Pointer icon of type 1022.
 */
@JvmField
val a = b_2(1022)

/**
 * Find the end of the line which contains the start index.
 */
fun a(text: CharSequence, start: Int): Int {
    // Returns the index of the next newline at or after start, or the text length if none; for
    // "ab\ncd" and start 0 this gives 2.
    var end = start
    while (end < text.length) {
        if (text[end] == '\n') {
            return end
        }
        end++
    }
    return text.length
}

/**
 * Find the start of the line which contains the start index.
 */
fun b(text: CharSequence, start: Int): Int {
    // Returns the index just after the nearest earlier newline, or 0; for "ab\ncd" and start 4
    // this gives 3.
    var newStart = start
    while (newStart > 0) {
        if (text[newStart - 1] == '\n') {
            return newStart
        }
        newStart--
    }
    return 0
}
