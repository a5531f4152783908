package com.cytadex.extension

import android.location.Location
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import location.LocationListener
import location.LocationSource

/**
 * An implementation of observer that will automatically activate/deactivate location updates, as
 * lifecycle owner passes the corresponding [Lifecycle.State].
 *
 * Pass the [onLocation] lambda to receive location updates based on the defined lifecycle boundaries.
 */
class LifecycleLocationObserver(
    state: Lifecycle.State,
    private val listener: LocationSource,
    private val onLocation: (location: Location) -> Unit,
) : LifecycleEventObserver, LocationListener {

    /**
     * upTo gives the event that enters state, downFrom the event that leaves it; for RESUMED
     * upTo is ON_RESUME and downFrom ON_PAUSE. Either may be null, such as upTo(INITIALIZED),
     * and then that branch never fires.
     */
    private val startEvent: Lifecycle.Event? = Lifecycle.Event.upTo(state)
    private val stopEvent: Lifecycle.Event? = Lifecycle.Event.downFrom(state)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            startEvent -> listener.activate(this)
            stopEvent -> listener.deactivate(this)
        }
    }

    override fun onLocationChanged(location: Location?) {
        // Null locations are dropped, so onLocation only ever receives non-null values.
        location ?: return
        onLocation.invoke(location)
    }
}
