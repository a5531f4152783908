/*
 * Bundles four composable bodies, and the constructor's index picks one. Branch 0 draws a
 * ThemedSurface with null, 0f, 0L and last argument 0x7. Branch 1 draws the TertiaryLabel's icon
 * at its endModifier, and branch 2 shows tripplan_preference_personal_title through
 * SecondaryLabel.text. Any other value passes q1_2.d with 8f to t1_2.a. Each branch casts its
 * arguments to a receiver, a composer and an Int mask, and calls E on the composer when p returns
 * false.
 */
package com.cytadex.feature.settings.metro

import androidx.compose.foundation.lazy.d_2
import androidx.compose.runtime.m_2
import com.cytadex.feature.tripplan.TripPlanStrings
import j1.q1_2
import j1.t1_2
import qd0.ComposableFunction3
import app.ui.components.ThemedSurfaces
import s2.StringResources
import app.ui.card.SecondaryLabel
import app.ui.card.TertiaryLabel

public class MetroSettingsSectionLambda : ComposableFunction3 {
    val index: Int

    constructor(index: Int) {
        this.index = index
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Branch 0 is the one behind MetroSettingsComposables.searchLeadingIconLambda, the divider
        // content SearchResultsLazyListBuilder places between countries.
        val index = index
        when (index) {
            0 -> {
                val scanOffsetFrameX = p1 as d_2
                val item = p2 as m_2
                val tag = p3 as Int
                // The receiver is not tested here, so the mask only checks bit 0x1 and bits 0x11.
                // For example, changed 0x10 passes false as the second argument.
                if (item.p(tag and 0x1, (tag and 0x11) != 16)) {
                    ThemedSurfaces.ThemedSurface(null, 0f, 0L, item, 0, 0x7)
                } else {
                    item.E()
                }
                return Unit
            }
            1 -> {
                val scanOffsetFrameX = p1 as TertiaryLabel
                val composer = p2 as m_2
                val background = p3 as Int
                var tag = background
                if (tag and 0x6 == 0) {
                    // Runs only when bits 0x6 are clear. Bit 0x8 picks z over L for the label, and
                    // the result adds 0x4 or 0x2 to tag.
                    tag = tag or (if (if (tag and 0x8 == 0) composer.L(scanOffsetFrameX) else composer.z(scanOffsetFrameX)) 4 else 2)
                }
                if (composer.p(tag and 0x1, (tag and 0x13) != 18)) {
                    // For example, tag 4 gives endModifier flags 0x26 and icon flags of 0xc00 plus
                    // 0x4000, which is 0x4c00.
                    scanOffsetFrameX.icon(scanOffsetFrameX.endModifier(composer, ((tag shl 3) and 0x70) or 0x6), null, null, composer, 0xc00 or ((tag shl 12) and 0xe000))
                } else {
                    composer.E()
                }
                return Unit
            }
            2 -> {
                val title = p1 as SecondaryLabel
                val composer = p2 as m_2
                val background = p3 as Int
                var tag = background
                if (tag and 0x6 == 0) {
                    tag = tag or (if (if (tag and 0x8 == 0) composer.L(title) else composer.z(title)) 4 else 2)
                }
                if (composer.p(tag and 0x1, (tag and 0x13) != 18)) {
                    // Same idea as the icon flags, but shifted by 15 bits into 0x70000. For
                    // example, tag 4 gives 0x20000.
                    title.text(StringResources.stringResource(composer, TripPlanStrings.tripplan_preference_personal_title), null, 0L, 0, null, composer, (tag shl 15) and 0x70000, 0x1e)
                } else {
                    composer.E()
                }
                return Unit
            }
            else -> {
                val scanOffsetFrameX = p1 as d_2
                val item = p2 as m_2
                val tag = p3 as Int
                if (item.p(tag and 0x1, (tag and 0x11) != 16)) {
                    t1_2.a(item, q1_2.d(androidx.compose.ui.h_2.a_2.a, 8f))
                } else {
                    item.E()
                }
                return Unit
            }
        }
    }
}
