package com.cytadex.data.taxiconfig.model

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

/**
 * Holds only the extras list, written with the extras coder.
 */
data class TaxiOrderConfig2(
    val extras: List<TaxiOrderExtra2>
) {

    override fun toString(): String {
        return "TaxiOrderConfig(extras=$extras)"
    }

    object TaxiOrderConfigSerializer : AbstractCoder<TaxiOrderConfig2>(0, TaxiOrderConfig2::class.java) {

        /**
         * An empty list still writes the list encoding, so readContent returns an empty list, not
         * null.
         */
        override fun writeContent(obj: TaxiOrderConfig2, target: DataOutput) {
            target.writeList(obj.extras, TaxiOrderExtra2.CODER)
        }

        override fun readContent(source: Reader, i: Int): TaxiOrderConfig2 {
            return TaxiOrderConfig2(source.readList(TaxiOrderExtra2.CODER))
        }

        /**
         * Only version 0 is readable.
         */
        override fun isVersionSupported(i: Int): Boolean {
            return i == 0
        }
    }

    companion object {
        @JvmField
        val CODER = TaxiOrderConfigSerializer
    }
}
