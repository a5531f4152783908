/*
 * Models a taxi animation file by name and format, and serializes it through a version-0 coder.
 * Reads and writes must keep the same field order: the file name string first, then the format
 * through the format enum's coder.
 */
package com.cytadex.data.taxiconfig.model

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

/**
 * A taxi animation file.
 *
 * @param fileName File name of the animation file.
 * @property format The animation format.
 */
data class TaxiAnimation(val fileName: String, val format: TaxiAnimationFormat) {

    class TaxiAnimationCodec(version: Int, type: Class<TaxiAnimation>) : AbstractCoder<TaxiAnimation>(version, type) {
        override fun isSupportedVersion(version: Int): Boolean {
            // Only version 0 passes, which is the same version the shared codec below is created
            // with.
            return version == 0
        }

        override fun read(reader: Reader, version: Int): TaxiAnimation {
            val fileName = reader.readNonNullString()
            val format = reader.readNonNullObject(TaxiAnimationFormat.CODER)
            return TaxiAnimation(fileName, format)
        }

        override fun write(value: TaxiAnimation, writer: DataOutput) {
            writer.writeNonNullString(value.fileName)
            writer.writeNonNullObject(value.format, TaxiAnimationFormat.CODER)
        }
    }

    companion object {
        @JvmField
        val codec: TaxiAnimationCodec =
            TaxiAnimationCodec(0, TaxiAnimation::class.java)
    }
}
