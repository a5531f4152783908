/*
 * Computes frequency and time-domain motion metrics of a DataWindow with frequencyFeatures and
 * timeFeatures. A seeded 2 Hz sine gives peak and median frequencies near 2 Hz. A window too short
 * for a spectrum segment gives no frequency metrics. Two samples with known magnitudes give exact
 * statistics.
 */
package com.zalririx.sdk.internal.services.motionData.calculators

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.services.motionData.domain.DataWindow
import com.zalririx.sdk.internal.services.motionData.domain.MotionMetric
import com.zalririx.sdk.internal.services.motionData.domain.SensorData
import java.util.Random
import kotlin.math.PI
import kotlin.math.sin
import kotlin.math.sqrt
import org.junit.Assert.assertEquals
import org.junit.Test

/** The motion features of a window: its spectrum's strongest frequencies and its magnitude statistics. */
class SpectralAnalysisTest {
    /**
     * Every window spans 0 to 20 000 ms, whatever the samples' own timestamps.
     */
    private fun window(events: List<SensorData>) =
        DataWindow(0, Instant.ofEpochMilli(0), Instant.ofEpochMilli(20_000), events)

    /**
     * single throws unless exactly one metric of type T is present, so this also checks that each
     * metric appears once.
     */
    private inline fun <reified T : MotionMetric> List<MotionMetric>.value(): Float =
        filterIsInstance<T>().single().value

    @Test
    fun aTwoHertzSwayIsTheStrongestPeakAndTheMedianFrequency() {
        // 20 s of 100 Hz samples swaying at 2 Hz, with a little noise
        val noise = Random(1)
        // The fixed seed 1 makes the noise, and so the spectrum, the same on every run.
        val events = (0 until 2000).map { i ->
            val t = i / 100.0
            // An offset of 1, an amplitude of 0.5 and noise within ±0.025 keep the 2 Hz component
            // clearly above the noise.
            val x = 1 + 0.5 * sin(2 * PI * 2 * t) + 0.05 * (noise.nextDouble() - 0.5)
            SensorData(Instant.ofEpochMilli(i * 10L), x.toFloat(), 0f, 0f)
        }
        val features = frequencyFeatures(window(events))

        assertEquals(14, features.size)
        // the highest peak comes last, at the bin nearest 2 Hz (bins are 25 / 256 Hz apart)
        assertEquals(2.0, features.value<MotionMetric.PeakFreq5>().toDouble(), 0.1)
        // The 0.1 tolerance is about twice the half-bin width of roughly 0.049 Hz.
        assertEquals(2.0, features.value<MotionMetric.MedianFreq>().toDouble(), 0.1)
        assert(features.value<MotionMetric.PeakHeight5>() > features.value<MotionMetric.PeakHeight4>())
    }

    @Test
    fun tooShortAWindowForOneSpectrumSegmentGivesNoFrequencyFeatures() {
        // 50 samples 40 ms apart cover only 2 s, too short for one segment, so the result is
        // empty.
        val events = (0 until 50).map { SensorData(Instant.ofEpochMilli(it * 40L), 1f, 0f, 0f) }
        assertEquals(emptyList<MotionMetric>(), frequencyFeatures(window(events)))
    }

    @Test
    fun timeFeaturesDescribeTheVectorMagnitudes() {
        // magnitudes 5 and 10
        val features = timeFeatures(window(listOf(
            SensorData(Instant.ofEpochMilli(0), 3f, 4f, 0f),
            SensorData(Instant.ofEpochMilli(40), 6f, 0f, 8f),
        )))
        // (25 + 100) / 2 = 62.5, so rms ≈ 7.906.
        val rms = sqrt((25f + 100f) / 2)
        assertEquals(10f, features.value<MotionMetric.PeakValue>(), 1e-5f)
        assertEquals(7.5f, features.value<MotionMetric.Mean>(), 1e-5f)
        assertEquals(rms, features.value<MotionMetric.Rms>(), 1e-5f)
        // 2.5 is the population deviation, sqrt(((5-7.5)² + (10-7.5)²) / 2); the sample formula
        // would give about 3.54.
        assertEquals(2.5f, features.value<MotionMetric.Std>(), 1e-5f)
        // Peak over rms: 10 / 7.906 ≈ 1.265.
        assertEquals(10f / rms, features.value<MotionMetric.CrestFactor>(), 1e-5f)
        // Peak over mean: 10 / 7.5 ≈ 1.333.
        assertEquals(10f / 7.5f, features.value<MotionMetric.ImpulseFactor>(), 1e-5f)
    }
}
