package com.dorrono.ecsdk.ui.events;

/** Posted when the rider chooses to reply to a message. */
public class ECReplyMessageEvent {

    public final com.dorrono.ecsdk.api.model.event.ECEventData message;

    public ECReplyMessageEvent(com.dorrono.ecsdk.api.model.event.ECEventData message) {
        this.message = message;
    }
}
