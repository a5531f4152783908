/*
 * Keeps one lifecycle observer per owner, so a marketing event is tracked each time that owner
 * reaches ON_START. bind registers or replaces the owner's binder in a shared static map, and
 * onStateChanged posts the tracking call to the main thread on start and drops the map entry on
 * destroy.
 */
package app.analytics4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.analytics.convert.AppComponent;
import app.marketing.MarketingEvent;

import com.cytadex.core.common.util.Preconditions2;

import dagger.hilt.EntryPoints;

import java.util.IdentityHashMap;

public final class LifecycleBinder implements LifecycleEventObserver {
    @NonNull
    public static final IdentityHashMap<LifecycleOwner, LifecycleBinder> observersByOwner = new IdentityHashMap<>();

    @NonNull
    public final Context context;
    @NonNull
    public final Handler handler;

    @NonNull
    public final MarketingEvent listener;

    public LifecycleBinder(@NonNull Context context, @NonNull MarketingEvent listener) {
        Preconditions2.checkNotNull(context, "context");
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        this.listener = listener;
    }

    public static void bind(@NonNull Context context, @NonNull LifecycleOwner lifecycleOwner, @NonNull MarketingEvent listener) {
        LifecycleBinder existing = observersByOwner.get(lifecycleOwner);
        // Rebinding with an equal listener does nothing; a different listener replaces the old
        // binder, so the owner never has two binders tracking.
        if (existing == null || !existing.listener.equals(listener)) {
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            if (existing != null) {
                lifecycle.removeObserver(existing);
            }
            LifecycleBinder binder = new LifecycleBinder(context, listener);
            observersByOwner.put(lifecycleOwner, binder);
            // Lifecycle replays earlier events to a new observer, so an owner that is already
            // started triggers tracking at once.
            lifecycle.addObserver(binder);
        }
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            Runnable runnable = () -> EntryPoints.get(context.getApplicationContext(), AppComponent.class).getMarketingManager().track(listener);
            this.handler.post(runnable);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            observersByOwner.remove(source);
        }
    }
}
