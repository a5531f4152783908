package com.belsavik.talrovo.sdk.platform.events;

/**
 * The host app's way to hear the SDK's events.
 */
public class NotificationService {

    private final EventBus eventBus;

    public NotificationService(final EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public <T extends Event> Subscription subscribe(final Class<T> eventClass, final EventCallback<T> eventCallback) {
        return eventBus.subscribe(eventClass, eventCallback);
    }
}
