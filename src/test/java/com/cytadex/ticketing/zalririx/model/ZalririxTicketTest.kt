/*
 * Checks that a ZalririxTicket holding an Aztec barcode token, with null as its second constructor
 * argument, survives being written to an Android Parcel and read back. Robolectric supplies the
 * working Parcel.
 */
package com.cytadex.ticketing.zalririx.model

import android.os.Parcel
import com.cytadex.barcode.BarcodeFormat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZalririxTicketTest {

    @Test
    fun aTicketWithItsAztecCodeComesBackFromAParcel() {
        val ticket = ZalririxTicket(
            "Single ride", null,
            ZalririxTicketToken.ZalririxTicketBarcodeToken("AZ-0042", BarcodeFormat.AZTEC)
        )
        val parcel = Parcel.obtain()
        parcel.writeParcelable(ticket, 0)
        // Rewinding to position 0 is needed before reading, because writing leaves the position at
        // the end of the data.
        parcel.setDataPosition(0)

        // The ticket's class loader lets readParcelable find the class it rebuilds.
        val read = parcel.readParcelable<ZalririxTicket>(ZalririxTicket::class.java.classLoader)
        parcel.recycle()

        assertEquals(ticket, read)
    }
}
