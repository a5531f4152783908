/*
 * Holds one ad interaction's durations, click count, and accumulated ad value with its currency.
 */
package app.ads4

internal data class AdInteraction(
    val displayDurationInSeconds: Long,
    val lastLeaveDurationInSeconds: Long?,
    val adClickedDurationInSeconds: Long?,
    val adClicks: Int,
    val adValue: Double,
    val adValueCurrencyCode: String?
)
