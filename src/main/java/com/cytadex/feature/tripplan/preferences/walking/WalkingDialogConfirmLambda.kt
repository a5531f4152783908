package com.cytadex.feature.tripplan.preferences.walking

import app.analytics2.EventListener2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.cytadex.app.actions.notifications.DeferredAction
import dialog.AlertDialogScope
import functions.ComposableFunction4
import layout.InnerPadding
import layout.PaddingModifiers

class WalkingDialogConfirmLambda(
    val preferences: EventListener2,
    val onChange: Function1<Any?, Unit>,
    val onConfirm: () -> Unit
) : ComposableFunction4 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val scope = p1 as AlertDialogScope
        val paddingValues = p2 as InnerPadding
        val composer = p3 as Composer
        val mask = p4 as Int
        // Compose change flags: bits 1-3 for the scope, bits 4-6 for the padding
        var changed = if ((mask and 6) == 0) {
            (if (if ((mask and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)) 4 else 2) or mask
        } else {
            mask
        }
        // The padding is only compared when the caller left bits 0x30 clear, adding 0x20 if it
        // changed and 0x10 if not.
        if ((mask and 0x30) == 0) {
            changed = changed or (if (composer.changed(paddingValues)) 0x20 else 0x10)
        }

        if (composer.p(changed and 1, (changed and 0x93) != 146)) {
            val onPositiveClick = composer.changedInstance(preferences) or
                    composer.changed(onChange) or
                    composer.changed(onConfirm)

            var handler = composer.rememberedValue()
            // The handler is rebuilt only on first composition (slot still Composer.Empty) or when
            // a captured value changed. It is then stored back so later passes reuse the same
            // object.
            if (onPositiveClick || handler === Composer.Empty) {
                val configUpdatedAction = DeferredAction(preferences, onChange, onConfirm, 1)
                composer.updateRememberedValue(configUpdatedAction)
                handler = configUpdatedAction
            }

            // The flags move the scope bits up by 12 into 0xe000 and add 0xc00. For example,
            // changed = 4 gives 0x4000 | 0xc00 = 0x4c00.
            scope.DefaultButton(
                handler as () -> Unit,
                PaddingModifiers.padding(Modifier, paddingValues),
                null,
                composer,
                0xc00 or ((changed shl 12) and 0xe000)
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
