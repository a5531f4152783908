/*
 * Fills a list item's text slot. It wraps WalkingScreenSlotText(messageId) in a composable lambda
 * created with a fixed key. It passes that lambda as the fourth argument of the scope's
 * RenderContent, with the first three as null.
 */
package com.cytadex.feature.tripplan.preferences.walking

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import functions.ComposableFunction3
import app.compose.lambda.ComposableLambdas
import listitem.DefaultListItemTextScope
import app.ui.card.ListItemTextScope

class WalkingScreenSlot(
    val messageId: Int
) : ComposableFunction3 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val listItemTextScope: ListItemTextScope = p1 as DefaultListItemTextScope
        val composer = p2 as Composer
        var changed = p3 as Int

        if ((changed and 6) == 0) {
            // The scope is compared by instance when bit 8 is set and by equality otherwise,
            // giving 4 if it changed and 2 if not.
            changed = changed or (if (if ((changed and 8) == 0) composer.changed(listItemTextScope) else composer.changedInstance(listItemTextScope)) 4 else 2)
        }
        if (composer.p(changed and 1, (changed and 0x13) != 18)) {
            val text: ComposableLambdaImpl = ComposableLambdas.create(
                2001023502,
                WalkingScreenSlotText(messageId),
                composer
            )

            // The scope's change bits move into 0xe000 alongside 0xc00. For example, changed = 2
            // yields 0x2c00.
            listItemTextScope.RenderContent(
                null,
                null,
                null,
                text,
                composer,
                0xc00 or ((changed shl 12) and 0xe000)
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
