/*
 * Adapts an EventCallback to an RxJava Consumer so EventBus can hand it to a LambdaObserver; each
 * accepted event goes straight to onEvent.
 */
package com.belsavik.talrovo.sdk.platform.events;

import io.reactivex.functions.Consumer;

class EventConsumer<T extends Event> implements Consumer<T> {

    private final EventCallback<T> eventCallback;

    public EventConsumer(EventCallback<T> eventCallback) {
        this.eventCallback = eventCallback;
    }

    @Override
    public void accept(T event) {
        eventCallback.onEvent(event);
    }
}
