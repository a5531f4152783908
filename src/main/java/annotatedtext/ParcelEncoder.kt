/*
 * Writes text values into a Parcel that ClipboardConverter sets before use. writeTextUnit compares
 * p_2.b against 0L, 4294967296L and 8589934592L and writes kind byte 0, 1 or 2, the bytes
 * ParcelDecoder.readTextUnit maps back. It then writes a float unless the value matched 0L.
 */
package annotatedtext

import android.os.Parcel
import e3.p_2
import e3.q_2

class ParcelEncoder {
    lateinit var parcel: Parcel

    fun writeByte(b: Byte) {
        parcel.writeByte(b)
    }

    fun writeFloat(f: Float) {
        parcel.writeFloat(f)
    }

    fun writeTextUnit(textUnit: Long) {
        val type = q_2.a(
            p_2.b(textUnit),
            0L
        )

        writeByte(
            when {
                type -> 0
                q_2.a(
                    p_2.b(textUnit),
                    4294967296L
                ) -> 1
                q_2.a(
                    p_2.b(textUnit),
                    8589934592L
                ) -> 2
                else -> 0
            }
        )

        if (type.not()) {
            writeFloat(
                p_2.c(textUnit)
            )
        }
    }
}
