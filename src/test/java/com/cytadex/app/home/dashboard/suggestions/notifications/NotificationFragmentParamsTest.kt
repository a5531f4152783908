/*
 * Writes NotificationFragmentParams into a Parcel and reads it back through CREATOR. It checks
 * that each field survives and that the line returns with its line group resolved.
 */
package com.cytadex.app.home.dashboard.suggestions.notifications

import android.os.Parcel
import com.cytadex.app.actions.notifications.TripNotification
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.database.DbEntityRef
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitLineGroup
import com.cytadex.transit.TransitStop
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationFragmentParamsTest {

    @Test
    fun notificationCardParamsBringTheLineBackWithItsGroup() {
        // The reference starts unresolved because the group needs the line and the line needs the
        // reference; resolveTo below closes the loop.
        val groupRef = DbEntityRef<TransitLineGroup>(ServerId(40), null)
        val line = TransitLine(ServerId(41), groupRef, "Harbour", "Airport")
        val group = TransitLineGroup(ServerId(40), DbEntityRef(ServerId(7), null), "12", null, null, null, null, listOf(line))
        groupRef.resolveTo(group)
        val stop = TransitStop(ServerId(9), "Central", null, LatLonE6(1, 2), null, listOf(DbEntityRef.newTransitLineRef(line)),
            emptyList(), emptyList(), emptyList(), TransitStop.WheelchairAccessibility.UNKNOWN)
        val notification = TripNotification(stop.serverId, line.serverId, 1_000L, 2_000L)

        val parcel = Parcel.obtain()
        NotificationFragmentParams(notification, stop, line, "dashboard", 1).writeToParcel(parcel, 0)
        // Rewinding to position 0 is needed before reading, or createFromParcel would start past
        // the written data.
        parcel.setDataPosition(0)
        val read = NotificationFragmentParams.CREATOR.createFromParcel(parcel)
        // The parcel is recycled only after createFromParcel has consumed it.
        parcel.recycle()

        assertEquals(notification, read.notification)
        assertEquals(stop, read.stop)
        assertEquals("dashboard", read.source)
        assertEquals(1, read.index)
        // The card reads the line's group (its number and favourite state) after the arguments come back.
        assertEquals("12", read.line.lineGroup!!.lineNumber)
        assertEquals(ServerId(40), read.line.lineGroup!!.serverId)
        assertEquals("Airport", read.line.destination)
    }
}
