package com.cytadex.data.tripplan.model.leg

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.ObjectCoder
import serialization.Reader

/**
 * The price a taxi provider quotes for a taxi leg: its text, whether it is a promotion, how it is
 * given, and the surge notice's url when the price is surged.
 */
data class TaxiPrice(
    val price: String?,
    val isPromotion: Boolean,
    val priceType: Type,
    val isSurge: Boolean,
    val surgeUrl: String?,
) {

    enum class Type {
        RANGE,
        FIX,
        METERED;

        class TypeCoder(type: Class<Type>, constants: Array<Type>) : ObjectCoder<Type>(type, constants)

        companion object {
            /**
             * The order of the constants here is part of the encoding; new types go at the end.
             */
            @JvmField
            val Coder = TypeCoder(Type::class.java, arrayOf(RANGE, FIX, METERED))
        }
    }

    /**
     * Fields are read in the order writeData writes them.
     */
    class TaxiPriceCoder(version: Int, type: Class<TaxiPrice>) : AbstractCoder<TaxiPrice>(version, type) {
        override fun isVersionSupported(version: Int): Boolean = version == 0

        override fun readData(source: Reader, version: Int): TaxiPrice = TaxiPrice(
            source.readNullableString(),
            source.readBoolean(),
            Type.Coder.read(source),
            source.readBoolean(),
            source.readNullableString(),
        )

        override fun writeData(obj: TaxiPrice, target: DataOutput) {
            target.writeNullableString(obj.price)
            target.writeBoolean(obj.isPromotion)
            Type.Coder.write(obj.priceType, target)
            target.writeBoolean(obj.isSurge)
            target.writeNullableString(obj.surgeUrl)
        }
    }

    companion object {
        @JvmField
        val CODER = TaxiPriceCoder(0, TaxiPrice::class.java)
    }
}
