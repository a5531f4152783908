/*
 * Shows the string resource titleResId as the title text of a list item scope; apart from the
 * resource field, the code matches MenuItemLabelContent.
 */
package com.cytadex.feature.accessibility

import androidx.compose.runtime.Composer
import app.ui.card.ListItemTextScope
import resources.StringResources

internal class MenuItemTitleContent(
    private val titleResId: Int,
) : (ListItemTextScope, Composer, Int) -> Unit {

    override fun invoke(scope: ListItemTextScope, composer: Composer, flags: Int) {
        var changed = flags
        // Record whether the scope parameter changed since the last composition.
        if (changed and 0b110 == 0) {
            changed = changed or if (if (changed and 0b1000 == 0) {
                    composer.changed(scope)
                } else {
                    composer.changedInstance(scope)
                }
            ) 4 else 2
        }
        if (composer.p(changed and 1, changed and 0x13 != 18)) {
            val title = StringResources.stringResource(composer, titleResId)
            // Moves the scope's change bits to bits 16–18: changed = 4 gives 131072, which
            // survives the 458752 mask.
            scope.Text(title, null, 0L, 0, null, composer, changed shl 15 and 458752, 30)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
