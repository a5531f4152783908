/*
 * Packs five composable bodies into one class: the constructor value picks which body invoke runs.
 * Each body casts its three arguments to a receiver, a composer and an Int change mask, and calls
 * E on the composer when p returns false. Branch 0 shows search_metro_empty_title through g9_2.b,
 * and branches 1 and 2 show the transit filter and sort subtitles through SecondaryLabel.text.
 * Branch 3 passes a modifier chain to j1.d_2.a, and any other value draws ic_real_time_16 with the
 * theme's iconTint.
 */
package com.cytadex.feature.settings.metro

import androidx.compose.material3.g9_2
import androidx.compose.material3.z3_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.graphics.a1_2
import app.theme.AppColorTokens
import app.theme.AppColors
import com.cytadex.feature.tripplan.TripPlanDrawables
import com.cytadex.feature.tripplan.TripPlanStrings
import j1.c1_2
import j1.q1_2
import app.res2.SearchStrings
import qd0.ComposableFunction3
import app.ui.components.ClickableSlot
import s2.DrawableHolder
import s2.StringResources
import app.ui.card.SecondaryLabel

public class MetroSettingsContentLambda : ComposableFunction3 {
    /**
     * Used only as a selector: 0 to 3 choose fixed branches, and every other value, negatives
     * included, falls through to else.
     */
    val arity: Int

    constructor(arity: Int) {
        this.arity = arity
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val context = arity
        when (context) {
            0 -> {
                val metroClick = p1 as ClickableSlot
                val composer = p2 as m_2
                val changed = p3 as Int
                // No receiver is tested here, so only bit 0x1 and bits 0x11 matter. For example,
                // changed 0x10 makes the second argument false.
                if (composer.p(changed and 1, (changed and 0x11) != 16)) {
                    g9_2.b(StringResources.stringResource(composer, SearchStrings.search_metro_empty_title), null, 0L, 0L, 0L, d3.g_2(3), 0L, 0, false, 0, 0, null, composer, 0, 0, 261118)
                } else {
                    composer.E()
                }
                return Unit
            }
            1 -> {
                val header = p1 as SecondaryLabel
                val articleTitle = p2 as m_2
                val currentInvocation = p3 as Int
                var composer = currentInvocation
                if ((composer and 6) == 0) {
                    // The header's state is computed only when bits 0x6 are clear. Bit 0x8 picks z
                    // over L, and the result adds 0x4 when true or 0x2 when false.
                    composer = composer or (if (if ((composer and 8) == 0) articleTitle.L(header) else articleTitle.z(header)) 4 else 2)
                }
                if (articleTitle.p(composer and 1, (composer and 0x13) != 18)) {
                    val subtitle = StringResources.stringResource(articleTitle, TripPlanStrings.tripplan_transit_filter_subtitle)
                    // Shifting the mask left by 15 and keeping 0x70000 moves its bits 0xE into the
                    // flags. For example, a mask of 4 passes 0x20000.
                    header.text(subtitle, null, 0L, 0, null, articleTitle, (composer shl 15) and 0x70000, 30)
                } else {
                    articleTitle.E()
                }
                return Unit
            }
            2 -> {
                val title = p1 as SecondaryLabel
                val base = p2 as m_2
                val index = p3 as Int
                var composer1 = index
                if ((composer1 and 6) == 0) {
                    composer1 = composer1 or (if (if ((composer1 and 8) == 0) base.L(title) else base.z(title)) 4 else 2)
                }
                if (base.p(composer1 and 1, (composer1 and 0x13) != 18)) {
                    val subtitle = StringResources.stringResource(base, TripPlanStrings.tripplan_sort_subtitle)
                    // Same shape as branch 1 with tripplan_sort_subtitle. For example, a mask of 2
                    // passes 0x10000 as the flags.
                    title.text(subtitle, null, 0L, 0, null, base, (composer1 shl 15) and 0x70000, 30)
                } else {
                    base.E()
                }
                return Unit
            }
            3 -> {
                val onClearListener = p1 as h1.c_2
                val onCheckedChange = p2 as m_2
                val background = p3 as Int
                var composer1 = background
                if ((composer1 and 6) == 0) {
                    // Unlike branches 1 and 2, the receiver is always tested with L, with no bit
                    // 0x8 check.
                    composer1 = composer1 or (if (onCheckedChange.L(onClearListener)) 4 else 2)
                }
                if (onCheckedChange.p(composer1 and 1, (composer1 and 0x13) != 18)) {
                    // The modifier is built innermost first: c1_2.h on the base with 0.0f and
                    // h1.g_2.l, then q1_2.c with 1.0f, then q1_2.d with h1.g_2.k, then e_2.a with
                    // onClearListener.c and a1_2.a.
                    j1.d_2.a(androidx.compose.foundation.e_2.a(q1_2.d(q1_2.c(c1_2.h(androidx.compose.ui.h_2.a_2.a, 0.0f, h1.g_2.l, 1), 1.0f), h1.g_2.k), onClearListener.c, a1_2.a), onCheckedChange, 0)
                } else {
                    onCheckedChange.E()
                }
                return Unit
            }
            else -> {
                val close = p1 as String
                val action = p2 as m_2
                val currentInvocation = p3 as Int
                if (action.p(currentInvocation and 1, (currentInvocation and 0x11) != 16)) {
                    // The tint comes from AppColorTokens.LocalColors through N and is cast to
                    // AppColors, so whatever that local provides must be an AppColors or the cast
                    // throws.
                    z3_2.a(DrawableHolder.painterResource(TripPlanDrawables.ic_real_time_16, 0, action), null, null, (action.N(AppColorTokens.LocalColors) as AppColors).iconTint, action, 56, 4)
                } else {
                    action.E()
                }
                return Unit
            }
        }
    }
}
