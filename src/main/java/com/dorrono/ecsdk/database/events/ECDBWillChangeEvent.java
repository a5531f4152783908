package com.dorrono.ecsdk.database.events;

/** Posted before the events tables change. */
public class ECDBWillChangeEvent {
}
