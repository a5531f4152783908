/*
 * Keeps the list reference it is given; final fixes the reference, not the list's contents.
 */
package com.dorrono.ecsdk.database.events;

/** Posted with loaded messages. */
public class ECDBMessagesLoadEvent {

    public final java.util.List<com.dorrono.ecsdk.api.model.event.ECEventBaseData> messages;

    public ECDBMessagesLoadEvent(java.util.List<com.dorrono.ecsdk.api.model.event.ECEventBaseData> messages) {
        this.messages = messages;
    }
}
