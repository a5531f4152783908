/*
 * Draws one row of the search results list. invoke reads the Pair at the given index and marks it
 * selected when the MetroArea2 in its second element has an id equal to search. It then shows the
 * row through PairItem, followed by a ThemedSurface built from c1_2.h with 16f. The row's callback
 * is a MetroAreaSelectionHandler that is stored with composer.q and read back with composer.x, so
 * it is rebuilt only when its inputs report a change.
 */
package com.cytadex.feature.settings.metro

import androidx.compose.foundation.lazy.d_2
import androidx.compose.runtime.m_2
import com.cytadex.data.gtfs.metroareas.MetroArea2
import j1.c1_2
import qd0.ComposableFunction4
import app.ui.components.ThemedSurfaces
import java.util.AbstractList

class MetroAreaItemLambda(
    val searchResults: AbstractList<*>,
    val search: String,
    val descriptor: Function2<*, *, *>,
    val text: MetroArea2
) : ComposableFunction4 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val lazyItem = p1 as d_2
        val index = (p2 as Number).toInt()
        val composer = p3 as m_2
        val changed = (p4 as Number).toInt()
        var dirty = changed
        // Bits 0x6 carry the lazyItem state and bits 0x30 carry the index state. For example,
        // changed 0 with L false and d true gives dirty 0x22, and 0x22 and 0x93 is 0x02, so the
        // second argument to p is true.
        if (changed and 0x6 == 0) {
            dirty = dirty or if (composer.L(lazyItem)) 0x4 else 0x2
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or if (composer.d(index)) 0x20 else 0x10
        }
        if (composer.p(dirty and 0x1, dirty and 0x93 != 0x92)) {
            // Every element must be a Pair whose second value is a MetroArea2, and index must be
            // within the list, or the cast or get throws.
            val result = searchResults.get(index) as Pair<*, *>
            // This M call is matched by the G call at the end of the same branch.
            composer.M(1727628738)
            val isSame = (result.second as MetroArea2).id == search
            val metroAreaSelected = composer.b(isSame)
            val isTextEllipsis = composer.L(descriptor)
            val init = composer.L(text)
            var rememberedValue = composer.x()
            // The non-short-circuit or always runs b and both L calls. The handler is rebuilt if
            // any of them returns true, or if x returns the m_2.a_2.a value; otherwise the earlier
            // handler is reused.
            if (isTextEllipsis or init or metroAreaSelected || rememberedValue == m_2.a_2.a) {
                val metroAreaSelectionHandler = MetroAreaSelectionHandler(
                    isSame,
                    descriptor,
                    text
                )
                // Storing the new handler here is what lets a later x call return it instead of
                // the m_2.a_2.a value.
                composer.q(metroAreaSelectionHandler)
                rememberedValue = metroAreaSelectionHandler
            }
            PairItem(
                result,
                isSame,
                rememberedValue as Function1<*, *>,
                null,
                composer,
                0x0
            )
            ThemedSurfaces.ThemedSurface(
                c1_2.h(
                    androidx.compose.ui.h_2.a_2.a,
                    16f,
                    0f,
                    2
                ),
                0f,
                0L,
                composer,
                0x6,
                0x6
            )
            composer.G()
        } else {
            composer.E()
        }
        return Unit
    }
}
