package com.belsavik.talrovo.sdk.platform.events;

/**
 * Receives the events of one class that a subscriber asked for.
 */
public interface EventCallback<T extends Event> {

    void onEvent(T event);
}
