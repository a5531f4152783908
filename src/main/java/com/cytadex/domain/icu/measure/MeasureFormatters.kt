/*
 * Groups seven formatter and use-case instances into one holder, each exposed as a read-only
 * property named for what it formats.
 */
package com.cytadex.domain.icu.measure

class MeasureFormatters(
    val formatDurationUnits: DurationFormatter,
    val formatDuration: DurationFormatter2,
    val formatShortMinutes: ShortMinutesFormatter,
    val formatDistance: FormatDistanceUseCase,
    val formatWeight: WeightFormatter,
    val formatCurrencyAmount: CurrencyAmountFormatter,
    val formatNumber: IntegerFormatter,
)
