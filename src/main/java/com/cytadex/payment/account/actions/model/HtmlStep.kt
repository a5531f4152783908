package com.cytadex.payment.account.actions.model

import android.os.Parcelable
import app.flow.events.FlowEvent
import app.flow.events.SimpleFlowEvent
import kotlinx.parcelize.Parcelize

/**
 * A step of an account action that shows a page (html) with one button (actionText); the button
 * reports the step done with its result, the step's simple event.
 */
@Parcelize
class HtmlStep(
    val contextId: String,
    val stepId: String,
    val type: String,
    val title: String?,
    val html: String,
    val actionText: String?,
) : Parcelable {
    val requestResult: FlowEvent
        get() = SimpleFlowEvent(contextId, type, stepId)
}
