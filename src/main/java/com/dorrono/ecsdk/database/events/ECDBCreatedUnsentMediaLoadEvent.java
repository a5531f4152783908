package com.dorrono.ecsdk.database.events;

/** Posted with the media not sent yet. */
public class ECDBCreatedUnsentMediaLoadEvent {

    public final java.util.List<com.dorrono.ecsdk.api.model.event.ECMediaData> media;

    public ECDBCreatedUnsentMediaLoadEvent(java.util.List<com.dorrono.ecsdk.api.model.event.ECMediaData> media) {
        this.media = media;
    }
}
