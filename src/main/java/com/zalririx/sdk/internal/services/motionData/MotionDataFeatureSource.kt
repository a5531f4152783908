/*
 * Turns a tracker's sensor windows into a flow of motion data events, each holding the window, its
 * time-domain and frequency-domain features, and a timer value read from the sync service. observe
 * builds a windowed source for the tracker, or reuses the one it already holds, then starts the
 * shared sensor collector and maps that source's windows. reset stops the collector and drops the
 * source, so the next observe starts a fresh one.
 */
package com.zalririx.sdk.internal.services.motionData

import com.zalririx.sdk.internal.domains.events.motiondata.MotionDataEvent
import com.zalririx.sdk.internal.domains.events.motiondata.MotionDataFeatures
import com.zalririx.sdk.internal.domains.events.motiondata.MotionDataWindow
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.motionData.domain.MotionMetric as DataFeature
import com.zalririx.sdk.internal.services.motionData.domain.DataWindow
import com.zalririx.sdk.internal.services.motionData.sensor.SensorDataCollector
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Both calculators have this shape: they take one window and return its list of metrics.
 */
typealias DomainCalculator =
    (DataWindow) -> List<DataFeature>

/**
 * Constructs an event source for the specified tracker data, based on the tracker data it processes the collection and emits
 * a stream of motion data feature.
 */
internal class MotionDataFeatureSource(
    private val sensorDataCollector: SensorDataCollector,
    private val timeDomainCalculator: DomainCalculator,
    private val frequencyDomainCalculator: DomainCalculator,
    private val serverClock: SyncService
) : MotionDataProcessor {
    private var currentSource: WindowedMotionDataSource? = null

    private fun windowFeatures(source: WindowedMotionDataSource): Flow<MotionDataEvent> =
        source.windows.map {
            val timeFeatures = timeDomainCalculator(it)
            val frequencyFeatures = frequencyDomainCalculator(it)

            val eventSource = MotionDataWindow.fromDataWindow(it)
            // The combined list puts the frequency features first, then the time features.
            val eventFeatures = MotionDataFeatures.fromDataFeatureList(frequencyFeatures + timeFeatures)

            MotionDataEvent(eventSource, eventFeatures, serverClock.getTimer())
        }

    override fun observe(trackerData: TrackerData): Flow<MotionDataEvent>? {
        // A new source is made only when none is held or the tracker id differs; the same id
        // reuses the held source and its partly filled buffer.
        if (currentSource == null || trackerData.id.value() != currentSource?.trackerId?.value()) {
            currentSource = WindowedMotionDataSource(sensorDataCollector, trackerData)
        }
        // The collector is started on every call, even when the source is reused.
        sensorDataCollector.start()
        return currentSource?.let {
            windowFeatures(it)
        }
    }

    override fun reset() {
        sensorDataCollector.stop()
        currentSource = null
    }
}
