package com.dorrono.ecsdk.database.events;

/** Posted with the events that were written. */
public class ECDBEventsChangeEvent {

    public final java.util.List<com.dorrono.ecsdk.api.model.event.ECEventBaseData> messages;

    public ECDBEventsChangeEvent(java.util.List<com.dorrono.ecsdk.api.model.event.ECEventBaseData> messages) {
        this.messages = messages;
    }
}
