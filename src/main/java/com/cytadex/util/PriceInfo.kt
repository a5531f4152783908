/*
 * Holds a current price, a full price and an optional label. It serializes them either as a
 * Parcelable or through the version-0 PriceInfoCoder exposed as CODER. Both paths keep the same
 * field order on write and read: price, then full price, then label. Equality and hashing compare
 * all three fields.
 */
package com.cytadex.util

import android.os.Parcel
import android.os.Parcelable
import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer

class PriceInfo(
    val price: CurrencyAmount,
    val fullPrice: CurrencyAmount,
    val label: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Both amounts are written as nested Parcelables, and PriceInfoCreator reads them back in
        // this order, throwing on a null through !!.
        dest.writeParcelable(price, flags)
        dest.writeParcelable(fullPrice, flags)
        dest.writeString(label)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriceInfo) return false

        if (price != other.price) return false
        if (fullPrice != other.fullPrice) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        var result = price.hashCode()
        result = 31 * result + fullPrice.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "PriceInfo(price=$price, fullPrice=$fullPrice, label=$label)"

    class PriceInfoCreator : Parcelable.Creator<PriceInfo> {

        override fun createFromParcel(parcel: Parcel): PriceInfo {
            // Both amounts are loaded with PriceInfo's class loader so the CurrencyAmount class
            // can be resolved while unparceling.
            val price: CurrencyAmount = parcel.readParcelable(PriceInfo::class.java.classLoader)!!
            val fullPrice: CurrencyAmount = parcel.readParcelable(PriceInfo::class.java.classLoader)!!
            val label: String? = parcel.readString()
            return PriceInfo(price, fullPrice, label)
        }

        override fun newArray(size: Int): Array<PriceInfo?> = arrayOfNulls(size)
    }

    class PriceInfoCoder(version: Int, type: Class<PriceInfo>) : VersionedSerializer<PriceInfo>(version, type) {

        /**
         * Only version 0 is readable, the version CODER is built with.
         */
        override fun isSupportedVersion(version: Int) = version == 0

        override fun readBody(source: DataReader, version: Int): PriceInfo {
            val price = source.read(CurrencyAmount.CODER)
            // The full price is read with a presence marker because writeBody writes it through
            // writeNullable, while the price uses plain read and write. These two methods must
            // change together.
            val fullPrice = source.readNullable(CurrencyAmount.CODER)
            val label = source.readString()
            return PriceInfo(price, fullPrice!!, label)
        }

        override fun writeBody(obj: PriceInfo, target: DataWriter) {
            target.write(obj.price, CurrencyAmount.CODER)
            target.writeNullable(obj.fullPrice, CurrencyAmount.CODER)
            target.writeString(obj.label)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceInfo> = PriceInfoCreator()

        @JvmField
        val CODER: PriceInfoCoder = PriceInfoCoder(0, PriceInfo::class.java)
    }
}
