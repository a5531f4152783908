/*
 * Holds the taxi dashboard entry (host, title, subtitle, optional deeplink, visibility, button
 * spec) and its singleton coder, which writes these fields in a fixed order and reads them back in
 * the same order. Nested visibility and button spec go through their own coders, and only stream
 * version 0 is accepted.
 */
package com.cytadex.data.taxiconfig.model

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class TaxiDashboardConfig(
    val host: String,
    val title: String,
    val subtitle: String,
    val deeplink: String?,
    val visibility: TaxiVisibility,
    val buttonSpec: TaxiButtonSpec
) {

    override fun toString(): String {
        return "TaxiDashboardConfig(host=$host, title=$title, subtitle=$subtitle, deeplink=$deeplink, visibility=$visibility, buttonSpec=$buttonSpec)"
    }

    object TaxiDashboardConfigSerializer : AbstractCoder<TaxiDashboardConfig>(0, TaxiDashboardConfig::class.java) {

        override fun writeContent(obj: TaxiDashboardConfig, target: DataOutput) {
            target.writeNonNullString(obj.host)
            target.writeNonNullString(obj.title)
            target.writeNonNullString(obj.subtitle)
            target.writeNullableString(obj.deeplink)
            TaxiVisibility.CODER.write(obj.visibility, target)
            // the button spec is preceded by its coder version
            target.writeInt(TaxiButtonSpec.codec.version)
            TaxiButtonSpec.codec.writeContent(obj.buttonSpec, target)
        }

        override fun readContent(source: Reader, i: Int): TaxiDashboardConfig {
            // Kotlin evaluates these arguments left to right, so each read must sit in the same
            // position as its write in writeContent, because the stream carries no field tags.
            return TaxiDashboardConfig(
                source.readNonNullString(),
                source.readNonNullString(),
                source.readNonNullString(),
                source.readNullableString(),
                TaxiVisibility.CODER.read(source),
                TaxiButtonSpec.codec.read(source)
            )
        }

        override fun isVersionSupported(i: Int): Boolean {
            return i == 0
        }
    }

    companion object {
        @JvmField
        val CODER = TaxiDashboardConfigSerializer
    }


}
