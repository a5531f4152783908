package com.cytadex.app.actions.notifications

import com.cytadex.commons.geo.LatLonE6
import com.cytadex.database.DbEntityRef
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitStop
import org.junit.Assert.assertEquals
import org.junit.Test

class TripNotificationSnapshotProviderTest {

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
}
