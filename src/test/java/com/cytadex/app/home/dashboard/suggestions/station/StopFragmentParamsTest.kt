/*
 * Checks that StopFragmentParams survives a real parcel round trip through a fragment argument
 * Bundle. The stop holds a resolved line, an unresolved secondary line reference, a platform
 * served by that line and a pathway, next to a favourite flag, a source and an index. lineGroup
 * builds a two-direction group whose lines share one group reference resolved after they exist.
 * The read-back must rebuild that link, with the second line pointing at the same group object.
 */
package com.cytadex.app.home.dashboard.suggestions.station

import android.os.Bundle
import android.os.Parcel
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.utils.Color
import com.cytadex.database.DbEntityRef
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitLineGroup
import com.cytadex.transit.TransitStop
import com.cytadex.transit.TransitStopPathway
import com.cytadex.transit.TransitStopPlatform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StopFragmentParamsTest {

    /** A line group of two directions, resolved as a synced group is. */
    private fun lineGroup(): TransitLineGroup {
        // Created unresolved because both lines must hold it before the group can be built.
        val groupRef = DbEntityRef<TransitLineGroup>(ServerId(40), null)
        val lines = listOf(
            TransitLine(ServerId(41), groupRef, "Harbour", "Airport"),
            TransitLine(ServerId(42), groupRef, "Airport", "Harbour"),
        )
        val group = TransitLineGroup(ServerId(40), DbEntityRef(ServerId(7), null), "12", "Express", null,
            Color(0xFF0055AA.toInt()), null, lines)
        // Resolving after construction closes the cycle: each line's group reference now returns
        // this group.
        groupRef.resolveTo(group)
        return group
    }

    @Test
    fun stopCardParamsKeepTheStopWithItsPlatformsAndLineGroupThroughTheFragmentArguments() {
        val group = lineGroup()
        val line = group.lines[0]
        val stop = TransitStop(
            ServerId(9), "Central", "C1", LatLonE6(32_080_000, 34_780_000), null,
            listOf(DbEntityRef.newTransitLineRef(line)), listOf(DbEntityRef(ServerId(99), null)),
            listOf(TransitStopPlatform("A", listOf(DbEntityRef.newTransitLineRef(line)))),
            listOf(TransitStopPathway(ServerId(5), 2, "North exit", LatLonE6(32_080_100, 34_780_100))),
            TransitStop.WheelchairAccessibility.ACCESSIBLE,
        )
        // As FrequentStopSuggestion hands them to the stop card, and as they come back after the
        // fragment's arguments were saved.
        val arguments = Bundle().apply { putParcelable("params", StopFragmentParams(stop, true, "home", 3)) }
        val parcel = Parcel.obtain()
        // Writing the whole Bundle, not just the params, goes through the same path as saved
        // fragment arguments.
        arguments.writeToParcel(parcel, 0)
        // Rewinds to the start so reading begins at the first written byte.
        parcel.setDataPosition(0)
        val restored = Bundle.CREATOR.createFromParcel(parcel)
        // The class loader must be set before getParcelable, since the restored Bundle unparcels
        // its contents with it.
        restored.classLoader = StopFragmentParams::class.java.classLoader
        val params = restored.getParcelable<StopFragmentParams>("params")!!
        // Recycled only after the params were read out of it.
        parcel.recycle()

        assertEquals(true, params.isFavorite)
        assertEquals("home", params.source)
        assertEquals(3, params.index)
        val read = params.stop
        // Compares the whole stop first; the checks below pin the fields that must come through.
        assertEquals(stop, read)
        assertEquals("Central", read.name)
        assertEquals("C1", read.code)
        assertEquals(LatLonE6(32_080_000, 34_780_000), read.location)
        assertEquals(TransitStop.WheelchairAccessibility.ACCESSIBLE, read.wheelchairAccessibility)
        // The platform keeps its name and the line serving it.
        assertEquals("A", read.getPlatform(ServerId(41))!!.name)
        assertEquals("North exit", read.getPathway(ServerId(5))!!.name)
        // The resolved line comes back resolved, with its group and the group's other direction.
        val readLine = read.lineRefs[0].get()!!
        assertEquals("Airport", readLine.destination)
        val readGroup = readLine.lineGroup!!
        assertEquals("12", readGroup.lineNumber)
        assertEquals(Color(0xFF0055AA.toInt()), readGroup.color)
        assertNull(readGroup.darkModeColor)
        assertEquals("Harbour", readGroup.getLine(ServerId(42))!!.destination)
        // Same object, not an equal copy: both lines of the restored group share one group
        // instance.
        assertSame(readGroup, readGroup.getLine(ServerId(42))!!.lineGroup)
        // An unresolved reference stays unresolved.
        assertEquals(ServerId(99), read.secondaryLineRefs[0].serverId)
        // ServerId 99 was never resolved, so get stays null after the round trip.
        assertNull(read.secondaryLineRefs[0].get())
    }
}
