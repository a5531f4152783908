/*
 * Renders one of two composable bodies and returns Unit. Type 0 shows a list item for a trip plan
 * item, with a dropdown menu whose expanded flag is remembered. Any other type passes the button
 * row scope and state to the wrapped button lambda. Each branch first fills in the scope's change
 * bits in the changed mask. It then either emits its content or skips to the end of the group.
 */
package com.cytadex.feature.tripplan.history.collection

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.mutableStateOf
import button.ButtonContentState
import com.cytadex.feature.environment.DropdownMenuContent
import lambdas.rememberComposableLambda
import layout.ButtonRowScope
import listitem.LabeledListItemScope
import menu.ListItemMenu

// Composable content lambdas, the one to run is chosen by [type].
class HistoryTripPlanCollectionLambda(
    @JvmField val type: Int,
    @JvmField val content: Function<*>,
    @JvmField val value: Any?,
) : (Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (type) {
            0 -> {
                val function = content as (HistoryTripPlanItemUiState) -> Unit
                val item = value as HistoryTripPlanItemUiState
                val scope = receiver as LabeledListItemScope
                val composer = composerArg as Composer
                var changed = changedArg as Int
                // When bits 1 and 2 are both clear, the scope's change status is not yet known, so
                // it is checked here. The result ORs in 4 if the scope changed and 2 if it did
                // not. Bit 8 chooses changedInstance over changed. Example: changed 0 with a
                // changed scope becomes 4.
                if ((changed and 6) == 0) {
                    changed = changed or if (if ((changed and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)) 4 else 2
                }
                // The second argument is false only when the masked bits equal 18, for example
                // changed 18 or 22. When p returns false, the group is skipped.
                if (composer.p(changed and 1, (changed and 0x13) != 18)) {
                    // The expanded flag is created as false only on first composition, when the
                    // slot is still Composer.Empty. After that, the stored state is reused on each
                    // recomposition.
                    var expanded = composer.rememberedValue()
                    if (expanded === Composer.Empty) {
                        expanded = mutableStateOf(false)
                        composer.updateRememberedValue(expanded)
                    }
                    val expandedState = expanded as MutableState<Boolean>
                    // The menu content captures the callback, the item and the shared expanded
                    // state, so the menu can read and change the same flag the list item passes
                    // on.
                    val menuContent = rememberComposableLambda(-226879918, DropdownMenuContent(function, item, expandedState), composer)
                    // Only the scope's change bits (mask 0xe) are forwarded, ORed with the fixed
                    // flags 0xc30.
                    ListItemMenu(scope, expandedState, null, menuContent, composer, 0xc30 or (changed and 0xe))
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // Every type other than 0 lands here. If content or value is not of the cast type,
                // a ClassCastException is thrown.
                val buttonContent = content as ComposableLambdaImpl
                val state = value as ButtonContentState
                val scope = receiver as ButtonRowScope
                val composer = composerArg as Composer
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                if (composer.p(changed and 1, (changed and 0x13) != 18)) {
                    // The button lambda receives only the scope's change bits, not the full mask.
                    buttonContent.invoke(scope, state, composer, changed and 0xe)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
