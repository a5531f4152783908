/*
 * Thread-safe map from each live JobObserver to its Disposable. Observers add themselves on
 * subscribe and remove themselves on completion, and removeJobExecutedListener disposes and drops
 * every entry for a given listener. All methods synchronize on the registry.
 */
package com.belsavik.talrovo.sdk.jobs;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Keeps the Jobs dispose reference to kill them when their listener is removed
 */
class JobObserversRegistry {

    /**
     * Keys are compared by JobObserver identity, since that class does not override equals.
     */
    @NonNull
    private final Map<JobObserver<?>, Disposable> subscriptions;

    public JobObserversRegistry() {
        this.subscriptions = new HashMap<>();
    }

    public synchronized void register(@NonNull JobObserver<?> jobObserver,
            @NonNull Disposable disposable) {
        subscriptions.put(jobObserver, disposable);
    }

    public synchronized void removeJobExecutedListener(
            @NonNull OnJobExecutedListener jobExecutedListener) {

        Iterator<Map.Entry<JobObserver<?>, Disposable>> iterator =
                subscriptions.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<JobObserver<?>, Disposable> item = iterator.next();
            // Listeners are matched with equals, so every pending observer that shares the
            // listener is disposed in one pass.
            if (item.getKey().getJobExecutedListener().equals(jobExecutedListener)) {
                item.getValue().dispose();
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // loop is running.
                iterator.remove();
            }
        }
    }

    public synchronized void unregister(@NonNull JobObserver<?> jobObserver) {
        subscriptions.remove(jobObserver);
    }

}
