/*
 * Bundles seven composable bodies in one class and selects one by the variant given at
 * construction; 0 through 5 each have a branch, and every other value takes the last. Each call
 * gets an optional receiver scope, the Composer and an Int of change bits, and returns Unit.
 * Branches 0, 2, 5 and the fallback first fold the scope's change state into the bits and then
 * render through that scope's Text or icon modifier. Branches 1, 3 and 4 ignore the first argument
 * and emit text or an image directly.
 */
package com.cytadex.feature.accessibility

import androidx.compose.foundation.s0_2
import androidx.compose.material3.g9_2
import androidx.compose.material3.z3_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import alerts.AlertMessageDefaults
import com.cytadex.feature.tripplan.DrawableResources
import com.cytadex.feature.tripplan.TripPlanStringResourceIds
import designsystem.ListItemScope
import designsystem.MenuListItemScope
import designsystem.SmallVariantSectionHeaderScope
import functions.ComposableFunction3
import j1.c1_2
import resources.StringResources
import theme.MoovitColorTokens
import com.passportparking.mobile.transit.jta.R.string as TicketingStringIds
import app.resources7.DrawableIds as AccessibilityDrawableIds

class AccessibilityTicketsContent(@JvmField val variant: Int) : ComposableFunction3 {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = o1 as MenuListItemScope
                val composer = o2 as Composer
                var dirty = o3 as Int
                // Marks the receiver as changed or unchanged for recomposition.
                if ((dirty and 6) == 0) {
                    // Bit value 8 selects changedInstance over changed. A different scope ORs in 4
                    // and the same one ORs in 2, so 0 becomes 4 or 2.
                    dirty = dirty or if (if ((dirty and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)) 4 else 2
                }
                // The test is false only when bits 1 and 4 are set and bit 0 is clear, for example
                // dirty 18 gives 18 and 0x13 = 18.
                if (composer.p(dirty and 1, (dirty and 0x13) != 18)) {
                    val painter: Painter = s2.b_2.a(AccessibilityDrawableIds.ic_arrow_end_24, 0, composer)
                    // The scope's bits 1–3 move to bits 4–6 with 6 added, so dirty 4 passes 38 to
                    // iconModifier. The tint reads LocalCytadexColors through composer.consume,
                    // then applies surfaceTint and emphasisLow.
                    z3_2.a(painter, null, scope.iconModifier(composer, dirty shl 3 and 0x70 or 6),
                        MoovitColorTokens.emphasisLow(MoovitColorTokens.surfaceTint(composer.consume(MoovitColorTokens.LocalCytadexColors), composer), composer),
                        composer, 56, 0)
                } else {
                    composer.E()
                }
            }

            1 -> {
                val composer = o2 as Composer
                val dirty = o3 as Int
                // There is no receiver here, so only bits 0 and 4 count: dirty 16 gives false and
                // 17 gives true.
                if (composer.p(dirty and 1, (dirty and 0x11) != 16)) {
                    g9_2.b(s2.d_2.b(composer, StringResources.partners_and_thanks), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142)
                } else {
                    composer.E()
                }
            }

            2 -> {
                val scope = o1 as SmallVariantSectionHeaderScope
                val composer = o2 as Composer
                var dirty = o3 as Int
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (if ((dirty and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)) 4 else 2
                }
                if (composer.p(dirty and 1, (dirty and 0x13) != 18)) {
                    val title = s2.d_2.b(composer, TicketingStringIds.ataf_dashboard_tickets_section_title)
                    // Shifting by 15 lands the scope's bits 1–3 inside mask 0x70000, so dirty 4
                    // passes 0x20000 to Text.
                    scope.Text(title, null, 0L, 0, null, composer, dirty shl 15 and 0x70000, 30)
                } else {
                    composer.E()
                }
            }

            3 -> {
                val composer = o2 as Composer
                val dirty = o3 as Int
                if (composer.p(dirty and 1, (dirty and 0x11) != 16)) {
                    val padding = AlertMessageDefaults.horizontalPadding
                    // The horizontal padding from AlertMessageDefaults feeds this modifier. The
                    // text call passes it as its second argument and ends with 262140 instead of
                    // the 262142 used where the modifier is null.
                    val modifier: Modifier = c1_2.h(Modifier, padding, 0.0f, 2)
                    g9_2.b(s2.d_2.b(composer, TicketingStringIds.ataf_ticketing_title), modifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262140)
                } else {
                    composer.E()
                }
            }

            4 -> {
                val composer = o2 as Composer
                val dirty = o3 as Int
                if (composer.p(dirty and 1, (dirty and 0x11) != 16)) {
                    // This matches the image call in the header content, except that the drawable
                    // id comes from DrawableResources.
                    s0_2.a(s2.b_2.a(DrawableResources.img_empty_error, 0, composer), null, null, null, null,
                        0.0f, null, composer, 56, 124)
                } else {
                    composer.E()
                }
            }

            5 -> {
                val scope = o1 as MenuListItemScope
                val composer = o2 as Composer
                var dirty = o3 as Int
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (if ((dirty and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)) 4 else 2
                }
                if (composer.p(dirty and 1, (dirty and 0x13) != 18)) {
                    val title = s2.d_2.b(composer, TripPlanStringResourceIds.tripplan_prefernces_walk_options_title)
                    scope.Text(title, null, 0L, 0, null, composer, dirty shl 15 and 0x70000, 30)
                } else {
                    composer.E()
                }
            }

            else -> {
                // Every variant outside 0–5, negatives included, is handled here.
                val scope = o1 as ListItemScope
                val composer = o2 as Composer
                var dirty = o3 as Int
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (if ((dirty and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)) 4 else 2
                }
                if (composer.p(dirty and 1, (dirty and 0x13) != 18)) {
                    // The headline is a literal rather than a resource. The added 6 fills bits 1
                    // and 2, so dirty 4 yields 0x20006.
                    scope.Text("Headline", null, 0L, 0, null, composer, 6 or (dirty shl 15 and 0x70000), 30)
                } else {
                    composer.E()
                }
            }
        }
        return Unit
    }
}
