package com.cytadex.domain.icu.measure

import com.cytadex.app.CytadexAppApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/** A duration split into whole days and the hours, minutes and seconds left, each with its digits' place. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class DurationFormatterTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication

    @Test
    fun splitsIntoTheComponentsLeftAfterTheLargerUnits() {
        val units = DurationFormatter(app).formatDuration(1.days + 2.hours + 3.minutes + 4.seconds + 23.hours + 58.minutes)

        // 1d 2h 3m + 23h 58m = 2d 2h 1m.
        assertEquals(listOf(2L, 2L, 1L, 4L), units.asList.map { it.unit })
        assertEquals("2 days", units.days.text)
        assertEquals(0..0, units.hours.unitIndexRange)
    }
}
