package com.dorrono.ecsdk.database.events;

/** Posted after a media row is saved. */
public class ECDBMediaChangeEvent {

    public final com.dorrono.ecsdk.api.model.event.ECMediaData media;

    public ECDBMediaChangeEvent(com.dorrono.ecsdk.api.model.event.ECMediaData media) {
        this.media = media;
    }
}
