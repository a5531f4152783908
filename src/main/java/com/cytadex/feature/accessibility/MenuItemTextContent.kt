/*
 * Shows the string resource textResId as body text in the given list item scope; apart from the
 * resource field, the code matches MenuItemLabelContent.
 */
package com.cytadex.feature.accessibility

import androidx.compose.runtime.Composer
import app.ui.card.ListItemTextScope
import resources.StringResources

internal class MenuItemTextContent(
    private val textResId: Int,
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
            val text = StringResources.stringResource(composer, textResId)
            // Moves the scope's change bits to bits 16–18: changed = 2 gives 2 shl 15 = 65536,
            // which the 458752 mask keeps.
            scope.Text(text, null, 0L, 0, null, composer, changed shl 15 and 458752, 30)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
