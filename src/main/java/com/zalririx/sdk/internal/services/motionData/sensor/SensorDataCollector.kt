/*
 * Streams linear-acceleration readings as a Flow of SensorData stamped with server-clock time.
 * start() registers a listener that ignores readings while the sync service is not running and
 * thins them through SensorEventThrottle. Each kept reading gets a timestamp in epoch
 * milliseconds, measured from one anchor taken from the server clock, and is pushed into a shared
 * flow. stop() unregisters the listener and emits an end marker, which makes the public flow
 * complete; start() clears that marker so the flow can be collected again.
 */
package com.zalririx.sdk.internal.services.motionData.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.motionData.domain.SensorData
import com.zalririx.sdk.internal.services.motionData.utils.SensorEventThrottle

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.takeWhile

internal class SensorDataCollector(
    private val serverClock: SyncService,
    private val context: Context
) {
    companion object {
        private const val DELAY_MICROS = 40_000 // Sampling period of the physical sensor in microseconds.
        private const val MONITOR_INTERVAL = 25
    }

    interface SensorEvent {
        data class Data(val data: SensorData) : SensorEvent
        data object CollectionEnded : SensorEvent
    }

    private class DataFlow(
        private val upstream: Flow<SensorEvent>
    ) : Flow<SensorData> {
        private class DataFlowCollector(
            private val downstream: FlowCollector<SensorData>
        ) : FlowCollector<SensorEvent> {
            /**
             * The cast relies on the upstream never delivering CollectionEnded; the takeWhile
             * wrapper in init completes before passing that marker on.
             */
            override suspend fun emit(value: SensorEvent) {
                downstream.emit((value as SensorEvent.Data).data)
            }
        }

        override suspend fun collect(collector: FlowCollector<SensorData>) {
            upstream.collect(DataFlowCollector(collector))
        }
    }

    val flow: Flow<SensorData>

    /**
     * With replay 1, a late collector first gets the latest reading or end marker. With
     * DROP_OLDEST, tryEmit never suspends or fails, so a slow collector loses older readings
     * instead of blocking the sensor callback.
     */
    private val eventFlow = MutableSharedFlow<SensorEvent>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Set only when start() finds a sensor; stop() unregisters only if it is set.
     */
    private var sensor: Sensor? = null

    init {
        flow = DataFlow(eventFlow.takeWhile { it !is SensorEvent.CollectionEnded })
    }

    private val listener = object : SensorEventListener {
        // The anchor pair is never reset, so it is kept across stop() and start().
        private var baseNanos: Long? = null
        private var baseMillis: Long? = null

        private val sampler = SensorEventThrottle(MONITOR_INTERVAL)

        override fun onSensorChanged(event: android.hardware.SensorEvent) {
            if (!serverClock.isRunning) {
                return
            }

            // A null from the throttle skips the event.
            sampler.throttle(event)?.let { event ->
                // Anchor sensor timestamps (nanoseconds since boot) to the server clock once.
                if (baseNanos == null) {
                    baseNanos = event.timestamp
                    baseMillis = serverClock.timer.time.toEpochMilli()
                }

                // Example: baseNanos 5_000_000_000, baseMillis 1_000_000, event.timestamp
                // 5_040_000_000 gives 40_000_000 / 1_000_000 = 40, so 1_000_040; integer division
                // drops sub-millisecond parts.
                val timestampMillis = (event.timestamp - baseNanos!!) / 1_000_000 + baseMillis!!
                eventFlow.tryEmit(createEvent(event, timestampMillis))
            }

        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        }
    }
    
    /**
     * Registers at a 40 ms period; a device with no linear-acceleration sensor gets no listener
     * and the flow receives no readings.
     */
    fun start() {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        
        synchronized(this) {
            // Clear a CollectionEnded replayed from an earlier stop() so new collectors wait for data.
            eventFlow.resetReplayCache()
            val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION)
            if (sensor != null) {
                this.sensor = sensor

                sensorManager.registerListener(listener, sensor, DELAY_MICROS)
            }
        }

    }

    /**
     * Uses the same lock as start(), and emits the end marker even when no sensor was registered.
     */
    fun stop() {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

        synchronized(this) {
            sensor?.let {
                sensorManager.unregisterListener(listener, it)
            }

            // As the replayed value, the marker also ends collectors that subscribe after stop(),
            // until the next start().
            eventFlow.tryEmit(SensorEvent.CollectionEnded)
        }
    }

    /**
     * Reads the first three values as x, y and z, so the values array must hold at least three
     * entries.
     */
    private fun createEvent(
        event: android.hardware.SensorEvent,
        timestampMillis: Long
    ): SensorEvent.Data {
        val values = event.values

        return SensorEvent.Data(
            SensorData(
                Instant.ofEpochMilli(timestampMillis),
                values[0] /* x */, values[1] /* y */, values[2] /* z */
            )
        )
    }
}
