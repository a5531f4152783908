package com.dorrono.ecsdk.database.events;

/** Posted with the number of media not sent yet. */
public class ECDBCreatedUnSentMediaCountEvent {

    public final int count;

    public ECDBCreatedUnSentMediaCountEvent(int count) {
        this.count = count;
    }
}
