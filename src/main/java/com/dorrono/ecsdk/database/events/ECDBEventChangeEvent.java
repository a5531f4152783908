package com.dorrono.ecsdk.database.events;

/** Posted when one event row changes; changeType tells how. */
public class ECDBEventChangeEvent {

    public final int changeType;

    public final com.dorrono.ecsdk.api.model.event.ECEventBaseData event;

    public ECDBEventChangeEvent(int changeType, com.dorrono.ecsdk.api.model.event.ECEventBaseData event) {
        this.changeType = changeType;
        this.event = event;
    }
}
