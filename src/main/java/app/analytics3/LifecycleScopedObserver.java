package app.analytics3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.util.Preconditions2;

import com.cytadex.ActivityBoundFragment;
import com.cytadex.CytadexExecutors;
import com.cytadex.CytadexFragment;

import java.util.IdentityHashMap;

/**
 * A {@link androidx.lifecycle.LifecycleObserver} for capturing lifecycle events.
 * Invokes an {@link AnalyticsEvent} when a {@link LifecycleOwner} reaches the desired {@link Lifecycle.State}.
 */
public final class LifecycleScopedObserver implements LifecycleEventObserver {
    /*
      Observers created through register(), at most one per LifecycleOwner.
     */
    @NonNull
    public static final IdentityHashMap<LifecycleOwner, LifecycleScopedObserver> observers = new IdentityHashMap<>();

    /*
      Target holds either a CytadexFragment or an ActivityBoundFragment.
     */
    @NonNull
    public final Target target;

    /*
      When the target's lifecycle reaches this state the callback will be invoked.
     */
    @NonNull
    public final Lifecycle.State state;

    /*
      The callback to invoke when the lifecycle reaches the desired state.
     */
    @NonNull
    public final AnalyticsEvent callback;

    /*
      True when the observer was created through observeComponent().
     */
    public final boolean fromComponent;

    public LifecycleScopedObserver(@NonNull Target target, @NonNull Lifecycle.State lifecycleState, @NonNull AnalyticsEvent callback, boolean fromComponent) {
        this.target = target;
        Preconditions2.checkNotNull(lifecycleState, "lifecycleState");
        this.state = lifecycleState;
        this.callback = callback;
        this.fromComponent = fromComponent;
    }

    /**
     * Register the {@link AnalyticsEvent} (callback) to be invoked when the {@link LifecycleOwner}s's lifecycle reaches the {@link Lifecycle.State}.
     *
     * @param lifecycleOwner the lifecycle-owner to observe his lifecycle.
     * @param target the object to capture
     * @param lifecycleState the state to capture.
     * @param callback the callback to invoke when lifecycle reaches the desired state.
     */
    public static void register(@NonNull LifecycleOwner lifecycleOwner, @NonNull Target target, @NonNull Lifecycle.State lifecycleState, @NonNull AnalyticsEvent callback) {
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();

        // Lookup is by identity, so two equal but distinct owners each get their own entry.
        LifecycleScopedObserver observer = observers.get(lifecycleOwner);
        if (observer != null) {
            // Only the callback is compared: a repeat call with a new target or state but an equal
            // callback keeps the old observer.
            if (observer.callback.equals(callback)) {
                // Observer exists for same lifecycle-owner, and for same callback. Nothing to do ...
                return;
            }
            // Observer exists for same lifecycle-owner but for different callback. Remove it ...
            lifecycle.removeObserver(observer);
        }

        // Create a new observer for this lifecycle-owner and register it ...
        observer = new LifecycleScopedObserver(target, lifecycleState, callback, false);
        // The map holds the owner strongly until ON_DESTROY, and it is not synchronized, so calls
        // are expected on one thread.
        observers.put(lifecycleOwner, observer);
        // If the owner is already past the target state, addObserver replays the missed events, so
        // the callback can still fire.
        lifecycle.addObserver(observer);
    }

    /**
     * Observe the component's lifecycle to capture the specified state.
     * @param component the object to capture
     * @param lifecycleState the state to capture.
     * @param callback the callback to invoke when lifecycle reaches the desired state.
     */
    public static void observeComponent(@NonNull CytadexFragment<?> component, @NonNull Lifecycle.State lifecycleState, @NonNull AnalyticsEvent callback) {
        // Not added to the `observers` map, so the same component may have multiple observers.
        LifecycleScopedObserver observer = new LifecycleScopedObserver(new Target(component), lifecycleState, callback, true);
        component.getLifecycle().addObserver(observer);
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        // STARTED maps to ON_START, so the callback fires each time the owner restarts, not only
        // the first time; INITIALIZED never matches an event.
        Lifecycle.Event requiredEventForState = getRequiredEventForState(state);
        if (event == requiredEventForState) {
            // Invoke the callback later on the main thread rather than inline.
            CytadexExecutors.MAIN_THREAD.execute(() -> callback.onStateReached(target, lifecycleOwner));
        }
        // The removal is by owner, so it also drops a register() entry when a component observer
        // from observeComponent() sees ON_DESTROY.
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Forget the observer registered for this lifecycle-owner.
            observers.remove(lifecycleOwner);
        }
    }

    @Nullable
    private static Lifecycle.Event getRequiredEventForState(@NonNull Lifecycle.State state) {
        // DESTROYED maps to ON_DESTROY, so that callback runs in the same call that removes the
        // map entry.
        switch (state) {
            case INITIALIZED:
                return null; // no event leads to this state
            case CREATED:
                return Lifecycle.Event.ON_CREATE;
            case STARTED:
                return Lifecycle.Event.ON_START;
            case RESUMED:
                return Lifecycle.Event.ON_RESUME;
            case DESTROYED:
                return Lifecycle.Event.ON_DESTROY;
            default:
                return null;
        }
    }

    /**
     * Exactly one field is non-null, set by whichever constructor was used.
     */
    public static final class Target {
        @Nullable
        public final CytadexFragment<?> component;
        @Nullable
        public final ActivityBoundFragment<?> fragment;

        public Target(@NonNull CytadexFragment<?> component) {
            this.component = component;
            fragment = null;
        }

        public Target(@NonNull ActivityBoundFragment<?> fragment) {
            component = null;
            this.fragment = fragment;
        }
    }
}
