/*
 * Checks that the reasons sort with the most pressing first, and that the tracking-elsewhere
 * resolution comes back from a parcel as the same object with nothing left unread.
 */
package com.cytadex.ticketing.zalririx.model

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The reasons a journey cannot start: the most pressing first, each with its resolution through a parcel. */
@RunWith(RobolectricTestRunner::class)
class ZalririxReasonTest {
    @Test
    fun reasonsSortByPriorityAndTheirResolutionSurvivesAParcel() {
        // sorted() uses the reasons' own ordering; the list is given in reverse so that sorting
        // must move every entry.
        val sorted = listOf(
            ZalririxReason.LoadingStations, ZalririxReason.NoNearbyStation,
            ZalririxReason.ServerFailure, ZalririxReason.LocationServiceInsufficientAccuracyPermission,
        ).sorted()
        assertEquals(
            listOf(
                ZalririxReason.LocationServiceInsufficientAccuracyPermission, ZalririxReason.ServerFailure,
                ZalririxReason.NoNearbyStation, ZalririxReason.LoadingStations,
            ),
            sorted,
        )

        val parcel = Parcel.obtain()
        ZalririxReason.TrackingElsewhere.resolution!!.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // assertSame requires CREATOR to return the single TrackingElsewhereResolution instance,
        // not a new copy.
        assertSame(TrackingElsewhereResolution, TrackingElsewhereResolution.CREATOR.createFromParcel(parcel))
        // Zero bytes left means the read used up everything the write added.
        assertEquals(0, parcel.dataAvail())
        parcel.recycle()
    }
}
