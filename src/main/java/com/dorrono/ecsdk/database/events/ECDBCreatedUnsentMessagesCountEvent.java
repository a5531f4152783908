package com.dorrono.ecsdk.database.events;

/** Posted with the number of created messages not sent yet. */
public class ECDBCreatedUnsentMessagesCountEvent {

    public final int count;

    public ECDBCreatedUnsentMessagesCountEvent(int count) {
        this.count = count;
    }
}
