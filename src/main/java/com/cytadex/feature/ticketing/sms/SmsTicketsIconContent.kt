/*
 * Supplies one of six slot bodies, picked by variant in invoke: 0 a ticket icon, 1 the empty-error
 * image, 2 a clock icon, 3 the transit preference subtitle, 4 an end arrow, and any other value
 * the maximum walk time title. Each branch casts its untyped arguments to a scope, a Composer and
 * an Int change mask, then either draws or calls skipToGroupEnd. Icon tints come from the Theme
 * read through ThemeColors.LocalTheme.
 */
package com.cytadex.feature.ticketing.sms

import alerts.FullAlertMessageScope
import androidx.compose.foundation.s0_2
import androidx.compose.material3.z3_2
import androidx.compose.runtime.Composer
import com.cytadex.feature.tripplan.DrawableResources
import com.cytadex.feature.tripplan.TripPlanStringResourceIds
import components.LabeledListItemScope
import components.LargeSectionHeaderScope
import components.ListItemScope
import components.MenuListItemScope
import components.TextSlotScope
import designsystem.DesignDrawableResources
import res.PainterResolver
import res.StringResolver
import theme.Theme
import theme.ThemeColors

/**
 * Icon, image and text content for list items, headers and alert messages; [variant] selects which one.
 */
class SmsTicketsIconContent(@JvmField val variant: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * A scope of the wrong type for the variant throws ClassCastException at the cast; every
     * branch returns Unit.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                scopeArg as ListItemScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // The second argument is false only when the 16 bit is set and the 1 bit is clear.
                // For example, changed 16 gives 16 and 0x11 = 16, so false, while 17 or 0 give
                // true. When the whole condition is false the else branch calls skipToGroupEnd
                // instead of drawing.
                if (composer.p(changed and 1, changed and 0x11 != 16)) {
                    z3_2.a(
                        PainterResolver.painterResource(DesignDrawableResources.ic_ticket_full_24, 0, composer), null, null,
                        ThemeColors.iconTint(ThemeColors.colorScheme(composer.consume(ThemeColors.LocalTheme) as Theme, composer), composer),
                        composer, 56, 4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                scopeArg as FullAlertMessageScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.p(changed and 1, changed and 0x11 != 16)) {
                    s0_2.a(
                        PainterResolver.painterResource(DrawableResources.img_empty_error, 0, composer), null, null, null, null,
                        0.0f, null, composer, 56, 124
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // These are variant 0's steps with the clock icon and the secondary icon tint.
            2 -> {
                scopeArg as LabeledListItemScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.p(changed and 1, changed and 0x11 != 16)) {
                    z3_2.a(
                        PainterResolver.painterResource(DrawableResources.ic_clock_16, 0, composer), null, null,
                        ThemeColors.secondaryIconTint(ThemeColors.colorScheme(composer.consume(ThemeColors.LocalTheme) as Theme, composer), composer),
                        composer, 56, 4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val scope: TextSlotScope = scopeArg as LargeSectionHeaderScope
                val composer = composerArg as Composer
                var changed = changedArg as Int
                // The 2 and 4 bits (mask 6) carry the scope's state. When both are clear, the
                // scope is compared here, by changedInstance if the 8 bit is set and by changed
                // otherwise. A change adds 4 and no change adds 2.
                if (changed and 6 == 0) {
                    changed = changed or (if (if (changed and 8 == 0) composer.changed(scope) else composer.changedInstance(scope)) 4 else 2)
                }
                // With the scope bits known, skipping needs changed and 0x13 to equal 18. For
                // example, changed 16 with an unchanged scope becomes 18 and skips, while 16 with
                // a changed scope becomes 20, masks to 16 and draws.
                if (composer.p(changed and 1, changed and 0x13 != 18)) {
                    val text = StringResolver.stringResource(composer, TripPlanStringResourceIds.tripplan_transit_preference_subtitle)
                    // Shifting by 15 and masking with 0x70000 moves only the 2, 4 and 8 bits up
                    // into Text's mask; changed 4 passes on as 0x20000.
                    scope.Text(text, null, 0L, 0, null, composer, changed shl 15 and 0x70000, 30)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                scopeArg as MenuListItemScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.p(changed and 1, changed and 0x11 != 16)) {
                    z3_2.a(
                        PainterResolver.painterResource(DrawableResources.ic_arrow_end_24, 0, composer), null, null,
                        ThemeColors.iconTint(ThemeColors.colorScheme(composer.consume(ThemeColors.LocalTheme) as Theme, composer), composer),
                        composer, 56, 4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Every variant outside 0 to 4, negatives included, lands here and repeats variant
                // 3's scope-tracking steps with the walk time title.
                val scope: TextSlotScope = scopeArg as MenuListItemScope
                val composer = composerArg as Composer
                var changed = changedArg as Int
                if (changed and 6 == 0) {
                    changed = changed or (if (if (changed and 8 == 0) composer.changed(scope) else composer.changedInstance(scope)) 4 else 2)
                }
                if (composer.p(changed and 1, changed and 0x13 != 18)) {
                    val text = StringResolver.stringResource(composer, TripPlanStringResourceIds.walk_options_max_time_title)
                    scope.Text(text, null, 0L, 0, null, composer, changed shl 15 and 0x70000, 30)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
