/*
 * Draws the trailing arrow icon of an expandable list item: when expanded is true it uses an
 * up-arrow vector that is built once and kept in ArrowDropUpIcon.cachedVector, otherwise the
 * vector from CollapsedArrowIcon.vector(). invoke first merges a bit about scope into the incoming
 * int, then either hands the chosen icon and a modifier from scope.defaultModifier to z3_2.b or
 * calls E.
 */
package com.cytadex.feature.settings.metro

import androidx.compose.material3.z3_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.b0_2
import androidx.compose.ui.graphics.f1_2
import androidx.compose.ui.graphics.vector.c_2
import androidx.compose.ui.graphics.vector.e_2
import androidx.compose.ui.graphics.vector.l_2
import arrowicons.ArrowDropUpIcon
import arrowicons.CollapsedArrowIcon
import composefunctions.ComposableFunction3
import kotlin.Unit
import app.ui.card.ListItemTextScope

class ExpandArrowIconItem(
    @JvmField val expanded: Boolean
) : ComposableFunction3<ListItemTextScope, Composer, Int, Unit> {
    override fun invoke(scope: ListItemTextScope, composer: Composer, int: Int) {
        var x = int
        // Bits 2 and 4 are filled in only when neither is set yet; bit 8 chooses whether L or z is
        // asked about scope, and a true answer adds 4, a false one adds 2, so an int of 0 with a
        // true answer becomes 4.
        if ((x and 6) == 0) {
            x = x or (if (if ((x and 8) == 0) composer.L(scope) else composer.z(scope)) 4 else 2)
        }
        // The second argument is false only when bits 2 and 16 are set and bits 1 and 0 are clear,
        // as for 18; merged values such as 4 or 2 give true.
        if (composer.p(x and 1, (x and 19) != 18)) {
            val icon = if (expanded) {
                // Build the arrow vector once and cache it
                ArrowDropUpIcon.cachedVector ?: run {
                    // The builder is named Filled.ArrowDropUp with 24 by 24 sizes, and the path
                    // nodes added below use the points (7, 14), (5, -5) and (5, 5) and end with
                    // e_2.b_2.c.
                    val builder = c_2.a_2(
                        "Filled.ArrowDropUp",
                        24.0f, 24.0f,
                        24.0f, 24.0f, 0L, 0, false, 96
                    )
                    val emptyPath = l_2.a
                    val fill = f1_2(b0_2.b)
                    val nodes = ArrayList<e_2>(32)
                    nodes.add(e_2.f_2(7.0f, 14.0f))
                    nodes.add(e_2.m_2(5.0f, -5.0f))
                    nodes.add(e_2.m_2(5.0f, 5.0f))
                    nodes.add(e_2.b_2.c)
                    c_2.a_2.a(builder, nodes, fill)

                    val vector = builder.b()
                    // Stored before returning, so every later expanded call skips the build and
                    // reuses this same vector object.
                    ArrowDropUpIcon.cachedVector = vector
                    vector
                }
            } else {
                CollapsedArrowIcon.vector()
            }

            with(ListItemTextScope) {
                // The modifier flags keep bits 1 and 2 of x moved up three places and then add 6:
                // x = 4 gives 32 or 6 = 38, and x = 2 gives 16 or 6 = 22.
                z3_2.b(
                    icon,
                    null,
                    scope.defaultModifier(
                        composer,
                        (x shl 3) and 112 or 6
                    ),
                    0L,
                    composer,
                    48,
                    8
                )
            }
        } else {
            // Reached when the check above is false, so neither vector is looked up or built on
            // this pass.
            composer.E()
        }
    }
}
