package com.dorrono.ecsdk.database.events;

/** Posted with the loaded messages of a thread, or the loaded threads. */
public class ECDBThreadMessagesLoadEvent {

    public final java.util.List<com.dorrono.ecsdk.api.model.event.ECEventBaseData> messages;

    public ECDBThreadMessagesLoadEvent(java.util.List<com.dorrono.ecsdk.api.model.event.ECEventBaseData> messages) {
        this.messages = messages;
    }
}
