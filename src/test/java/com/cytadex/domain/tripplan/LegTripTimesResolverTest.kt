/*
 * Checks how LegTripTimesResolver.resolveLegTimes picks a leg's times: it looks the leg up in an
 * ItineraryTripTimes map and, when the leg is not there, builds one static absolute time from the
 * leg's own start. Two legs built by leg() differ only in their start, and only one is put in the
 * map, so both branches of the lookup run with the same TimeSpan.
 */
package com.cytadex.domain.tripplan

import android.text.format.DateFormat
import androidx.collection.ArrayMap
import app.metro2.TransitLine2
import app.tripplan.legs.Leg2
import app.tripplan.legs.LegRoute
import app.tripplan.legs.TransitLineLeg2
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.core.model.time.UtcTime
import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.tripplan.model.leg.CoordinatesLegLocation
import com.cytadex.domain.arrivals.AbsoluteTripTime
import com.cytadex.domain.arrivals.RelativeTripTime
import com.cytadex.domain.arrivals.TripTime
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timing.TimeSpan

/** A ride leg shows its computed times, or, with none for it, its own start as a scheduled clock time. */
@RunWith(RobolectricTestRunner::class)
class LegTripTimesResolverTest {

    private val app = RuntimeEnvironment.getApplication() as GeneratedComponentApplication<*, *, *>
    /**
     * One location is both origin and destination of every leg and the polyline's only point, so
     * the legs differ only in their times.
     */
    private val from = CoordinatesLegLocation("Central", LatLonE6(32_070_000, 34_770_000), null, null, null)

    /**
     * Builds a ten-minute ride leg: it ends 600,000 ms after the given epoch-millisecond start.
     */
    private fun leg(start: Long) = TransitLineLeg2(
        LegRoute(UtcTimeInterval(UtcTime(start), UtcTime(start + 600_000)), from, from, Polylon(listOf(from.location), true)),
        TransitLine2("5", "1", "en", "18", "Central", "Port", null, null), arrayListOf(), null, null)

    @Test
    fun legWithoutComputedTimesShowsItsStartAsStaticClockTime() {
        val computed = leg(1_800_000_000_000)
        // Starts 900,000 ms (15 minutes) after the other leg and is never put in the map, so it
        // takes the fallback branch.
        val missing = leg(1_800_000_900_000)
        val times = ItineraryTripTimes(ArrayMap<Leg2, List<TripTime>>().apply {
            put(computed, listOf(RelativeTripTime(4, "4", "4 min", TripTime.State.REAL_TIME, false)))
        })

        // The leg in the map gets back exactly the list stored for it, with its real-time state
        // kept.
        assertEquals(listOf(RelativeTripTime(4, "4", "4 min", TripTime.State.REAL_TIME, false)),
            LegTripTimesResolver.resolveLegTimes(times, TimeSpan(app), computed))
        // The expected text comes from the platform's locale time format applied to the same Date,
        // so the check holds whatever clock style the test device uses.
        assertEquals(listOf(AbsoluteTripTime(UtcTime(1_800_000_900_000), DateFormat.getTimeFormat(app).format(Date(1_800_000_900_000)),
            TripTime.State.STATIC, false)), LegTripTimesResolver.resolveLegTimes(times, TimeSpan(app), missing))
    }
}
