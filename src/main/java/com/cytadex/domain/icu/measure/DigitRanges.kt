/*
 * Returns the indices from the first digit to the last, non-digits between included, so "ab12c3d"
 * gives 2..5, or an empty range if there is no digit.
 */
package com.cytadex.domain.icu.measure

object DigitRanges {

    @JvmStatic
    fun String.findDigitRange(): IntRange {
        val first = indexOfFirst { it.isDigit() }
        if (first < 0) return IntRange.EMPTY
        val last = indexOfLast { it.isDigit() }
        return first..last
    }
}
