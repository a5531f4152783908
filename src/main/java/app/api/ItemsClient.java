/*
 * Contract for a closeable client that fetches item summaries asynchronously and is tied to an
 * Android lifecycle.
 */
package app.api;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.tasks.Task;

import app.queries.ItemQuery;
import app.summaries.ItemSummary;

import java.io.Closeable;
import java.util.List;

public interface ItemsClient extends Closeable, LifecycleObserver, OptionalModuleApi {
    /**
     * When registered as a lifecycle observer, close runs on ON_DESTROY.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();

    /**
     * The returned Task completes with the summaries that match the query.
     */
    @NonNull
    Task<List<ItemSummary>> fetchItems(@NonNull ItemQuery query);
}
