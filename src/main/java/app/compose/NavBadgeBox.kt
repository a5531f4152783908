/*
 * Hands q_2.b a BadgeCountContent slot built from the count and the resolved limit and colors,
 * together with the modifier and content. It folds changed, defaults and per-argument checks into
 * dirty masks and resolves defaults only on the composing branch. It then stores a
 * NavBadgeBoxRestartLambda carrying the resolved values with the original changed and defaults.
 */
package app.compose

import androidx.compose.material3.q_2
import androidx.compose.material3.r1_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.m_2
import androidx.compose.ui.h_2
import app.theme.AppColors
import app.theme.AppTheme

/**
 * Renders [content] with a badge showing [count] when it is greater than 0.
 *
 * Bit 2 of [defaults] selects the default modifier; when defaults are applied, the badge limit
 * becomes 9 and the colors come from the app theme.
 */
fun NavBadgeBox(
    count: Int,
    modifier: h_2?,
    maxCount: Int,
    color: Long,
    contentColor: Long,
    content: ComposableLambdaImpl,
    composer: m_2,
    changed: Int,
    defaults: Int,
) {
    // These mutable copies let the defaults branch replace the limit and colors while the
    // parameters themselves stay untouched.
    var badgeMaxCount = maxCount
    var badgeColor = color
    var badgeContentColor = contentColor
    val restartComposer = composer.h(-1451507348)
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.d(count)) 4 else 2) or changed
    } else {
        changed
    }
    val modifierDefault = defaults and 2
    var boxModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.L(modifier)) 32 else 16)
    }
    var dirty1 = dirty or 0x180
    if ((changed and 0xc00) == 0) {
        dirty1 = dirty or 0x580
    }
    if ((changed and 0x6000) == 0) {
        dirty1 = dirty1 or 0x2000
    }
    if ((0x30000 and changed) == 0) {
        dirty1 = dirty1 or (if (restartComposer.z(content)) 131072 else 65536)
    }
    if (restartComposer.p(dirty1 and 1, (0x12493 and dirty1) != 74898)) {
        restartComposer.w0()
        val dirty2: Int
        // With changed bit 1 set and d0() false, E is called and the passed limit, colors and
        // modifier are kept.
        if ((changed and 1) != 0 && !restartComposer.d0()) {
            restartComposer.E()
            dirty2 = dirty1 and 0xfc00.inv()
        } else {
            // Only the modifier depends on bit 2 of defaults; on this branch the colors come from
            // AppTheme and the limit is 9 whatever defaults holds.
            if (modifierDefault != 0) {
                boxModifier = h_2.a_2.a
            }
            badgeColor = AppTheme.badgeColor(restartComposer.N(AppTheme.localColors) as AppColors, restartComposer)
            badgeContentColor = r1_2.b(badgeColor, restartComposer)
            dirty2 = dirty1 and 0xfc00.inv()
            // With count 15 the badge then reads "9+".
            badgeMaxCount = 9
        }
        restartComposer.W()
        q_2.b(
            a2.h_2.b(-2037030412, BadgeCountContent(count, badgeMaxCount, badgeColor, badgeContentColor), restartComposer),
            boxModifier,
            content,
            restartComposer,
            (dirty2 and 0x70) or 6 or ((dirty2 shr 9) and 0x380),
        )
    } else {
        restartComposer.E()
    }
    // The lambda gets boxModifier and the resolved limit and colors, not the caller's arguments,
    // along with the original changed and defaults.
    restartComposer.X()?.d = NavBadgeBoxRestartLambda(
        count, boxModifier, badgeMaxCount, badgeColor, badgeContentColor, content, changed, defaults,
    )
}
