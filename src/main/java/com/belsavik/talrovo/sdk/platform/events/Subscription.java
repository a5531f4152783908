package com.belsavik.talrovo.sdk.platform.events;

import io.reactivex.disposables.Disposable;

/**
 * Wraps the observer behind a subscribe call so callers can only cancel it.
 */
public class Subscription {

    private final Disposable disposable;

    public Subscription(Disposable disposable) {
        this.disposable = disposable;
    }

    /**
     * Cancels the subscription from any further event updates.
     */
    public void cancel() {
        // After disposal, this callback receives no more events.
        disposable.dispose();
    }
}
