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
 * A weight in grams as the user's mass system shows it: grams up to a kilogram, ounces up to a
 * pound, with at most two decimals.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class WeightFormatterTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication

    private fun format(system: MassMeasureUnitSystem, grams: Int): String = runBlocking {
        val measureSystems = object : MeasureSystemRepository {
            override fun observeMeasureSystem() = flowOf(MeasureSystem(LengthMeasureUnitSystem.METRIC, system))
        }
        WeightFormatter(app, measureSystems).formatWeight(grams)
    }

    @Test
    fun gramsTurnToKilogramsAndOuncesToPounds() {
        assertEquals("999 g", format(MassMeasureUnitSystem.GRAM, 999))
        assertEquals("1.5 kg", format(MassMeasureUnitSystem.GRAM, 1500))
        // 300 g are 10.58 oz, 500 g are 17.64 oz = 1.1 lb.
        assertEquals("10.58 oz", format(MassMeasureUnitSystem.OUNCE, 300))
        assertEquals("1.1 lb", format(MassMeasureUnitSystem.OUNCE, 500))
    }
}
