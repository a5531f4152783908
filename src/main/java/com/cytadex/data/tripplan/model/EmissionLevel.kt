/*
 * Holds a CO2 value with a color reference and serializes both through the companion coder. The
 * coder writes the int first and then the color, reads them back in that same order, and accepts
 * only version 0.
 */
package com.cytadex.data.tripplan.model

import com.cytadex.core.model.color.ColorRef
import serialization.AbstractCoder as AbstractSafeObjectCoder
import serialization.DataOutput
import serialization.Reader

data class EmissionLevel(val co2: Int, val colorRef: ColorRef) {

    companion object CODER : AbstractSafeObjectCoder<EmissionLevel>(0, EmissionLevel::class.java) {
        override fun isVersionSupported(version: Int): Boolean = version == 0

        override fun encodeSafe(obj: EmissionLevel, target: DataOutput) {
            target.writeInt(obj.co2)
            ColorRef.Coder.write(obj.colorRef, target)
        }

        override fun decodeSafe(source: Reader, version: Int): EmissionLevel {
            val co2 = source.readInt()
            val emissionLevelStyle = ColorRef.Coder.read(source)
            return EmissionLevel(co2, emissionLevelStyle)
        }
    }
}
