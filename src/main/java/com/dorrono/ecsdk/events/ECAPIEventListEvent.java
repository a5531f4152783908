/*
 * Holds an event.list outcome in three final fields set once by the constructor: the event
 * records, an untyped extra payload and the error, which subscribers read directly.
 */
package com.dorrono.ecsdk.events;

/** The result of an event.list request, posted on the bus. */
public class ECAPIEventListEvent {

    public final java.util.List<com.dorrono.ecsdk.api.model.event.ECEventBaseData> events;

    public final Object data;

    public final com.dorrono.ecsdk.api.model.ECError error;

    public ECAPIEventListEvent(java.util.List<com.dorrono.ecsdk.api.model.event.ECEventBaseData> events, Object data, com.dorrono.ecsdk.api.model.ECError error) {
        this.events = events;
        this.data = data;
        this.error = error;
    }
}
