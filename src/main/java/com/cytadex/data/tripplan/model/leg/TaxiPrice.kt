package com.cytadex.data.tripplan.model.leg

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.ObjectCoder
import serialization.Reader

/**
 * The price a taxi provider quotes for a leg, as the server formats it for display.
 */
data class TaxiPrice(
    val price: String?,
    val isPromotion: Boolean,
    val priceType: Type,
    val isSurge: Boolean,
    val surgeUrl: String?,
) {
    /** How the price is given: a range, a fixed amount, or the taximeter's count. */
    enum class Type {
        RANGE,
        FIX,
        METERED;

        companion object {
            @JvmField
            val Coder = ObjectCoder(Type::class.java, RANGE, FIX, METERED)
        }
    }

    class TaxiPriceCoder(version: Int, clazz: Class<TaxiPrice>) : AbstractCoder<TaxiPrice>(version, clazz) {
        override fun isVersionSupported(version: Int): Boolean = version == 0

        override fun readData(source: Reader, version: Int): TaxiPrice =
            TaxiPrice(
                source.readString(),
                source.readBoolean(),
                Type.Coder.read(source),
                source.readBoolean(),
                source.readString(),
            )

        override fun writeData(obj: TaxiPrice, target: DataOutput) {
            target.writeString(obj.price)
            target.writeBoolean(obj.isPromotion)
            Type.Coder.write(obj.priceType, target)
            target.writeBoolean(obj.isSurge)
            target.writeString(obj.surgeUrl)
        }
    }

    companion object {
        @JvmField
        val CODER = TaxiPriceCoder(0, TaxiPrice::class.java)
    }
}
