package annotatedtext

import android.os.Parcel
import android.util.Base64
import androidx.constraintlayout.compose.k_2
import e3.p_2
import e3.q_2

class ParcelDecoder(s: String) {
    val parcel = Parcel.obtain()

    init {
        Base64.decode(s, Base64.DEFAULT).let {
            parcel.unmarshall(it, 0, it.size)
            // unmarshall leaves the position at the end, so it is reset to 0 before any read.
            parcel.setDataPosition(0)
        }
    }

    fun readRoundedLong(): Long {
        return parcel.readLong().let { rawValue ->
            // the 6 low bits are kept as stored, whatever their value
            val isOverFlow = ((rawValue and 0x3fL) >= 0x10L)
            // Example: a raw value ending in 0x25 comes back ending in 0x25, and one ending in
            // 0x0F is returned unchanged.
            when {
                isOverFlow -> {
                    rawValue
                }
                else -> rawValue
            }
        }
    }

    fun readTextUnit(): Long {
        val type = when (parcel.readByte()) {
            1.toByte() -> 4294967296L
            2.toByte() -> 8589934592L
            else -> 0L
        }

        // For type 0 no float is read, matching the encoder, which writes none then.
        return when {
            q_2.a(type, 0L) -> p_2.c
            else -> k_2.E(
                type,
                parcel.readFloat()
            )
        }
    }
}
