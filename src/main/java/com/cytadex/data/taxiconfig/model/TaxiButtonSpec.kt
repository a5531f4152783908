/*
 * Describes a taxi button's label with its text and background colors. A version-0 coder
 * serializes it as a string followed by two ints.
 */
package com.cytadex.data.taxiconfig.model

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class TaxiButtonSpec(val text: String, val textColor: Int, val backgroundColor: Int) {
    companion object {
        @JvmField
        val codec: TaxiButtonSpecCodec =
            TaxiButtonSpecCodec(0, TaxiButtonSpec::class.java)
    }

    class TaxiButtonSpecCodec(version: Int, type: Class<TaxiButtonSpec>) :
        AbstractCoder<TaxiButtonSpec>(version, type) {
        override fun isSupportedVersion(version: Int): Boolean {
            return version == 0
        }

        /**
         * Text color is read before background color, the same order write uses. Both are raw
         * ints, so a swap would not be detected.
         */
        override fun read(reader: Reader, version: Int): TaxiButtonSpec =
            TaxiButtonSpec(
                text = reader.readNonNullString(),
                textColor = reader.readInt(),
                backgroundColor = reader.readInt()
            )

        override fun write(value: TaxiButtonSpec, writer: DataOutput) {
            writer.writeNonNullString(value.text)
            writer.writeInt(value.textColor)
            writer.writeInt(value.backgroundColor)
        }
    }
}
