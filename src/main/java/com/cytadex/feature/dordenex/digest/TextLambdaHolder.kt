/*
 * Renders the fixed text string through the Text method of the scope passed in as the first invoke
 * argument. A modeIndex of 0 requires a ListItemTextScope, and any other value requires a
 * MenuListItemScope. Both branches use the same change-bit handling and Text call, so a receiver
 * of the other type fails with ClassCastException.
 */
package com.cytadex.feature.dordenex.digest

import app.ui.card.ListItemTextScope
import listitem.MenuListItemScope
import listitem.TextScope

/**
 * Renders [text] inside a text scope; [modeIndex] selects which scope type the receiver is.
 */
class TextLambdaHolder(@JvmField val text: String, @JvmField val modeIndex: Int) : qd0.n_2 {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any {
        when (this.modeIndex) {
            0 -> {
                val scope: TextScope = o as ListItemTextScope
                val composer = o1 as androidx.compose.runtime.m_2
                var changed = o2 as Int
                if ((changed and 6) == 0) {
                    // Bit 8 of changed chooses composer.z over composer.L to compare the scope.
                    // The result sets bit 4 or bit 2 when bits 1 and 2 were clear.
                    changed = changed or if (if ((changed and 8) == 0) composer.L(scope) else composer.z(scope)) 4 else 2
                }
                if (composer.p(changed and 1, (changed and 0x13) != 18)) {
                    // Moves bits 1 to 3 of changed up to bits 16 to 18 for Text. For example,
                    // changed 4 becomes 0x20000 after shifting and masking.
                    scope.Text(text, null, 0L, 0, null, composer, (changed shl 15) and 0x70000, 30)
                } else {
                    composer.E()
                }
            }

            else -> {
                val scope: TextScope = o as MenuListItemScope
                val composer = o1 as androidx.compose.runtime.m_2
                var changed = o2 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (if ((changed and 8) == 0) composer.L(scope) else composer.z(scope)) 4 else 2
                }
                if (composer.p(changed and 1, (changed and 0x13) != 18)) {
                    scope.Text(text, null, 0L, 0, null, composer, (changed shl 15) and 0x70000, 30)
                } else {
                    composer.E()
                }
            }
        }
        return Unit
    }
}
