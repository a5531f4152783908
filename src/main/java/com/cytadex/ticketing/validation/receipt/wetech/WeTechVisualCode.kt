package com.cytadex.ticketing.validation.receipt.wetech

import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer
import com.cytadex.barcode.BarcodeFormat

/**
 * Visual code of a WeTech ticket.
 *
 * @property format The barcode format of the code.
 * @property data The data encoded in the code.
 * @property expirationTime The time, in epoch milliseconds, at which the code expires.
 */
data class WeTechVisualCode(
    val format: BarcodeFormat?,
    val data: String,
    val expirationTime: Long
) {

    /**
     * Only version 0 exists. Reading any other version is rejected by isSupportedVersion.
     */
    companion object {
        @JvmField
        val CODER = object : VersionedSerializer<WeTechVisualCode>(
            0,
            WeTechVisualCode::class.java
        ) {
            override fun isSupportedVersion(version: Int): Boolean {
                return version in 0..0
            }


            override fun readBody(source: DataReader, version: Int): WeTechVisualCode {
                // format is nullable on the wire. data uses readString rather than readCharString,
                // so writeBody must keep using writeString to match.
                val format: BarcodeFormat? = source.readNullable(BarcodeFormat.CODER)
                val data = source.readString()
                val expirationTime = source.readLong()
                return WeTechVisualCode(format, data, expirationTime)
            }

            override fun writeBody(obj: WeTechVisualCode, target: DataWriter) {
                target.writeNullable(obj.format, BarcodeFormat.CODER)
                target.writeString(obj.data)
                // expirationTime is in epoch milliseconds. The renderer subtracts
                // System.currentTimeMillis() from it, so it must stay in the same clock and unit.
                target.writeLong(obj.expirationTime)
            }
        }
    }

}
