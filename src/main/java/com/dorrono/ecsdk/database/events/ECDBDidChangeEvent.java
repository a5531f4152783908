package com.dorrono.ecsdk.database.events;

/** Posted after the events tables changed. */
public class ECDBDidChangeEvent {
}
