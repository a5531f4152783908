package com.cytadex.domain.icu.measure

import com.cytadex.app.CytadexAppApplication
import com.cytadex.core.model.util.LengthMeasureUnitSystem
import com.cytadex.core.model.util.MassMeasureUnitSystem
import com.cytadex.data.icu.measure.MeasureSystem
import com.cytadex.data.icu.measure.MeasureSystemRepository
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A distance in metres as the user's measure system shows it: the small unit up to the large one's
 * size, small units truncated and, above ten, rounded to tens, large ones with one decimal up to ten.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class FormatDistanceUseCaseTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication

    private fun format(system: LengthMeasureUnitSystem, meters: Float): String = runBlocking {
        val measureSystems = object : MeasureSystemRepository {
            override fun observeMeasureSystem() = flowOf(MeasureSystem(system, MassMeasureUnitSystem.GRAM))
        }
        FormatDistanceUseCase(app, measureSystems).formatDistance(meters)
    }

    @Test
    fun metricDistances() {
        assertEquals("9 m", format(LengthMeasureUnitSystem.METRIC, 9.8f))
        assertEquals("140 m", format(LengthMeasureUnitSystem.METRIC, 137f))
        assertEquals("1.5 km", format(LengthMeasureUnitSystem.METRIC, 1500f))
        assertEquals("13 km", format(LengthMeasureUnitSystem.METRIC, 12600f))
    }

    @Test
    fun imperialDistances() {
        // 400 m are 437.4 yards, 2000 m are 1.24 miles.
        assertEquals("440 yd", format(LengthMeasureUnitSystem.IMPERIAL, 400f))
        assertEquals("1.2 mi", format(LengthMeasureUnitSystem.IMPERIAL, 2000f))
    }
}
