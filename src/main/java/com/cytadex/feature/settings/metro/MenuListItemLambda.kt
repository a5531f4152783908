/*
 * Draws the trailing control of a list row. invoke casts its arguments to a ListItemTextScope, a
 * composer and an Int change mask, then passes the stored checked flag and the scope's endModifier
 * to q6_2.a.
 */
package com.cytadex.feature.settings.metro

import androidx.compose.material3.q6_2
import androidx.compose.runtime.m_2
import qd0.ComposableFunction3
import app.ui.card.ListItemTextScope

class MenuListItemLambda : ComposableFunction3 {
    val checked: Boolean

    constructor(checked: Boolean) : super() {
        this.checked = checked
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        val scope = p1 as ListItemTextScope
        val composer = p2 as m_2
        val changed = p3 as Int
        var dirty = changed
        // The scope is tested only when the caller left bits 0x6 clear, and bit 0x8 picks z over
        // L. For example, changed 0 with L true gives dirty 4 and endModifier flags 0x26.
        if (changed and 0x6 == 0) {
            dirty = dirty or if (if (changed and 0x8 == 0) composer.L(scope) else composer.z(scope)) 0x4 else 0x2
        }
        if (composer.p(dirty and 0x1, (dirty and 0x13) != 0x12)) {
            val modifier = scope.endModifier(composer, ((dirty shl 0x3) and 0x70) or 0x6)
            q6_2.a(
                this.checked,
                modifier,
                false,
                null,
                composer,
                0x30
            )
        } else {
            composer.E()
        }
        return Unit
    }
}
