package com.dorrono.ecsdk.events;

/** The result of an event.send request, posted on the bus. */
public class ECAPIEventSendEvent {

    public final java.util.List<com.dorrono.ecsdk.api.model.event.ECEventBaseData> events;

    public final com.dorrono.ecsdk.api.model.ECError error;

    public ECAPIEventSendEvent(java.util.List<com.dorrono.ecsdk.api.model.event.ECEventBaseData> events, com.dorrono.ecsdk.api.model.ECError error) {
        this.events = events;
        this.error = error;
    }
}
