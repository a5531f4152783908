package app.flow.events

/**
 * A simple event
 */
class SimpleFlowEvent(
    override val contextId: String,
    override val analyticKey: String,
    val identifier: String
) : FlowEvent(contextId, analyticKey)
