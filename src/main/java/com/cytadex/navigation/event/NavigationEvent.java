package com.cytadex.navigation.event;

/**
 * Something that happened to a running navigation; the navigation service hands each one to its
 * listeners together with the navigable it belongs to.
 */
public abstract class NavigationEvent {

    /** When the event was raised, in milliseconds since the epoch. */
    public final long time = System.currentTimeMillis();
}
