/*
 * Supplies one row of a lazy list. invoke reads the item at the given index and marks it selected
 * when selectedIndex holds that same index. It gives ItineraryNoGroupingItem a remembered
 * SetIntegerStateAction handler, then adds a ThemedSurface.
 */
package com.cytadex.feature.tripplan.nogroup

import components.ThemedSurface
import j1.q1_2

class SelectableItemContent(
    val items: List<ItineraryNoGrouping>,
    val selectedIndex: androidx.compose.runtime.m1_2<Int?>,
) : qd0.o_2 {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val itemScope = p1 as androidx.compose.foundation.lazy.d_2
        val index = (p2 as Number).toInt()
        val composer = p3 as androidx.compose.runtime.m_2
        val changed = (p4 as Number).toInt()
        var dirty = if ((changed and 6) == 0) {
            (if (composer.L(itemScope)) 4 else 2) or changed
        } else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.d(index)) 32 else 16
        }
        var selected = false
        // With changed 0 and both composer.L and composer.d false, dirty is 18. dirty and 0x93 is
        // then 18, not 146, so the second argument is true.
        if (composer.p(dirty and 1, (dirty and 0x93) != 146)) {
            val item = items[index]
            composer.M(1546986406)
            val state = selectedIndex
            val value = state.value
            // With selectedIndex.value 2, only row 2 is selected; a null value selects no row.
            if (value != null && index == value) {
                selected = true
            }
            val result = composer.L(state) or composer.b(selected) or
                // This term is true when the index bits of dirty are 32, set above when
                // composer.d(index) returned true. It is also true when the xor exceeds 32 and
                // composer.d(index) is true now.
                !((((dirty and 0x70) xor 0x30) <= 32 || !composer.d(index)) && (dirty and 0x30) != 32)
            var onClick: Any? = composer.x()
            if (result || onClick === androidx.compose.runtime.m_2.a_2.a) {
                // The handler captures selected from this pass, so it must be rebuilt whenever
                // selected flips.
                onClick = SetIntegerStateAction(selected, index, state)
                composer.q(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            ItineraryNoGroupingItem(
                item,
                selected,
                onClick as () -> Unit,
                q1_2.c(androidx.compose.ui.h_2.a_2.a, 1.0f),
                composer,
                3072,
            )
            ThemedSurface(null, 0.0f, 0L, composer, 0, 7)
            composer.G()
        } else {
            composer.E()
        }
        return Unit
    }
}
