package com.dorrono.ecsdk.database.events;

/** Posted with the created messages not sent yet. */
public class ECDBCreatedUnsentMessagesLoadEvent {

    public final java.util.List<com.dorrono.ecsdk.api.model.event.ECEventBaseData> messages;

    public ECDBCreatedUnsentMessagesLoadEvent(java.util.List<com.dorrono.ecsdk.api.model.event.ECEventBaseData> messages) {
        this.messages = messages;
    }
}
