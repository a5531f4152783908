/*
 * Fills a padded content slot. It probes the inner padding for changes and forwards the UI state,
 * onSelect and padding to TripPlanWalkingPreferencesContent, or skips the group.
 */
package com.cytadex.feature.tripplan.preferences.walking

import androidx.compose.runtime.Composer
import functions.ComposableFunction3
import layout.InnerPadding

class WalkingScreenContent(
    val content: TripPlanWalkingPreferencesUiState,
    val onSelect: Function1<Any?, Unit>
) : ComposableFunction3 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val padding = p1 as InnerPadding
        val composer = p2 as Composer
        var changed = p3 as Int

        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(padding)) 4 else 2)
        }
        if (composer.p(changed and 1, (changed and 0x13) != 0x12)) {
            // Shifts the padding bits (0x6) into the third-parameter slot 0x380, because padding
            // is the third argument. For example, 4 becomes 0x100.
            TripPlanWalkingPreferencesContent(content, onSelect, padding, composer, (changed shl 6) and 0x380)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
