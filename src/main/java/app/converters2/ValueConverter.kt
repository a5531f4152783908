/*
 * Bundles several one-argument conversions behind Function1, and type picks the branch invoke
 * runs, with any value outside 0 to 7 taking the last one. Each branch casts p1 to the shape it
 * expects, so a wrong input throws at the cast. Types 5 and above 7 only check p1's type and
 * always return Unit.
 */
package app.converters2

import android.view.View
import androidx.compose.ui.semantics.b0_2
import checks.ClassKeyChecks
import com.cytadex.data.arrivals.model.Schedule2
import geometry.PackedVector
import keys.ClassKeyResolver
import layers.ImageLayer
import layers.LayerHandle
import app.transit.pricing.AmountResult
import resolvers.MetroEntityHelper
import resolvers.ResolvedClass
import resolvers.UnresolvedClass

// The type selects which conversion invoke applies.
public class ValueConverter(@JvmField public val type: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        var p1 = p1
        when (type) {
            0 -> {
                val amountResult = p1 as AmountResult?
                return if (amountResult == null) null else amountResult.amount
            }
            1 -> {
                val id = p1 as Int
                return LayerHandle(id)
            }
            2 -> {
                p1 as List<Any>
                val values = ArrayList<androidx.compose.ui.text.b_2.d_2?>(p1.size)
                for (input in p1) {
                    // False or null entries become null slots without calling the converter, so
                    // the result keeps the input's length and positions.
                    val cellValue: androidx.compose.ui.text.b_2.d_2? = if (input == false || input == null) {
                        null
                    } else (androidx.compose.ui.text.m_2.c.converter as Function1<Any?, Any?>).invoke(input) as androidx.compose.ui.text.b_2.d_2?
                    values.add(cellValue)
                }
                return values
            }
            3 -> {
                // The literal false selects the fixed vector; any other value must be a list whose
                // first two entries are non-null Floats.
                p1 = if (p1 == false) {
                    // Both packed floats are NaN
                    PackedVector(9205357640488583168L)
                } else {
                    p1 as List<*>
                    val first = p1[0] as Float?
                    val x = first!!
                    val second = p1[1] as Float?
                    val y = second!!
                    // x fills the high 32 bits and y the low 32; for example x=1f, y=0f packs to
                    // 0x3F80000000000000, and the mask stops y's sign bit from spilling into x.
                    val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                    PackedVector(packed)
                }
                return p1
            }
            4 -> {
                val id = p1 as Int
                return ImageLayer.Id(id)
            }
            5 -> {
                p1 as View
                return Unit
            }
            6 -> {
                val schedule = p1 as Schedule2
                return schedule.value
            }
            7 -> {
                val k = p1 as ClassKeyResolver
                val componentType: ResolvedClass? = MetroEntityHelper.resolve(k)
                // A resolved class is returned as is; only when resolution gives null does
                // ClassKeyChecks decide between an UnresolvedClass wrapper and null.
                return if (componentType == null) {
                    if (ClassKeyChecks.accepts(k)) UnresolvedClass(k) else null
                } else componentType
            }
            else -> {
                p1 as b0_2
                return Unit
            }
        }
    }

}
