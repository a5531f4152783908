/*
 * Plain JUnit tests, with no Robolectric runner, of how trip notification mappers build a snapshot
 * and its label. The first wraps a stop and two lines in a TripNotificationSnapshotProvider and
 * checks that the label joins the stop id and line ids with underscores and equals the snapshot's
 * key. The second builds a wait for either of two lines with the second marked primary, and checks
 * that key, stop and start time follow that alternative while the line list keeps both.
 */
package com.cytadex.app.actions.notifications

import com.cytadex.commons.geo.LatLonE6
import com.cytadex.database.DbEntityRef
import com.cytadex.itinerary.model.leg.WaitToMultiTransitLinesLeg
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg
import com.cytadex.network.model.ServerId
import com.cytadex.transit.Schedule
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitStop
import com.cytadex.util.time.Time
import org.junit.Assert.assertEquals
import org.junit.Test

class TripNotificationSnapshotProviderTest {

    /**
     * Lines share one group reference and names; only the id differs.
     */
    private fun line(id: Int) = TransitLine(ServerId(id), DbEntityRef(ServerId(40), null), "Harbour", "Airport")

    @Test
    fun theSnapshotIsKeyedByTheLabelTheEntryPointComparesAgainst() {
        val stop = TransitStop(ServerId(12), "Central", null, LatLonE6(1, 2), null, emptyList(),
            emptyList(), emptyList(), emptyList(), TransitStop.WheelchairAccessibility.UNKNOWN)
        val provider: AbstractItemMapper<TripNotificationStopAndLines> =
            TripNotificationSnapshotProvider { TripNotificationStopAndLines(stop, listOf(line(3), line(7))) }

        // The entry point rebuilds its cached snapshot whenever the label of the current data
        // differs from the cached snapshot's key, so the two must agree.
        val data = provider.dataProvider.invoke()
        val snapshot = provider.toSnapshot(data)

        assertEquals("12_3_7", provider.toLabel(data))
        assertEquals(provider.toLabel(data), snapshot.key)
        assertEquals(ServerId(12), snapshot.stopId)
        assertEquals(listOf(ServerId(3), ServerId(7)), snapshot.lineIds)
    }

    /**
     * A one-minute wait from start for the given line, with both stop references pointing at the
     * same stop.
     */
    private fun wait(lineId: Int, stopId: Int, start: Long) = WaitToTransitLineLeg(Time(start), Time(start + 60_000L),
        Time(start), Time(start + 60_000L), DbEntityRef(ServerId(lineId), null), DbEntityRef(ServerId(stopId), null),
        DbEntityRef(ServerId(stopId), null), WaitToTransitLineLeg.DeparturesInfo(Schedule.EMPTY, null, null), null, false)

    /** A wait for any of several lines is keyed and placed by its primary line, and lists every line. */
    @Test
    fun aMultiLineWaitIsKeyedByItsPrimaryAlternative() {
        val leg = WaitToMultiTransitLinesLeg(listOf(wait(3, 12, 60_000L), wait(7, 14, 120_000L)), 1, null)
        val mapper = WaitMultiTransitLinesLegMapper { leg }

        val snapshot = mapper.toSnapshot(leg)

        // The label is the primary wait's start time in ms, 120000, not a line or stop id.
        assertEquals("120000", mapper.toLabel(leg))
        assertEquals(mapper.toLabel(leg), snapshot.key)
        assertEquals(ServerId(14), snapshot.stopId)
        // Lines keep the legs' order, 3 then 7, even though 7 is primary.
        assertEquals(listOf(ServerId(3), ServerId(7)), snapshot.lineIds)
        assertEquals(120_000L, snapshot.fromTime)
    }
}
