/*
 * Holds one activation code: an optional barcode format, the code data and an expiry time, which
 * the nested adapter writes and reads as a versioned record. The field order in writeBody and
 * readBody must match (nullable format, char string, long), or records written earlier would be
 * read back wrongly.
 */
package com.cytadex.ticketing.validation.receipt.wetech

import com.cytadex.barcode.BarcodeFormat
import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer

data class WeTechActivationInfo(
    val format: BarcodeFormat?,
    val data: String,
    val activeUntil: Long,
) {
    companion object {
        @JvmField
        val ADAPTER = WeTechActivationInfoAdapter(0, WeTechActivationInfo::class.java)
    }

    class WeTechActivationInfoAdapter(version: Int, cls: Class<WeTechActivationInfo>) :
        VersionedSerializer<WeTechActivationInfo>(version, cls) {

        /**
         * Only version 0 is accepted; the constant passed to ADAPTER is 0, so a new layout needs
         * both a new version number here and a matching branch in readBody.
         */
        override fun isSupportedVersion(version: Int): Boolean {
            return when (version) {
                0 -> true
                else -> false
            }
        }

        override fun writeBody(value: WeTechActivationInfo, output: DataWriter) {
            output.writeNullable(value.format, BarcodeFormat.CODER)
            output.writeCharString(value.data)
            output.writeLong(value.activeUntil)
        }

        /**
         * The data string is asserted non-null, so a record whose stored string reads back as null
         * throws instead of building an info with missing data.
         */
        override fun readBody(input: DataReader, version: Int): WeTechActivationInfo {
            return WeTechActivationInfo(
                format = input.readNullable(BarcodeFormat.CODER),
                data = input.readCharString()!!,
                activeUntil = input.readLong()
            )
        }
    }
}
