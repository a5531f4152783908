/*
 * Adapts a captured pair, b and c, to a two-argument composable callback whose branch is chosen by
 * a. Most branches cast the pair and pass it, with the first call argument cast to m_2, to a
 * single screen piece. Branch 5 and the fallback first wrap their content in a theme or a text
 * style. Those two read arg1 as a changed Int: they draw only when comp.p allows it and otherwise
 * call comp.E(). Every branch returns Unit.
 */
package androidx.compose.foundation.text.contextmenu.internal

import android.graphics.drawable.Drawable
import androidx.compose.material3.g9_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.m1_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.u2_2
import com.cytadex.feature.ticketing.sms.SmsTicketsButtonKt
import com.cytadex.feature.tripplan.model.TripPlanItem
import com.cytadex.feature.tripplan.model.TripPlanResultItem
import com.cytadex.feature.tripplan.preferences.walking.TripPlanWalkingPreferencesViewModel
import com.cytadex.feature.tripplan.preferences.walking.WalkingPreferencesScreenKt
import com.cytadex.feature.tripplan.ui.content.TripPlanResultsContentKt
import app.compose.lambda.ComposableLambdas
import app.tod.TodBannerKt
import app.tod.TripPlanComposables
import screen.ThemedComposeFragment
import app.theme.CytadexTheme
import typography.TextAppearance

/** Two-argument composable callback whose behaviour is selected by [a]. */
class i0_2(
    @JvmField val b: Any?,
    i: Int,
    @JvmField val a: Int,
    @JvmField val c: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Secondary form used with a composable lambda: the selector moves to the last parameter, the
     * lambda becomes c, and i is fixed at 0.
     */
    constructor(b: Any?, impl: ComposableLambdaImpl?, i: Int) : this(b, 0, i, impl)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, arg1: Any?): Any? {
        when (a) {
            0 -> {
                val item = b as j0_2
                val drawable = c as Drawable
                val comp = composer as m_2
                item.d(drawable, comp, u2_2.a(49))
            }
            1 -> {
                val provider = b as androidx.compose.foundation.text.contextmenu.provider.a_2
                val onDismiss = c as Function0<Unit>
                val comp = composer as m_2
                // Argument order differs here: the u2_2 value comes before comp, and onDismiss
                // comes last.
                provider.b(u2_2.a(7), comp, onDismiss)
            }
            2 -> {
                val state = b as m1_2
                val modifier = c as androidx.compose.ui.h_2
                val comp = composer as m_2
                SmsTicketsButtonKt.SmsTicketsButton(
                    state,
                    modifier,
                    comp,
                    u2_2.a(7)
                )
            }
            3 -> {
                val viewModel = b as TripPlanWalkingPreferencesViewModel
                val onClose = c as Function1<Any?, Unit>
                val comp = composer as m_2
                WalkingPreferencesScreenKt.WalkingPreferencesScreen(
                    viewModel,
                    onClose,
                    comp,
                    u2_2.a(1)
                )
            }
            4 -> {
                val item = b as TripPlanResultItem
                val onAction = c as Function1<Any?, Unit>
                val comp = composer as m_2
                TripPlanResultsContentKt.TripPlanResultsItem(
                    item,
                    onAction,
                    comp,
                    u2_2.a(1)
                )
            }
            5 -> {
                val fragment = b as ThemedComposeFragment
                val composable = c as ComposableLambdaImpl
                val comp = composer as m_2
                val changed = arg1 as Int
                // Same check as the fallback: changed = 2 passes false as the second argument, and
                // changed = 3 passes true, with changed and 1 = 1.
                if (comp.p(changed and 1, (changed and 3) != 2)) {
                    // The premium value is cast to Boolean? before it is handed to the theme, so
                    // null is allowed there.
                    val premium = androidx.lifecycle.compose.a_2.a(fragment.isPremium, comp)
                    val cytadexTheme = fragment.cytadexThemeSpec
                    // The inner content is not drawn directly. It is wrapped by l_2(fragment,
                    // composable, 3), remembered under a fixed key through comp, and then passed
                    // to the theme call.
                    CytadexTheme.provide(
                        cytadexTheme,
                        false,
                        premium.value as Boolean?,
                        ComposableLambdas.remember(
                            -2053912700,
                            com.google.maps.android.compose.l_2(fragment, composable, 3),
                            comp
                        ),
                        comp,
                        3072,
                        2
                    )
                } else {
                    comp.E()
                }
            }
            6 -> {
                val item = b as TripPlanItem
                val modifier = c as androidx.compose.ui.h_2
                val comp = composer as m_2
                TripPlanComposables.renderSegment(item, modifier, comp, u2_2.a(49))
            }
            7 -> {
                val onAction = b as Function1<Any?, Unit>
                val item = c as TripPlanResultItem.TodBannerResultItem
                val comp = composer as m_2
                TodBannerKt.TodBanner(onAction, item, comp, u2_2.a(1))
            }
            else -> {
                // The fallback covers selector 8 and any other value. The style and the composable
                // go to g9_2.a with a final argument of 0.
                val style = b as TextAppearance
                val composable = c as ComposableLambdaImpl
                val comp = composer as m_2
                val changed = arg1 as Int
                if (comp.p(changed and 1, (changed and 3) != 2)) {
                    g9_2.a(style, composable, comp, 0)
                } else {
                    comp.E()
                }
            }
        }
        return Unit
    }
}
