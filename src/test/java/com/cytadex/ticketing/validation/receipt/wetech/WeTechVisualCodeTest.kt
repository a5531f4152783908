/*
 * Checks that a WeTechVisualCode, written with its CODER through ParcelCodecWriter and read back
 * through ParcelCodecReader, equals the original, both with a QR format and with a null format.
 */
package com.cytadex.ticketing.validation.receipt.wetech

import android.os.Parcel
import app.serialization.ParcelCodecReader
import app.serialization.ParcelCodecWriter
import com.cytadex.barcode.BarcodeFormat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeTechVisualCodeTest {

    /**
     * Rewinds to position 0 before reading, and returns Any so that assertEquals compares the read
     * object through equals. The parcel is recycled in finally.
     */
    private fun throughParcel(code: WeTechVisualCode): Any {
        val parcel = Parcel.obtain()
        try {
            ParcelCodecWriter.write(parcel, code, WeTechVisualCode.CODER)
            parcel.setDataPosition(0)
            return ParcelCodecReader.read(parcel, WeTechVisualCode.CODER)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun aStoredCodeKeepsItsFormatOrItsLackOfOne() {
        val qr = WeTechVisualCode(BarcodeFormat.QR_CODE, "WT-1", 1_800_000_000_000L)
        val plain = WeTechVisualCode(null, "WT-2", 1_700_000_000_000L)

        assertEquals(qr, throughParcel(qr))
        assertEquals(plain, throughParcel(plain))
    }
}
