/*
 * Holds four composable bodies behind one n_2 invoke, picked by functionIndex. Case 0 feeds
 * CoreStrings.general_error_title into g9_2.b and is the body that
 * LanguageComposableLambdas.alertLambda wraps. Case 1 builds on the accessibility drawable with
 * alpha of the CytadexColors read through composer.N. Case 2 uses the slow-walk options title. Any
 * other index wraps a TertiaryLabel in a DropdownMenuBox. Each branch casts its three arguments to
 * a scope, a Composer and an Int of flags, then either emits or calls composer.E, and returns
 * Unit.
 */
package com.cytadex.feature.settings.language

import app.compose.lambda.h_2
import androidx.compose.foundation.text.j2_2
import androidx.compose.material3.g9_2
import androidx.compose.material3.z3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.cytadex.feature.tripplan.TripPlanDrawables
import com.cytadex.feature.tripplan.TripPlanStrings
import components.AlertMessageScope
import core.CoreStrings
import app.ui.card.ListItemTextScope
import app.ui.card.TertiaryLabel
import app.compose.DropdownMenuBox
import qd0.n_2
import app.theme.CytadexColors
import theme.alpha
import theme.reportRewardView

// Composable lambda bodies selected by functionIndex.
class LanguageAlertLambda(
    @JvmField val functionIndex: Int,
) : n_2 {
    override fun invoke(value: Any?, composerValue: Any?, changedValue: Any?): Any? {
        // A wrong runtime type for any argument throws ClassCastException at its cast, before
        // anything is emitted.
        when (functionIndex) {
            0 -> {
                value as AlertMessageScope
                val composer = composerValue as Composer
                val changed = changedValue as Int
                // The second argument is false only when bit 0x10 is set and bit 0x01 is clear.
                // For example, changed = 16 masks to 16, which gives false with first argument 0,
                // while changed = 17 masks to 17 and gives true.
                if (composer.p(changed and 1, (changed and 0x11) != 16)) {
                    g9_2.b(s2.d_2.b(composer, CoreStrings.general_error_title), null, 0L, 0L, 0L, d3.g_2(3), 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 261118)
                } else {
                    composer.E()
                }
                return Unit
            }
            1 -> {
                value as ListItemTextScope
                val composer = composerValue as Composer
                val changed = changedValue as Int
                if (composer.p(changed and 1, (changed and 0x11) != 16)) {
                    z3_2.a(s2.b_2.a(TripPlanDrawables.ic_accessibility_24, 0, composer), null, null,
                        alpha(composer.N(reportRewardView) as CytadexColors, composer), composer, 56, 4)
                } else {
                    composer.E()
                }
                return Unit
            }
            2 -> {
                value as ListItemTextScope
                val composer = composerValue as Composer
                val changed = changedValue as Int
                if (composer.p(changed and 1, (changed and 0x11) != 16)) {
                    g9_2.b(s2.d_2.b(composer, TripPlanStrings.walk_options_slow_title), null, 0L, 0L, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.E()
                }
                return Unit
            }
            else -> {
                val listItemScope = value as TertiaryLabel
                val composer = composerValue as Composer
                var changed = changedValue as Int
                // When neither bit 2 nor bit 4 is set, one is added. Bit 8 picks composer.z over
                // composer.L, and a true result adds 4, else 2; for example, changed 0 with L true
                // becomes 4.
                if ((changed and 6) == 0) {
                    changed = changed or
                        (if (if ((changed and 8) == 0) composer.L(listItemScope) else composer.z(listItemScope)) 4 else 2)
                }
                // This mask also includes bit 0x02, so changed 18 (0x12) gives false while 19
                // (0x13) gives true.
                if (composer.p(changed and 1, (changed and 0x13) != 18)) {
                    var remembered = composer.x()
                    // A new value is built only when composer.x returns Composer.Empty; any other
                    // stored value is taken as is, with no invalidation check.
                    if (remembered === Composer.Empty) {
                        remembered = androidx.compose.runtime.j_2.i(false)
                        composer.q(remembered)
                    }
                    val isMenuExpanded = remembered as MutableState<*>
                    val menuContent = h_2.b(1955263715, j2_2(isMenuExpanded, 2), composer)
                    // The flags keep only bits 0x0E of changed, the bits filled in for
                    // listItemScope above, combined with the fixed 0xc30.
                    DropdownMenuBox(listItemScope, isMenuExpanded, null, menuContent, composer, 0xc30 or (changed and 0xe))
                } else {
                    composer.E()
                }
                return Unit
            }
        }
    }
}
