/*
 * Unit tests of StopArrival's summary text and of TripsUpdateResult's parcelling. line() builds a
 * line and a group that refer to each other, which both the summaries and the parcel round trip
 * need. The summary tests compute the expected text from the same string resources, clock
 * formatting and duration formatter, so they compare exact strings.
 */
package com.cytadex.app.stoparrivals

import android.os.Parcel
import org.robolectric.RuntimeEnvironment
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.database.DbEntityRef
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitLineGroup
import com.cytadex.transit.TransitStop
import com.cytadex.util.time.Time
import com.cytadex.util.time.TimeUtils
import com.passportparking.mobile.transit.jta.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StopArrivalTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun line(): TransitLine {
        // The group ref starts unresolved because the group lists the line and the line needs the
        // ref. The line is made first, and then the ref is resolved to the group.
        val groupRef = DbEntityRef<TransitLineGroup>(ServerId(40), null)
        val line = TransitLine(ServerId(41), groupRef, "Harbour", "Airport")
        groupRef.resolveTo(TransitLineGroup(ServerId(40), DbEntityRef(ServerId(7), null), "12", null, null, null, null, listOf(line)))
        return line
    }

    @Test
    fun aLaterArrivalSaysItsClockTimeAndTheMinutesLeft() {
        // The arrival is 10 minutes 30 seconds ahead, yet the summary says 10 minutes, so the
        // minutes left are counted in whole minutes. The 30 s margin keeps the count at 10 while
        // the test runs.
        val arrival = Time(System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10 * 60 + 30))
        // lazySummary builds the text on the first read of value, so it is computed against the
        // current clock here.
        val summary = StopArrival(line(), arrival, 0, true, null, null).lazySummary.value
        assertEquals(context.getString(R.string.stop_arrivals_arriving_list_item_summary_tittle, arrival.formatHHmm(),
            TimeUtils.formatDuration(context, TimeUnit.MINUTES.toMillis(10))), summary)
    }

    @Test
    fun anArrivalWithinAMinuteIsArrivingNowWithItsClockTime() {
        // The live estimate counts: scheduled in ten minutes, the vehicle comes at the start of the
        // next clock minute, under a minute away.
        val now = System.currentTimeMillis()
        // Worked example: with now at 12:34:20.5, the second time is 12:35:00.0, 39.5 s ahead. The
        // expression is never before now and at most 60 s after it.
        val arrival = Time(now + 600_000, now - now % 60_000 + 60_000)
        val summary = StopArrival(line(), arrival, 0, true, null, null).lazySummary.value
        assertEquals(context.getString(R.string.stop_arrivals_arriving_now_list_item_summary_title_with_arrival, arrival.formatHHmm()), summary)
    }

    @Test
    fun aTripsUpdateKeepsTheStopAndItsArrivalsThroughAParcel() {
        val line = line()
        val stop = TransitStop(ServerId(9), "Central", null, LatLonE6(1, 2), null, listOf(DbEntityRef.newTransitLineRef(line)),
            emptyList(), emptyList(), emptyList(), TransitStop.WheelchairAccessibility.UNKNOWN)
        // The first arrival has two times and a false flag, the second one time and a null flag,
        // so the round trip must keep both kinds.
        val arrivals = listOf(StopArrival(line, Time(1_000, 2_000), 0, true, null, false), StopArrival(line, Time(5_000), 1, false, null, null))
        val result = TripsUpdateResult(stop, arrivals, LinkedHashMap(), linkedMapOf("bus-7" to 1))

        val parcel = Parcel.obtain()
        result.writeToParcel(parcel, 0)
        // Writing leaves the position at the end of the data, so reading must start again from 0.
        parcel.setDataPosition(0)
        val read = TripsUpdateResult.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        // Equality covers the whole result, including the stop and its arrivals.
        assertEquals(result, read)
        // The line group is still reachable after reading, so the line's link to its group
        // survives the parcel.
        assertEquals("12", read.stopArrivals[1].line.lineGroup!!.lineNumber)
        assertEquals(false, read.stopArrivals[0].isAgencyVomSupported)
        // false and null stay distinct through the parcel.
        assertEquals(null, read.stopArrivals[1].isAgencyVomSupported)
    }
}
