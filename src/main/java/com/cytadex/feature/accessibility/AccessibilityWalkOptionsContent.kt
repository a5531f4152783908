/*
 * Holds eight composable bodies chosen by the variant passed to the constructor; 0 through 6 each
 * have a branch, and any other value falls to the last. Arguments arrive untyped as a receiver,
 * the Composer and change bits, and the result is always Unit. Scope-based branches fold the
 * receiver's change state into the bits before rendering a localized title through the scope's
 * Text. Variant 4 instead treats the first argument as e1_2 and builds a modifier chain from it.
 * The remaining branches emit an image, icon or text without reading the first argument.
 */
package com.cytadex.feature.accessibility

import androidx.compose.foundation.s0_2
import androidx.compose.material3.g9_2
import androidx.compose.material3.k6_2
import androidx.compose.material3.z3_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import alerts.AlertMessageDefaults
import com.cytadex.feature.tripplan.DrawableResources
import com.cytadex.feature.tripplan.TripPlanStringResourceIds
import designsystem.MenuListItemScope
import designsystem.SmallVariantSectionHeaderScope
import functions.ComposableFunction3
import j1.c1_2
import j1.e1_2
import j1.q1_2
import app.resources7.DrawableIds
import theme.MoovitColorTokens
import com.passportparking.mobile.transit.jta.R.string as TicketingStringIds
import com.cytadex.feature.accessibility.StringResourceIds as AccessibilityStringIds

class AccessibilityWalkOptionsContent(@JvmField val variant: Int) : ComposableFunction3 {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = o1 as MenuListItemScope
                val composer = o2 as Composer
                var dirty = o3 as Int
                // Marks the receiver as changed or unchanged for recomposition.
                if ((dirty and 6) == 0) {
                    // Bit 8 picks changedInstance over changed. The outcome ORs in 4 for a
                    // different scope and 2 for the same, so 0 becomes 4 or 2.
                    dirty = dirty or if (if ((dirty and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)) 4 else 2
                }
                // The result is false only when bits 1 and 4 are set and bit 0 is clear, for
                // example dirty 18 masks to 18.
                if (composer.p(dirty and 1, (dirty and 0x13) != 18)) {
                    val title = s2.d_2.b(composer, AccessibilityStringIds.settings_accessibility_notify_driver_title)
                    // Shifting by 15 and masking with 0x70000 relocates the scope's bits 1–3 to
                    // bits 16–18, so dirty 2 passes 0x10000.
                    scope.Text(title, null, 0L, 0, null, composer, dirty shl 15 and 0x70000, 30)
                } else {
                    composer.E()
                }
            }

            1 -> {
                val composer = o2 as Composer
                val dirty = o3 as Int
                if (composer.p(dirty and 1, (dirty and 0x11) != 16)) {
                    // This uses the same drawable as variant 2, but draws it through z3_2 with
                    // color 0L and trailing value 12.
                    z3_2.a(s2.b_2.a(DrawableIds.img_empty_error, 0, composer), null, null, 0L, composer, 56, 12)
                } else {
                    composer.E()
                }
            }

            2 -> {
                val composer = o2 as Composer
                val dirty = o3 as Int
                // Only bits 0 and 4 take part here: dirty 16 gives false and 17 gives true.
                if (composer.p(dirty and 1, (dirty and 0x11) != 16)) {
                    s0_2.a(s2.b_2.a(DrawableIds.img_empty_error, 0, composer), null, null, null, null, 0.0f, null, composer, 56, 124)
                } else {
                    composer.E()
                }
            }

            3 -> {
                val composer = o2 as Composer
                val dirty = o3 as Int
                if (composer.p(dirty and 1, (dirty and 0x11) != 16)) {
                    // The AlertMessageDefaults horizontal padding shapes the modifier, which is
                    // given as the text call's second argument with trailing 262140.
                    val modifier: Modifier = c1_2.h(Modifier, AlertMessageDefaults.horizontalPadding, 0.0f, 2)
                    g9_2.b(s2.d_2.b(composer, TicketingStringIds.ataf_ticketing_message), modifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262140)
                } else {
                    composer.E()
                }
            }

            4 -> {
                val paddingValues = o1 as e1_2
                val composer = o2 as Composer
                var dirty = o3 as Int
                if ((dirty and 6) == 0) {
                    // Unlike the scope branches, there is no bit-8 check here; composer.changed
                    // alone decides between 4 and 2.
                    dirty = dirty or if (composer.changed(paddingValues)) 4 else 2
                }
                if (composer.p(dirty and 1, (dirty and 0x13) != 18)) {
                    // The modifier chain starts from the first argument, and 40f is the only
                    // non-zero float handed to c1_2.j.
                    k6_2.a(c1_2.j(q1_2.p(q1_2.c(c1_2.e(Modifier, paddingValues), 1.0f), null, 3), 0.0f, 40f, 0.0f, 0.0f, 13), 0L,
                        0.0f, 0L, 0, 0.0f, composer, 0, 62)
                } else {
                    composer.E()
                }
            }

            5 -> {
                val composer = o2 as Composer
                val dirty = o3 as Int
                if (composer.p(dirty and 1, (dirty and 0x11) != 16)) {
                    // Besides the title, this call passes d3.g_2(3) in its sixth slot, and its
                    // trailing value is 261118 rather than 262142.
                    g9_2.b(s2.d_2.b(composer, TripPlanStringResourceIds.general_error_title), null, 0L, 0L, 0L,
                        d3.g_2(3), 0L, 0, false, 0, 0, null, composer, 0, 0, 261118)
                } else {
                    composer.E()
                }
            }

            6 -> {
                val composer = o2 as Composer
                val dirty = o3 as Int
                if (composer.p(dirty and 1, (dirty and 0x11) != 16)) {
                    // The tint is built like the arrow icon in the tickets content:
                    // LocalCytadexColors via consume, then surfaceTint and emphasisLow. No
                    // modifier is passed, and the trailing value is 4.
                    z3_2.a(s2.b_2.a(DrawableResources.ic_arrow_end_24, 0, composer), null, null,
                        MoovitColorTokens.emphasisLow(MoovitColorTokens.surfaceTint(composer.consume(MoovitColorTokens.LocalCytadexColors), composer), composer),
                        composer, 56, 4)
                } else {
                    composer.E()
                }
            }

            else -> {
                // Every variant outside 0–6 ends here, including negative ones.
                val scope = o1 as SmallVariantSectionHeaderScope
                val composer = o2 as Composer
                var dirty = o3 as Int
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (if ((dirty and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)) 4 else 2
                }
                if (composer.p(dirty and 1, (dirty and 0x13) != 18)) {
                    val title = s2.d_2.b(composer, TripPlanStringResourceIds.walk_options_speed_header)
                    scope.Text(title, null, 0L, 0, null, composer, dirty shl 15 and 0x70000, 30)
                } else {
                    composer.E()
                }
            }
        }
        return Unit
    }
}
