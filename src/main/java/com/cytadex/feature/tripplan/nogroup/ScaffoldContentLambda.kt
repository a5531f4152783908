/*
 * The two kinds read target as different types: kind 0 as a NoGroupingState with padding values as
 * the first argument, any other kind as an ImageResource with a ClickableSlot. A wrong target type
 * makes the cast throw. Both branches gate their content on composer.p and call composer.E
 * otherwise.
 */
package com.cytadex.feature.tripplan.nogroup

import androidx.compose.runtime.m_2
import androidx.compose.ui.h_2
import app.compose2.renderImageResource
import app.ui.components.ClickableSlot
import images.ImageResource
import j1.c1_2
import j1.e1_2

/**
 * Composable content selected by [kind]: the no-grouping item padded by the given padding values,
 * or the image held in [target].
 */
class ScaffoldContentLambda(
    private val target: Any?,
    private val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val state = target as NoGroupingState
                val paddingValues = p1 as e1_2
                val composer = p2 as m_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    // Only the padding values are checked, since the state is fixed at
                    // construction; a true composer.L adds 4, a false one adds 2.
                    changed = changed or if (composer.L(paddingValues)) 4 else 2
                }
                if (composer.p(changed and 1, (changed and 0x13) != 0x12)) {
                    // The padding values and h_2.a_2.a go through c1_2.e, and the result becomes
                    // NoGroupingItem's second argument.
                    NoGroupingItem(state, c1_2.e(h_2.a_2.a, paddingValues), composer, 0)
                } else {
                    composer.E()
                }
            }
            else -> {
                val image = target as ImageResource
                val scope = p1 as ClickableSlot
                val composer = p2 as m_2
                val changed = p3 as Int
                if (composer.p(changed and 1, (changed and 0x11) != 0x10)) {
                    renderImageResource(image, null, null, composer, 0, 14)
                } else {
                    composer.E()
                }
            }
        }
        return Unit
    }
}
