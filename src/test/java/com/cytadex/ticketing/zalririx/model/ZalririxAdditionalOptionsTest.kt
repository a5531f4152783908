/*
 * Checks that ZalririxAdditionalOptions reads back from a parcel with the values it wrote, both
 * with a DiscountInfo and with a null one, so each write has a matching read in the same order.
 */
package com.cytadex.ticketing.zalririx.model

import android.os.Parcel
import com.cytadex.payment.confirmation.summary.discounts.Discount
import com.cytadex.payment.confirmation.summary.discounts.DiscountInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The journey's options travel through a parcel (the options screen keeps them in its saved
 * state): what is written must read back in the same order, with or without a discount.
 */
@RunWith(RobolectricTestRunner::class)
class ZalririxAdditionalOptionsTest {

    private fun roundTrip(options: ZalririxAdditionalOptions): ZalririxAdditionalOptions {
        val parcel = Parcel.obtain()
        try {
            options.writeToParcel(parcel, 0)
            // Rewinds to the start; without this, the read would begin after the written data.
            parcel.setDataPosition(0)
            // Reads through the class's CREATOR, the same path Android uses to restore saved
            // state.
            return ZalririxAdditionalOptions.CREATOR.createFromParcel(parcel)
        } finally {
            // Recycled in finally, so the parcel goes back to the pool even when reading throws.
            parcel.recycle()
        }
    }

    @Test
    fun optionsWithDiscountReadBackAsWritten() {
        val back = roundTrip(
            ZalririxAdditionalOptions(
                ZalririxClassLevel.FIRST,
                DiscountInfo("ctx-7", listOf(Discount("d-1", "Student", true)))
            )
        )

        assertEquals(ZalririxClassLevel.FIRST, back.classLevel)
        assertEquals("ctx-7", back.discountInfo?.discountContextId)
        assertEquals("Student", back.discountInfo?.discounts?.single()?.name)
    }

    @Test
    fun optionsWithoutDiscountReadBackWithNone() {
        val back = roundTrip(ZalririxAdditionalOptions(ZalririxClassLevel.SECOND, null))

        assertEquals(ZalririxClassLevel.SECOND, back.classLevel)
        assertNull(back.discountInfo)
    }
}
