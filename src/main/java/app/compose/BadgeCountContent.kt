/*
 * Draws a number badge in a composable slot when composer.p accepts the changed flags, and calls
 * composer.E otherwise. The label is built with format2, wrapped in AcknowledgementListItemSlot
 * content, and handed to Badges.badge with the stored colors.
 */
package app.compose

import androidx.compose.runtime.m_2
import app.design.Badges
import app.functions.ComposableFunction3
import com.cytadex.core.common.util.StringUtilsKt
import com.cytadex.feature.settings.about.acknowledgement.AcknowledgementListItemSlot

/** Badge content that shows [count], or "[maxCount]+" once [count] exceeds [maxCount]; nothing when [count] is not positive. */
class BadgeCountContent(
    @JvmField val count: Int,
    @JvmField val maxCount: Int,
    @JvmField val color: Long,
    @JvmField val contentColor: Long,
) : ComposableFunction3<j1.h_2, m_2, Int, Unit> {
    override operator fun invoke(scope: j1.h_2, composer: m_2, changed: Int) {
        if (composer.p(changed and 1, (changed and 0x11) != 16)) {
            val count = this.count
            // A zero or negative count takes the other M branch and draws no badge; both branches
            // reach G.
            if (count > 0) {
                composer.M(-1580050155)
                val maxCount = this.maxCount
                // With count 12 and maxCount 9 the label is "9+"; with count 9 it is "9", since
                // only a strictly larger count is capped.
                val text = if (count > maxCount) {
                    StringUtilsKt.format2("%d+", maxCount)
                } else {
                    StringUtilsKt.format2("%d", count)
                }
                val badgeContent = a2.h_2.b(1822163176, AcknowledgementListItemSlot(text, 2), composer)
                Badges.badge(null, color, contentColor, badgeContent, composer, 3072)
            } else {
                composer.M(-1581643090)
            }
            composer.G()
        } else {
            composer.E()
        }
    }
}
