/*
 * Holds one metro's taxi provider configurations, keyed by string, and serializes them with a
 * version-0 coder. The metro id string comes first, then the provider map, whose values go through
 * TaxiProviderConfiguration.CODER.
 */
package com.cytadex.data.taxiconfig.model

import androidx.collection.ArrayMap
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class TaxiConfiguration(
    val metroId: String,
    val providers: Map<String, TaxiProviderConfiguration>
) {

    companion object {
        @JvmField
        val codec: TaxiConfigurationCodec =
            TaxiConfigurationCodec(0, TaxiConfiguration::class.java)
    }

    class TaxiConfigurationCodec(version: Int, type: Class<TaxiConfiguration>) :
        AbstractCoder<TaxiConfiguration>(version, type) {
        override fun isSupportedVersion(version: Int): Boolean {
            return version == 0
        }

        /**
         * An empty ArrayMap is handed to the reader as the map for the decoded providers.
         */
        override fun read(reader: Reader, version: Int): TaxiConfiguration =
            TaxiConfiguration(
                metroId = reader.readNonNullString(),
                providers = reader.readNonNullMap(TaxiProviderConfiguration.CODER, ArrayMap())
            )

        override fun write(value: TaxiConfiguration, writer: DataOutput) {
            writer.writeNonNullString(value.metroId)
            writer.writeMap(value.providers, TaxiProviderConfiguration.CODER)
        }
    }
}
