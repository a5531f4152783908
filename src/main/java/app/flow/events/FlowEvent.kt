package app.flow.events

/**
 * The constructor parameters are not stored; subclasses must override contextId and analyticKey
 * themselves.
 */
abstract class FlowEvent(
    contextId: String,
    analyticKey: String
) {
    abstract val contextId: String

    /**
     * The analytics action key that is associated with this event.
     */
    abstract val analyticKey: String
}
