/*
 * A single ComposableFunction3 whose contentKind picks one of two bodies, each casting the three
 * Any? parameters to the types it needs. Kind 0 draws a padded TagButton in a TagButtons scope,
 * and its click is an IndexedAction built from the Context and SmsTicketsUiState. Any other kind
 * hands a ButtonRowScope and a ButtonSpec to the content object held in contextOrAction. Both
 * bodies return Unit and call E() instead of drawing when p() rejects the flags.
 */
package com.cytadex.feature.ticketing.sms

import app.ui.components.Dimens
import app.ui.components.TagButtons
import android.content.Context
import app.ui2.ButtonSpec
import functions.ComposableFunction3
import functions.MoovitButtonContent
import lambdas.IndexedAction
import layoutkit.ButtonRowScope
import layoutkit.Paddings

class SmsTicketsAlertContent(
    private val contentKind: Int,
    private val contextOrAction: Any,
    private val stateOrModel: Any,
) : ComposableFunction3<Any?, Any?, Any?, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(param1: Any?, param2: Any?, param3: Any?): Any {
        when (contentKind) {
            0 -> {
                // For kind 0, contextOrAction must be a Context and stateOrModel a
                // SmsTicketsUiState, and param1 must be TagButtons; otherwise these casts throw.
                val ctx = contextOrAction as Context
                val uiState = stateOrModel as SmsTicketsUiState
                val columnScope = param1 as TagButtons
                var composer = param2 as androidx.compose.runtime.m_2
                val i = param3 as Int
                var bits = i
                if ((bits and 6) == 0) {
                    bits = bits or
                            if (if ((bits and 8) == 0) composer.L(columnScope) else composer.z(columnScope)) 4 else 2
                }
                if (composer.p(bits and 1, (bits and 19 != 18))) {
                    val modifier = Paddings.padding(
                        androidx.compose.ui.h_2.a_2.a,
                        Dimens.ContentPaddingDp,
                        0.0f,
                        2,
                    )
                    // z() runs on both values because or does not short-circuit. IndexedAction(7,
                    // ctx, uiState) is rebuilt and passed to q() when either value is flagged or
                    // when x() returns the m_2.a_2.a marker.
                    val changed = composer.z(ctx) or
                            composer.z(uiState)
                    var value = composer.x()
                    if (changed || value == androidx.compose.runtime.m_2.a_2.a) {
                        value = IndexedAction(
                            7,
                            ctx,
                            uiState,
                        )
                        composer.q(value)
                    }
                    // The flags are 3072 with the bits under mask 14 moved up 12 places. For
                    // example, bits 2 gives 3072 or 8192 = 11264.
                    columnScope.TagButton(
                        (value as () -> Unit),
                        modifier,
                        null,
                        composer,
                        3072 or (bits shl 12 and 57344),
                    )
                } else {
                    composer.E()
                }
                return Unit
            }

            else -> {
                val messageSlotKey = contextOrAction as MoovitButtonContent
                val model = stateOrModel as ButtonSpec
                val buttonsScope = param1 as ButtonRowScope
                var composer = param2 as androidx.compose.runtime.m_2
                val i = param3 as Int
                var bits = i
                // Unlike kind 0, this branch always checks the scope with L() and never reads bit
                // 8.
                if ((bits and 6) == 0) {
                    bits = bits or
                            if (composer.L(buttonsScope)) 4 else 2
                }
                if (composer.p(bits and 1, (bits and 19 != 18))) {
                    // Only the bits under mask 14 are passed on, so bit 1 and anything above 8 are
                    // dropped. For example, bits 21 is passed as 4.
                    messageSlotKey.invoke(
                        buttonsScope,
                        model,
                        composer,
                        bits and 14,
                    )
                } else {
                    composer.E()
                }
                return Unit
            }
        }
    }
}
