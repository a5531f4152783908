/*
 * Ties an object's life to the navigation service's events: start() binds to NavigationService,
 * the connection callback registers this object as a listener on the service, and the service then
 * calls onNavigationEvent, which routes each event to the matching overridable hook. release()
 * undoes both, unregistering before unbinding. The service field is shared state that subclasses
 * read; it is null before connection, after release and after an unexpected disconnect.
 */
package com.cytadex.navigation;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.navigation.event.NavigationDeviationEvent;
import com.cytadex.navigation.event.NavigationDeviationProgressEvent;
import com.cytadex.navigation.event.NavigationEvent;
import com.cytadex.navigation.event.NavigationProgressEvent;
import com.cytadex.navigation.event.NavigationReturnEvent;
import com.cytadex.navigation.event.NavigationStartEvent;
import com.cytadex.navigation.event.NavigationStopEvent;

/**
 * Binds to the {@link NavigationService} between {@link #start()} and {@link #release()} and hears
 * the events of every navigable it follows; subclasses override the callbacks they need.
 */
public class NavigationEventListener implements ServiceConnection {

    private final Context context;

    /** The bound service, or null while not connected. */
    @Nullable
    public NavigationService service;

    /**
     * Records whether bindService accepted the binding, so start() does not bind twice and
     * release() unbinds only what it bound.
     */
    private boolean bound;

    public NavigationEventListener(@NonNull Context context) {
        this.context = context;
    }

    public void start() {
        if (!bound) {
            // bindService returns false when the binding cannot be made; bound then stays false
            // and a later start() tries again.
            bound = context.bindService(new Intent(context, NavigationService.class), this, Context.BIND_AUTO_CREATE);
        }
    }

    public void release() {
        NavigationService connected = service;
        if (connected != null) {
            // Unregistering first stops the service from dispatching further events to this
            // object.
            connected.removeListener(this);
            service = null;
        }
        if (bound) {
            bound = false;
            context.unbindService(this);
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // The cast holds only because NavigationService.onBind returns its LocalBinder, which
        // hands back the service instance itself in the same process.
        NavigationService connected = ((NavigationService.LocalBinder) binder).getService();
        service = connected;
        // Registering before the subclass hook means events can already arrive by the time the
        // hook runs.
        connected.addListener(this);
        onServiceConnected(connected);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Only the reference is dropped; bound stays true, so release() still calls unbindService.
        service = null;
    }

    /** Called once the service is bound. */
    public void onServiceConnected(@Nullable NavigationService service) {
    }

    /** Hands the event to the callback for its kind. */
    public void onNavigationEvent(@NonNull Navigable navigable, @NonNull NavigationEvent event) {
        // Each kind goes to exactly one hook; an event of any other class reaches none.
        if (event instanceof NavigationStartEvent) {
            onNavigationStart(navigable, (NavigationStartEvent) event);
        } else if (event instanceof NavigationStopEvent) {
            onNavigationStop(navigable, (NavigationStopEvent) event);
        } else if (event instanceof NavigationProgressEvent) {
            onNavigationProgress(navigable, (NavigationProgressEvent) event);
        } else if (event instanceof NavigationDeviationEvent) {
            onNavigationDeviation(navigable, (NavigationDeviationEvent) event);
        } else if (event instanceof NavigationDeviationProgressEvent) {
            onNavigationDeviationProgress(navigable, (NavigationDeviationProgressEvent) event);
        } else if (event instanceof NavigationReturnEvent) {
            onNavigationReturn(navigable, (NavigationReturnEvent) event);
        }
    }

    public void onNavigationStart(@NonNull Navigable navigable, @NonNull NavigationStartEvent event) {
    }

    public void onNavigationStop(@NonNull Navigable navigable, @NonNull NavigationStopEvent event) {
    }

    public void onNavigationProgress(@NonNull Navigable navigable, @NonNull NavigationProgressEvent event) {
    }

    public void onNavigationDeviation(@NonNull Navigable navigable, @NonNull NavigationDeviationEvent event) {
    }

    public void onNavigationDeviationProgress(@NonNull Navigable navigable, @NonNull NavigationDeviationProgressEvent event) {
    }

    public void onNavigationReturn(@NonNull Navigable navigable, @NonNull NavigationReturnEvent event) {
    }
}
