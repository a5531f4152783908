package com.dorrono.ecsdk.ui.events;

/** Posted (sticky) with the latest location. */
public class ECLocationUpdateEvent {

    public final android.location.Location location;

    public ECLocationUpdateEvent(android.location.Location location) {
        this.location = location;
    }
}
