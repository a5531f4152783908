/*
 * Wraps the list of order extras offered in the taxi configuration. Its coder writes the list
 * using TaxiOrderExtra's coder for each element, reads it back the same way, and accepts only
 * version 0.
 */
package com.cytadex.data.taxiconfig.model

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class TaxiOrderConfig(
    val extras: List<TaxiOrderExtra>
) {

    override fun toString(): String {
        return "TaxiOrderConfig(extras=$extras)"
    }

    object TaxiOrderConfigSerializer : AbstractCoder<TaxiOrderConfig>(0, TaxiOrderConfig::class.java) {

        override fun writeContent(obj: TaxiOrderConfig, target: DataOutput) {
            // Element encoding is delegated to TaxiOrderExtra.CODER, so a change to that coder
            // changes this stream too.
            target.writeList(obj.extras, TaxiOrderExtra.CODER)
        }

        override fun readContent(source: Reader, i: Int): TaxiOrderConfig {
            return TaxiOrderConfig(source.readList(TaxiOrderExtra.CODER))
        }

        override fun isVersionSupported(i: Int): Boolean {
            return i == 0
        }
    }

    companion object {
        @JvmField
        val CODER = TaxiOrderConfigSerializer
    }
}
