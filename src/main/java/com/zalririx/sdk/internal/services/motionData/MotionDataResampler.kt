/*
 * Turns irregular sensor samples into a fixed-rate series over one time window. resample splits
 * the window into equal slots and puts each sample into the slot its timestamp falls in. It then
 * averages each slot, stamping the average at the slot's start, and fills empty slots by linear
 * interpolation. Empty slots before the first filled slot or after the last one are dropped, so
 * the result can be shorter than the slot count.
 */
package com.zalririx.sdk.internal.services.motionData

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.services.motionData.domain.SensorData
import com.zalririx.sdk.internal.utils.subtractMillis

internal object MotionDataResampler {

    fun resample(
        rawData: List<SensorData>,
        windowStartTime: Instant,
        durationMillis: Long,
        sampleRate: Int,
    ): List<SensorData> {
        // For example, sampleRate 50 and durationMillis 2000 give 100 windows, and the next line
        // makes each one 20 ms wide.
        val windowsCount = (sampleRate * durationMillis / 1000).toInt()
        val interval = (durationMillis / windowsCount).toInt()
        val windowStartTimeMillis = windowStartTime.toEpochMilli()
        // Expects every raw timestamp to lie within windowsCount * interval ms after
        // windowStartTime, so that its slot index is in range.
        val windows = groupByWindow(rawData, windowStartTimeMillis, windowsCount, interval)
        val averagedWindows = averageWindows(windows, windowStartTimeMillis, interval)

        return fillGaps(averagedWindows)
    }

    // Replaces empty windows by linear interpolation between the surrounding non-empty ones
    private fun fillGaps(averagedWindows: List<SensorData?>): List<SensorData> {
        val result = mutableListOf<SensorData>()
        // For example, [A, null, null, B] gives gap 3 at A, so points at ratios 1/3 and 2/3 are
        // added between A and B. If every window is empty, the result is an empty list.
        for (i in averagedWindows.indices) {
            val current = averagedWindows[i]
            if (current != null) {
                result.add(current)

                var nextNotNullIndex = i + 1
                while (nextNotNullIndex < averagedWindows.size && averagedWindows[nextNotNullIndex] == null)
                    nextNotNullIndex++

                if (nextNotNullIndex < averagedWindows.size) {
                    val next = averagedWindows[nextNotNullIndex]!!
                    val gap = nextNotNullIndex - i
                    for (j in 1 until gap) {
                        val ratio = j.toFloat() / gap
                        result.add(interpolate(current, next, ratio))
                    }
                }
            }
        }
        return result
    }

    /**
     * Interpolates x, y, z and the timestamp with the same ratio. The timestamp offset is
     * truncated toward zero by toLong.
     */
    private fun interpolate(current: SensorData, next: SensorData, ratio: Float): SensorData {
        return SensorData(
            x = current.x + (next.x - current.x) * ratio,
            y = current.y + (next.y - current.y) * ratio,
            z = current.z + (next.z - current.z) * ratio,
            timestamp = Instant.ofEpochMilli(
                current.timestamp.toEpochMilli() +
                        ((next.timestamp.toEpochMilli() - current.timestamp.toEpochMilli()) * ratio).toLong()
            )
        )
    }

    private fun groupByWindow(
        rawData: List<SensorData>,
        windowStartTimeMillis: Long,
        windowsCount: Int,
        interval: Int
    ): MutableList<MutableList<SensorData>> {
        val result = MutableList(windowsCount) { mutableListOf<SensorData>() }
        for (data in rawData) {
            // With a 20 ms interval, a sample 45 ms after the start falls in slot 45 / 20 = 2.
            val windowIndex = data.timestamp.subtractMillis(windowStartTimeMillis)
                .toEpochMilli() / interval
            result[windowIndex.toInt()].add(data)
        }
        return result
    }

    private fun averageWindows(
        windows: List<MutableList<SensorData>>,
        windowStartTimeMillis: Long,
        intervalMillis: Int
    ): MutableList<SensorData?> {

        val averagedWindows = windows.map { windowList ->
            val accumulator = Accumulator()
            windowList.forEach { accumulator.add(it) }
            accumulator
        }

        val result = mutableListOf<SensorData?>()

        averagedWindows.forEachIndexed { index, item ->
            val windowStartSyncTime =
                Instant.ofEpochMilli(windowStartTimeMillis + index * intervalMillis)
            result.add(item.averageAt(windowStartSyncTime))
        }
        return result
    }

    /**
     * Keeps running sums and a count for one window. Each window gets its own fresh instance,
     * created in averageWindows.
     */
    internal data class Accumulator(
        private var x: Float = 0f,
        private var y: Float = 0f,
        private var z: Float = 0f,
        private var count: Int = 0,
    ) {
        fun add(sensorData: SensorData) {
            x += sensorData.x
            y += sensorData.y
            z += sensorData.z
            count++
        }

        fun averageAt(timestamp: Instant): SensorData? {
            // A null result marks an empty window, which fillGaps later fills or drops.
            return if (count == 0) null
            else SensorData(
                timestamp = timestamp,
                x = x / count,
                y = y / count,
                z = z / count
            )
        }
    }
}
