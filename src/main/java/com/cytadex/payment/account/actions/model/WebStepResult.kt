package com.cytadex.payment.account.actions.model

import app.flow.events.FlowEvent

/** An account action's web step that reached its end. */
class WebStepResult(
    override val contextId: String,
    override val analyticKey: String,
    val stepId: String,
) : FlowEvent(contextId, analyticKey)
