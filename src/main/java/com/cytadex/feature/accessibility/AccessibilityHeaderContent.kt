/*
 * Packs four small composable bodies into one class and picks one by the variant fixed at
 * construction; 0, 1 and 2 have their own branch, and any other value takes the last. Each call
 * receives an optional receiver scope, the Composer and an Int of change bits, and returns Unit.
 * Variant 0 and the fallback render a localized title through a section-header scope's Text.
 * Variants 1 and 2 ignore the first argument and emit a text line or an image.
 */
package com.cytadex.feature.accessibility

import androidx.compose.foundation.s0_2
import androidx.compose.material3.g9_2
import androidx.compose.runtime.Composer
import com.cytadex.feature.tripplan.TripPlanStringResourceIds
import designsystem.LargeSectionHeaderScope
import designsystem.SmallVariantSectionHeaderScope
import functions.ComposableFunction3
import app.resources7.DrawableIds
import resources.StringResources
import com.cytadex.feature.accessibility.StringResourceIds as AccessibilityStringIds

class AccessibilityHeaderContent(@JvmField val variant: Int) : ComposableFunction3 {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = o1 as SmallVariantSectionHeaderScope
                val composer = o2 as Composer
                var dirty = o3 as Int
                // Marks the receiver as changed or unchanged for recomposition.
                if ((dirty and 6) == 0) {
                    // Bit value 8 switches the comparison to changedInstance. A differing scope
                    // ORs in 4 and a matching one ORs in 2, so an incoming 0 becomes 4 or 2.
                    dirty = dirty or if (if ((dirty and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)) 4 else 2
                }
                // The test is false only when bits 1 and 4 are set and bit 0 is clear. For
                // example, dirty 18 gives 18 and 0x13 = 18, while a fresh 4 or 2 stays unequal to
                // 18.
                if (composer.p(dirty and 1, (dirty and 0x13) != 18)) {
                    val title = s2.d_2.b(composer, AccessibilityStringIds.settings_accessibility_preferences_header)
                    // Shifting by 15 moves the scope's bits 1–3 into bits 16–18, so dirty 4 passes
                    // 0x20000 in Text's change argument.
                    scope.Text(title, null, 0L, 0, null, composer, dirty shl 15 and 0x70000, 30)
                } else {
                    composer.E()
                }
            }

            1 -> {
                val composer = o2 as Composer
                val dirty = o3 as Int
                // With no receiver to check, only bits 0 and 4 matter: dirty 16 gives false and 17
                // gives true.
                if (composer.p(dirty and 1, (dirty and 0x11) != 16)) {
                    g9_2.b(s2.d_2.b(composer, StringResources.terms_of_service_link), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142)
                } else {
                    composer.E()
                }
            }

            2 -> {
                val composer = o2 as Composer
                val dirty = o3 as Int
                if (composer.p(dirty and 1, (dirty and 0x11) != 16)) {
                    s0_2.a(s2.b_2.a(DrawableIds.img_empty_error, 0, composer), null, null, null, null, 0.0f, null, composer, 56, 124)
                } else {
                    composer.E()
                }
            }

            else -> {
                val scope = o1 as LargeSectionHeaderScope
                val composer = o2 as Composer
                var dirty = o3 as Int
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (if ((dirty and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)) 4 else 2
                }
                if (composer.p(dirty and 1, (dirty and 0x13) != 18)) {
                    val title = s2.d_2.b(composer, TripPlanStringResourceIds.tripplan_preference_personal_subtitle)
                    scope.Text(title, null, 0L, 0, null, composer, dirty shl 15 and 0x70000, 30)
                } else {
                    composer.E()
                }
            }
        }
        return Unit
    }
}
