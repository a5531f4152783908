/*
 * Draws the switch of a menu list item, combining the item modifier with remembered semantics and
 * turning any toggle into a call of onClick. enabled goes straight to the switch, and the new
 * toggle value is ignored.
 */
package com.cytadex.feature.accessibility

import androidx.compose.animation.core.g2_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.t_2
import controls.MenuSwitch
import app.ui.card.ListItemTextScope

internal class ClickableMenuItem(
    private val onClick: () -> Unit,
    private val enabled: Boolean,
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
            // Shifts the scope's change bits from bits 1–3 into bits 4–6: with changed = 4, 4 shl
            // 3 = 32, the 0x70 mask keeps 32, and or 6 gives 38.
            val itemModifier = scope.itemModifier(composer, changed shl 3 and 0x70 or 6)
            // The semantics lambda is built on first composition, when the slot still holds
            // Composer.Empty, and is reused afterwards.
            var semanticsProperties = composer.rememberedValue()
            if (semanticsProperties === Composer.Empty) {
                semanticsProperties = g2_2(21)
                composer.updateRememberedValue(semanticsProperties)
            }
            @Suppress("UNCHECKED_CAST")
            val semanticsModifier = t_2.a(
                itemModifier,
                semanticsProperties as (SemanticsPropertyReceiver) -> Unit
            )
            val onClick = this.onClick
            val onClickChanged = composer.changed(onClick)
            var onValueChange = composer.rememberedValue()
            // The toggle wrapper is rebuilt whenever onClick changes, so the switch never calls a
            // stale callback; the two remembered slots must be read in the same order on every
            // composition.
            if (onClickChanged || onValueChange === Composer.Empty) {
                // Index 0 makes the wrapper check that the value is a Boolean, ignore it and call
                // onClick.
                onValueChange = InvokeCallbackLambda(0, onClick)
                composer.updateRememberedValue(onValueChange)
            }
            @Suppress("UNCHECKED_CAST")
            MenuSwitch.Switch(
                enabled,
                onValueChange as (Boolean) -> Unit,
                semanticsModifier,
                composer,
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
