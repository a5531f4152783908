/*
 * One formatted duration part: its number, its localized text and where its digits sit in that
 * text.
 */
package com.cytadex.domain.icu.measure

data class FormattedDurationUnit(
    val unit: Long,

    val text: String,

    val unitIndexRange: IntRange,
) {

    override fun toString(): String = "DurationUnit(unit=$unit, text=$text, unitIndexRange=$unitIndexRange)"
}
