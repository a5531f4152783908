/*
 * Holds a base URL and a list of taxi animations, and serializes them with a version-0 coder that
 * passes each list element to the animation codec. The URL is written before the list and read
 * back in that order.
 */
package com.cytadex.data.taxiconfig.model

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class TaxiAnimationConfig(val baseUrl: String, val animations: List<TaxiAnimation>) {

    companion object {
        @JvmField
        val codec: TaxiAnimationConfigCodec =
            TaxiAnimationConfigCodec(0, TaxiAnimationConfig::class.java)
    }

    class TaxiAnimationConfigCodec(version: Int, type: Class<TaxiAnimationConfig>) :
        AbstractCoder<TaxiAnimationConfig>(version, type) {
        override fun isSupportedVersion(version: Int): Boolean {
            return version == 0
        }

        /**
         * Reads a collection of non-null elements, each decoded with TaxiAnimation.codec to mirror
         * write.
         */
        override fun read(reader: Reader, version: Int): TaxiAnimationConfig =
            TaxiAnimationConfig(
                baseUrl = reader.readNonNullString(),
                animations = reader.readNonNullCollectionNonNull(TaxiAnimation.codec)
            )

        override fun write(value: TaxiAnimationConfig, writer: DataOutput) {
            writer.writeNonNullString(value.baseUrl)
            writer.writeList(value.animations, TaxiAnimation.codec)
        }
    }
}
