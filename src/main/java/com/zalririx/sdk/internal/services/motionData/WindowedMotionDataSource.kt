package com.zalririx.sdk.internal.services.motionData

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.services.motionData.domain.DataWindow
import com.zalririx.sdk.internal.services.motionData.domain.SensorData
import com.zalririx.sdk.internal.services.motionData.sensor.SensorDataCollector
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.utils.addDuration
import com.zalririx.sdk.internal.utils.addMillis
import com.zalririx.sdk.internal.utils.durationBetween
import com.zalririx.sdk.internal.utils.subtractMillis
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

const val TWENTY_SECONDS_WINDOW = 20_000L

/**
 * A class that represents a source of motion data windows that are collected for the
 * tracking duration, and that are emitted by chunks of a certain duration.
 * If the tracking is done before the current window is full, it is still emitted as is.
 * Emits windows of sensor data as they become available.
 */
internal class WindowedMotionDataSource(
    sensorDataCollector: SensorDataCollector,
    trackerData: TrackerData,
    private val windowDurationMillis: Long = TWENTY_SECONDS_WINDOW
) {
    private val checkedInAtMillis = trackerData.checkedInAt.toEpochMilli()
    private val windowDuration = Duration.ofMillis(windowDurationMillis)
    private var buffer: DataWindowBuffer? = null

    val trackerId = trackerData.id

    val windows: Flow<DataWindow> =
        flow {
            sensorDataCollector.flow
                .onEach { sensorData ->
                    val currentBuffer = buffer
                    // Timestamps are shifted so the buffer's start time and this value are both
                    // measured from check-in, not from the epoch.
                    val checkInRelativeTimestamp = sensorData.timestamp.subtractMillis(checkedInAtMillis)

                    if (currentBuffer == null) {
                        // The first reading opens a window aligned to check-in: with 20000 ms
                        // windows, a reading 45000 ms after check-in opens window 2, starting at
                        // 40000.
                        buffer = DataWindowBuffer.createBuffer(sensorData, checkedInAtMillis, windowDurationMillis)
                    } else if (durationBetween(checkInRelativeTimestamp, currentBuffer.startTime) < windowDuration) {
                        currentBuffer.addEvent(sensorData)
                    } else {
                        // A reading at or past the window's duration closes the current window
                        // before starting a new one, so windows come out in order and never
                        // overlap.
                        emit(currentBuffer.toWindow(windowDuration, checkedInAtMillis))

                        // A gap longer than one window skips indices, so a reading 70000 ms after
                        // check-in opens window 3 even if window 2 was never filled.
                        buffer = DataWindowBuffer.createBuffer(sensorData, checkedInAtMillis, windowDurationMillis)
                    }
                }.onCompletion {
                    // The last, possibly incomplete, window goes straight to the outer collector
                    buffer?.let { this@flow.emit(it.toWindow(windowDuration, checkedInAtMillis)) }
                }.collect()
        }

    /**
     * An internal class that helps create [DataWindow]s.
     */
    data class DataWindowBuffer(val startTime: Instant, val index: Int, private val events: MutableList<SensorData>) {
        fun addEvent(sensorData: SensorData) {
            events.add(sensorData)
        }

        /**
         * Window bounds go back to absolute time by adding the check-in offset, and the end is
         * always start plus the full duration, even for a short last window.
         */
        fun toWindow(
            windowDuration: Duration,
            checkedInAtMillis: Long
        ) = DataWindow(index, startTime.addMillis(checkedInAtMillis), startTime.addMillis(checkedInAtMillis).addDuration(windowDuration), events)

        companion object DataWindowBufferFactory {
            fun createBuffer(
                sensorData: SensorData,
                checkedInAtMillis: Long,
                windowDurationMillis: Long
            ): DataWindowBuffer {
                // Number of whole windows elapsed since check-in
                val windowNumber = ((sensorData.timestamp.toEpochMilli() - checkedInAtMillis) / windowDurationMillis).toInt()

                // The start instant holds an offset from check-in stored as an epoch instant, not
                // a wall-clock time.
                return DataWindowBuffer(Instant.ofEpochMilli(windowNumber * windowDurationMillis), windowNumber, mutableListOf(sensorData))
            }
        }
    }
}
