/*
 * Summarises a DataWindow for serialization: its start and end as epoch millis, its number of
 * readings, and the largest gap between consecutive readings as a fraction of the window length.
 */
package com.zalririx.sdk.internal.domains.events.motiondata

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.services.motionData.domain.DataWindow
import com.zalririx.sdk.internal.services.motionData.domain.SensorData
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("window")
internal class MotionDataWindow(
    @Serializable(with = InstantEpochMillisSerializer::class)
    val start: Instant,
    @Serializable(with = InstantEpochMillisSerializer::class)
    val end: Instant,
    val numReadings: Int,
    val maxGapAsRatioOfWindow: Float
) {
    companion object {
        /**
         * Sorting by timestamp first makes every gap non-negative; max() throws on fewer than two
         * readings, and fromDataWindow only calls this with two or more.
         */
        private fun computeMaxGap(data: List<SensorData>) =
            data.sortedBy { it.timestamp }.asIterable().zipWithNext { a, b ->
                (b.timestamp.toEpochMilli() - a.timestamp.toEpochMilli())
            }.max()

        fun fromDataWindow(dataWindow: DataWindow): MotionDataWindow {
            // Example: a 1000 ms window with readings at 0, 100 and 600 ms gives gaps of 100 and
            // 500, so the ratio is 0.5.
            val maxGapAsRatioOfWindow = when(dataWindow.events.size) {
                0, 1 -> 0f
                else -> {
                    val windowLength = (dataWindow.endTime.toEpochMilli() - dataWindow.startTime.toEpochMilli())
                    computeMaxGap(dataWindow.events).toFloat() / windowLength
                }}
            return MotionDataWindow(
                dataWindow.startTime,
                dataWindow.endTime,
                dataWindow.events.size,
                maxGapAsRatioOfWindow
            )
        }
    }
}
