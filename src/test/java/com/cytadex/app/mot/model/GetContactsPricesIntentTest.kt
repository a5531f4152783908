/*
 * Round-trips each GetContactsPricesIntent variant through a Bundle that is written to a Parcel
 * and read back, then checks the fields of the copy. throughBundle does the marshalling, so the
 * variants' Parcelable writing and reading are what get tested.
 */
package com.cytadex.app.mot.model

import android.os.Bundle
import android.os.Parcel
import com.cytadex.app.mot.purchase.model.MotQrCodeActivationFare
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitType
import com.cytadex.util.CurrencyAmount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/**
 * The inputs of a contacts prices request travel to the contacts fare summary in a Bundle: a QR code
 * bus fare with its region price, or a station with an optional destination.
 */
@RunWith(RobolectricTestRunner::class)
class GetContactsPricesIntentTest {

    /**
     * Marshals the Bundle to bytes and back, so the returned value is a new instance built by the
     * type's creator. The test class's loader lets the Bundle find the app's Parcelable classes.
     */
    private fun <T : GetContactsPricesIntent> throughBundle(intent: T): T {
        val parcel = Parcel.obtain()
        Bundle().apply { putParcelable("intent", intent) }.writeToParcel(parcel, 0)
        // Rewinds to 0 so that reading starts at the bytes just written.
        parcel.setDataPosition(0)
        val bundle = parcel.readBundle(javaClass.classLoader)!!
        parcel.recycle()
        @Suppress("DEPRECATION")
        return bundle.getParcelable("intent")!!
    }

    @Test
    fun busFareKeepsItsRegionalFareAndRegionPrice() {
        val amount = CurrencyAmount("ILS", BigDecimal("5.50"))
        val regionFare = MotActivationRegionFare(
            MotActivationRegionFare.Region(ServerId(7), "Center"), MotActivationPrice(amount, amount, listOf("student")))
        val regionalFare = MotActivationRegionalFare(ServerId(40), 15, listOf(regionFare))
        val sent = GetContactsPricesIntent.GetContactsPricesBusIntent(
            MotActivationFareInfo(15, ServerId(40)), regionFare, MotQrCodeActivationFare(regionalFare, regionFare))

        val read = throughBundle(sent)

        // The fare's ids are read back through the nested regional fare and region fare objects.
        assertEquals(ServerId(40), read.activationFare.regionalFare.id)
        assertEquals(ServerId(7), read.activationFare.regionFare.region.id)
        assertEquals(amount, read.activationPrice!!.price)
        assertEquals(listOf("student"), read.regionPrice.price.discountReasons)
        // BUS and a false isExitScreen come from the bus variant itself, since neither was passed
        // in.
        assertEquals(TransitType.VehicleType.BUS, read.vehicleType)
        assertFalse(read.isExitScreen)
    }

    @Test
    fun stationWithoutDestinationReadsBackWithNoDestination() {
        val transitType = TransitType(ServerId(2), "Rail", null, TransitType.VehicleType.TRAIN, TransitType.ViewType.DEFAULT)
        // 31 is the stop id, the first null is the destination, and the trailing true becomes
        // isExitScreen. A null destination must read back as null.
        val sent = GetContactsPricesIntent.GetContactsPricesStationIntent(transitType, 31, null, null, null, true)

        val read = throughBundle(sent)

        assertEquals(31, read.stopId)
        assertNull(read.destinationStopId)
        assertEquals(TransitType.VehicleType.TRAIN, read.vehicleType)
        assertTrue(read.isExitScreen)
    }
}
