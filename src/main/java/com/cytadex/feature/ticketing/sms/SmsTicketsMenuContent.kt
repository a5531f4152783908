/*
 * Supplies one of six text bodies, picked by variant in invoke: 0 the don't-show-again label, 1
 * the recent trip title, 2 the general error title, 3 the transit preference title, 4 the
 * accessibility subtitle, and any other value the walk time header. Text slots resolve a string
 * resource and pass it to the scope's Text, with the scope bits moved into that call's mask. The
 * alert branch calls g9_2.b directly. A branch whose condition is false calls skipToGroupEnd
 * instead.
 */
package com.cytadex.feature.ticketing.sms

import alerts.AlertMessageScope
import androidx.compose.material3.g9_2
import androidx.compose.runtime.Composer
import com.cytadex.feature.tripplan.TripPlanStringResourceIds
import components.LargeSectionHeaderScope
import components.MenuListItemScope
import components.SmallVariantSectionHeaderScope
import components.TextSlotScope
import designsystem.DesignStringResources
import res.StringResolver
import text.TextAlignment

/**
 * Text content for menu items, section headers and alert messages; [variant] selects which one.
 */
class SmsTicketsMenuContent(@JvmField val variant: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Each branch casts scopeArg to the scope its slot expects, so any other scope type throws
     * ClassCastException; the result is always Unit.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val scope: TextSlotScope = scopeArg as MenuListItemScope
                val composer = composerArg as Composer
                var changed = changedArg as Int
                // When mask 6 is clear, the scope's state is still open, so it is checked here:
                // changedInstance when the 8 bit is set, changed otherwise. A change adds 4 and no
                // change adds 2; for example, changed 0 with an unchanged scope becomes 2.
                if (changed and 6 == 0) {
                    changed = changed or (if (if (changed and 8 == 0) composer.changed(scope) else composer.changedInstance(scope)) 4 else 2)
                }
                // The draw condition is false only when changed and 0x13 equals 18. For example,
                // 18 skips, while 2, 19 or 20 draw.
                if (composer.p(changed and 1, changed and 0x13 != 18)) {
                    val text = StringResolver.stringResource(composer, DesignStringResources.dont_show_again)
                    // changed shl 15 and 0x70000 keeps only the 2, 4 and 8 bits, moved up 15
                    // places, so 4 passes on as 0x20000.
                    scope.Text(text, null, 0L, 0, null, composer, changed shl 15 and 0x70000, 30)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val scope: TextSlotScope = scopeArg as SmallVariantSectionHeaderScope
                val composer = composerArg as Composer
                var changed = changedArg as Int
                if (changed and 6 == 0) {
                    changed = changed or (if (if (changed and 8 == 0) composer.changed(scope) else composer.changedInstance(scope)) 4 else 2)
                }
                if (composer.p(changed and 1, changed and 0x13 != 18)) {
                    val text = StringResolver.stringResource(composer, TripPlanStringResourceIds.dashboard_recent_trip_title)
                    scope.Text(text, null, 0L, 0, null, composer, changed shl 15 and 0x70000, 30)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                // The alert scope is only cast, not compared, so the shorter check applies: it is
                // false only when changed and 0x11 is 16.
                scopeArg as AlertMessageScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.p(changed and 1, changed and 0x11 != 16)) {
                    g9_2.b(
                        StringResolver.stringResource(composer, TripPlanStringResourceIds.general_error_title), null, 0L, 0L, 0L,
                        TextAlignment(3), 0L, 0, false, 0, 0, null, composer, 0, 0, 261118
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
                if (changed and 6 == 0) {
                    changed = changed or (if (if (changed and 8 == 0) composer.changed(scope) else composer.changedInstance(scope)) 4 else 2)
                }
                if (composer.p(changed and 1, changed and 0x13 != 18)) {
                    val text = StringResolver.stringResource(composer, TripPlanStringResourceIds.tripplan_transit_preference_title)
                    scope.Text(text, null, 0L, 0, null, composer, changed shl 15 and 0x70000, 30)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val scope: TextSlotScope = scopeArg as MenuListItemScope
                val composer = composerArg as Composer
                var changed = changedArg as Int
                if (changed and 6 == 0) {
                    changed = changed or (if (if (changed and 8 == 0) composer.changed(scope) else composer.changedInstance(scope)) 4 else 2)
                }
                if (composer.p(changed and 1, changed and 0x13 != 18)) {
                    // Only the string resource differs from variant 0; the steps and masks are the
                    // same.
                    val text = StringResolver.stringResource(
                        composer,
                        TripPlanStringResourceIds.tripplan_preference_accessibility_subtitle
                    )
                    scope.Text(text, null, 0L, 0, null, composer, changed shl 15 and 0x70000, 30)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Every variant outside 0 to 4, negatives included, falls here.
                val scope: TextSlotScope = scopeArg as SmallVariantSectionHeaderScope
                val composer = composerArg as Composer
                var changed = changedArg as Int
                if (changed and 6 == 0) {
                    changed = changed or (if (if (changed and 8 == 0) composer.changed(scope) else composer.changedInstance(scope)) 4 else 2)
                }
                if (composer.p(changed and 1, changed and 0x13 != 18)) {
                    val text = StringResolver.stringResource(composer, TripPlanStringResourceIds.walk_options_time_header)
                    scope.Text(text, null, 0L, 0, null, composer, changed shl 15 and 0x70000, 30)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
