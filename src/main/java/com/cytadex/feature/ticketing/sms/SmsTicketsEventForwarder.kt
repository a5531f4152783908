/*
 * Adapts a one-argument callback. Kind 0 forwards a Boolean unchanged, and any other kind wraps a
 * TripPlanItemAction in UiEvent.ContentUiEvent before calling onEvent. A value of the wrong type
 * makes the cast throw.
 */
package com.cytadex.feature.ticketing.sms

import com.cytadex.feature.tripplan.history.UiEvent
import feature.tripplan.action.TripPlanItemAction

class SmsTicketsEventForwarder(
    private val eventKind: Int,
    private val onEvent: (Any?) -> Unit,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (eventKind) {
            0 -> {
                val checked = value as Boolean
                onEvent(checked)
            }

            else -> {
                val content = value as TripPlanItemAction
                onEvent(UiEvent.ContentUiEvent(content))
            }
        }
    }
}
