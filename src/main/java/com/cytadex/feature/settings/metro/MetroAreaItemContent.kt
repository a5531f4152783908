/*
 * Renders one metro area row of a lazy list through RegionItem, passing metroArea, isSelected and
 * a selection callback built as m0_2(selectionState, 2). That callback is built again only when
 * L(selectionState) returns true or x returns Composer.a_2.a; otherwise the value from x is
 * reused.
 */
package com.cytadex.feature.settings.metro

import androidx.compose.foundation.gestures.m0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.m1_2
import com.cytadex.data.gtfs.metroareas.MetroAreaCountry
import composefunctions.ComposableFunction3

class MetroAreaItemContent(
    @JvmField val metroArea: MetroAreaCountry,
    @JvmField val isSelected: Boolean,
    @JvmField val selectionState: m1_2
) : ComposableFunction3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        val composer = p2
        val i = p3
        // No receiver bit is merged here; the check compares the bits under mask 17 with 16, so an
        // int of 16 gives false while 0, 1 or 17 give true.
        if (composer.p(i and 1, (i and 17) != 16)) {
            // Remember the selection callback as long as the state object is unchanged
            val changed = composer.L(selectionState)
            var onSelect = composer.x()
            if (changed || onSelect === Composer.a_2.a) {
                onSelect = m0_2(selectionState, 2)
                // q receives the freshly built callback; on a pass where neither condition holds,
                // the value from x is passed on as is.
                composer.q(onSelect)
            }
            RegionItem(
                metroArea,
                isSelected,
                onSelect as Function1<MetroAreaCountry, Unit>,
                null,
                composer,
                0
            )
        } else {
            composer.E()
        }
    }
}
