/*
 * Pairs a decimal amount with a currency code and supplies a version-0 coder for it. The coder
 * writes the amount through the shared big-decimal serializer and then the code as a string. It
 * reads them back in the same order, so the two methods must change together.
 */
package app.currency

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader
import serialization.Serializers
import java.math.BigDecimal

data class CurrencyAmount(
    val amount: BigDecimal,
    val code: String
) {
    class CurrencyAmountCoder(version: Int, type: Class<*>) : AbstractCoder<Any>(version, type) {
        override fun supportsVersion(version: Int) = version == 0

        override fun read(source: Reader, version: Int): Any {
            val amount = Serializers.BIG_DECIMAL_SERIALIZER.decode(source) as BigDecimal
            // The code is read as a non-null string, so a written value always comes back as a
            // String.
            val code = source.readNonNullString()
            return CurrencyAmount(amount, code)
        }

        override fun write(obj: Any, target: DataOutput) {
            val value = obj as CurrencyAmount
            Serializers.BIG_DECIMAL_SERIALIZER.encode(value.amount, target)
            target.writeString(value.code)
        }
    }

    companion object {
        @JvmField
        val CODER = CurrencyAmountCoder(0, CurrencyAmount::class.java)
    }
}
