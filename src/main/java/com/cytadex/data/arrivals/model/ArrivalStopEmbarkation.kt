/*
 * Describes whether riders may board and alight at a stop on an arrival, plus optional contact
 * strings, and carries its own binary coder. Value equality covers all four fields, so the three
 * shared constants compare equal to any decoded instance with the same types and null contacts.
 * The coder writes the pickup type, the drop-off type, then the two nullable strings, and decode
 * must read them back in exactly that order.
 */
package com.cytadex.data.arrivals.model

import com.cytadex.data.arrivals.model.ArrivalStopEmbarkationType.AVAILABLE
import com.cytadex.data.arrivals.model.ArrivalStopEmbarkationType.NOT_AVAILABLE
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

/** Model class of Arrival's stop embarkation options. */
class ArrivalStopEmbarkation(
        val pickupType: ArrivalStopEmbarkationType,
        val dropOffType: ArrivalStopEmbarkationType,
        val phoneNumber: String?,
        val additionalContact: String?
) {
    /**
     * Two instances are equal only when both types and both nullable strings match; null matches
     * null for the contact fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArrivalStopEmbarkation) return false

        if (pickupType != other.pickupType) return false
        if (dropOffType != other.dropOffType) return false
        if (phoneNumber != other.phoneNumber) return false
        if (additionalContact != other.additionalContact) return false

        return true
    }

    /**
     * Combines the fields with the multiply-by-31 scheme, using 0 for a null string, so equal
     * instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = pickupType.hashCode()
        result = 31 * result + dropOffType.hashCode()
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + (additionalContact?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ArrivalStopEmbarkation(pickupType=$pickupType, dropOffType=$dropOffType, phoneNumber=$phoneNumber, additionalContact=$additionalContact)"
    }

    companion object {
        /**
         * Coder created with version 0; isVersionSupported below accepts only that version.
         */
        @JvmField
        val CODER = Coder(0, ArrivalStopEmbarkation::class.java)
        /** Shared instance of [ArrivalStopEmbarkation] where both pickup and drop off are available. */
        @JvmField
        val AVAILABLE_BOTH = ArrivalStopEmbarkation(AVAILABLE, AVAILABLE, null, null)
        /** Shared instance of [ArrivalStopEmbarkation] where only pickup is available. */
        @JvmField
        val PICKUP_ONLY = ArrivalStopEmbarkation(AVAILABLE, NOT_AVAILABLE, null, null)
        /** Shared instance of [ArrivalStopEmbarkation] where only drop off is available. */
        @JvmField
        val DROP_OFF_ONLY = ArrivalStopEmbarkation(NOT_AVAILABLE, AVAILABLE, null, null)
    }

    class Coder(i: Int, cl: Class<*>) : AbstractCoder<Any>(i, cl) {
        override fun isVersionSupported(i: Int) = i == 0

        /**
         * Writes fields in the order decode reads them; reordering either side would misread every
         * stored record.
         */
        override fun encode(value: Any, output: DataOutput) {
            val arrivalPatternStopAccess = value as ArrivalStopEmbarkation
            ArrivalStopEmbarkationType.Coder.write(arrivalPatternStopAccess.pickupType, output)
            ArrivalStopEmbarkationType.Coder.write(arrivalPatternStopAccess.dropOffType, output)
            output.writeNullableString(arrivalPatternStopAccess.phoneNumber)
            output.writeNullableString(arrivalPatternStopAccess.additionalContact)
        }

        /**
         * The version argument i is not used; the single version-0 layout is read.
         */
        override fun decode(input: Reader, i: Int): Any {
            val pickupType = ArrivalStopEmbarkationType.Coder.read(input) as ArrivalStopEmbarkationType
            val dropOffType = ArrivalStopEmbarkationType.Coder.read(input) as ArrivalStopEmbarkationType
            val phoneNumber = input.readNullableString()
            val additionalContext = input.readNullableString()
            return ArrivalStopEmbarkation(pickupType, dropOffType, phoneNumber, additionalContext)
        }
    }
}
