package com.cytadex.app.actions.tripOnMap

import androidx.fragment.app.Fragment
import com.cytadex.network.model.ServerId

/** The host of the trip on map stop chooser: opens the chosen stop's trip on map view. */
interface TripOnMapStopChooserHoster {
    fun goToStopOnMapView(stopId: ServerId)
}

/** The fragment's host of the given type: its target fragment, else its parent fragment, else its activity. */
inline fun <reified T> Fragment.hostFragment(): T =
    targetFragment as? T ?: parentFragment as? T ?: activity as? T
        ?: throw IllegalStateException("No host of ${this.javaClass.simpleName} is a ${T::class.java.simpleName}")
