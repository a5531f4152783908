package com.cytadex.payment.account.actions.model

import app.flow.events.FlowEvent

/** The option that the user chose in an account action's option selection step. */
class OptionSelectionStepResult(
    override val contextId: String,
    override val analyticKey: String,
    val stepId: String,
    val optionId: String,
) : FlowEvent(contextId, analyticKey)
