package app.flow.events

/**
 * An input event
 */
class InputFlowEvent(
    override val contextId: String,
    override val analyticKey: String,
    val handlerIdentifier: String,
    val inputFieldsValues: ArrayList<*>
) : FlowEvent(contextId, analyticKey)
