/*
 * Each call casts its three arguments to a scope, a composer and an Int of change flags, then
 * branches on kind. Content is emitted only when composer.p, fed bits of those flags, returns
 * true; otherwise composer.E is called. Kinds 1 and 2 first fold a check of the scope into the
 * flags.
 */
package com.cytadex.feature.tripplan.nogroup

import androidx.compose.foundation.s0_2
import androidx.compose.material3.g9_2
import androidx.compose.runtime.m_2
import app.ui.components.ClickableSlot
import app.ui.card.ListItemTextScope
import app.ui.card.SecondaryLabel
import com.cytadex.feature.tripplan.DrawableResources
import com.cytadex.feature.tripplan.TripPlanStringResourceIds

/**
 * Composable content blocks selected by [kind]: the empty error image, the route preference title,
 * the accessibility preference title and the slow walk subtitle.
 */
class PreferenceContentLambda(private val kind: Int) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // A kind outside 0..2 falls to the last branch rather than failing.
        when (kind) {
            0 -> {
                val slot = p1 as ClickableSlot
                val composer = p2 as m_2
                val changed = p3 as Int
                // Bit 1 and whether the 0x11-masked flags differ from 0x10 go to composer.p; e.g.
                // changed = 0x10 makes the second argument false.
                if (composer.p(changed and 1, (changed and 0x11) != 0x10)) {
                    // The image is loaded through the composer, and the remaining arguments are
                    // nulls, a zero and fixed trailing Ints.
                    s0_2.a(
                        s2.b_2.a(DrawableResources.img_empty_error, 0, composer),
                        null,
                        null,
                        null,
                        null,
                        0f,
                        null,
                        composer,
                        56, 124
                    )
                } else {
                    composer.E()
                }
            }
            1 -> {
                val scope = p1 as SecondaryLabel
                val composer = p2 as m_2
                var changed = p3 as Int
                // Runs only when bits 6 are clear: bit 8 picks composer.L or composer.z to check
                // the scope, and a true result adds 4, a false one adds 2; e.g. changed = 0 calls
                // L and becomes 4 or 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (if ((changed and 8) == 0) composer.L(scope) else composer.z(scope)) 4 else 2
                }
                // Mask 0x13 also tests bit 2, so changed = 0x12 gives false as the second argument
                // while 0x16 gives true.
                if (composer.p(changed and 1, (changed and 0x13) != 0x12)) {
                    val str = s2.d_2.b(composer, TripPlanStringResourceIds.tripplan_route_prefernce_title)
                    // Only the low three flag bits pass, moved up by 15, e.g. 4 becomes 0x20000
                    // and 2 becomes 0x10000.
                    scope.RenderString(str, null, 0L, 0, null, composer, (changed shl 15) and 0x70000, 30)
                } else {
                    composer.E()
                }
            }
            2 -> {
                val scope = p1 as ListItemTextScope
                val composer = p2 as m_2
                var changed = p3 as Int
                // Same scope check and gating as kind 1, with a ListItemTextScope instead.
                if ((changed and 6) == 0) {
                    changed = changed or if (if ((changed and 8) == 0) composer.L(scope) else composer.z(scope)) 4 else 2
                }
                if (composer.p(changed and 1, (changed and 0x13) != 0x12)) {
                    val str = s2.d_2.b(composer, TripPlanStringResourceIds.tripplan_preference_accessibility_title)
                    scope.RenderString(str, null, 0L, 0, null, composer, (changed shl 15) and 0x70000, 30)
                } else {
                    composer.E()
                }
            }
            else -> {
                val scope = p1 as ListItemTextScope
                val composer = p2 as m_2
                val changed = p3 as Int
                // As in kind 0, no scope check is folded in before composer.p.
                if (composer.p(changed and 1, (changed and 0x11) != 0x10)) {
                    // Only the subtitle string is set; every other argument is null, zero or
                    // false, followed by the fixed trailing flags.
                    g9_2.b(
                        s2.d_2.b(composer, TripPlanStringResourceIds.walk_options_slow_subtitle),
                        null,
                        0L,
                        0L,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        0x3FFFE
                    )
                } else {
                    composer.E()
                }
            }
        }
        // Every branch ends here, so callers always get Unit back.
        return Unit
    }
}
