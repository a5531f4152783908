package com.cytadex.app.actions.tripOnMap

import android.widget.Button
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.core.RequestHolder
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.app.stoparrivals.StopArrivalsActivity
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import config.AppConfiguration

/**
 * The trip-on-map entry point of a stop's or a line's actions: its button opens the upcoming
 * arrivals (StopArrivalsActivity) of the snapshot's stop and of the lines that the snapshot names
 * there. The snapshot is taken from [snapshotProvider] at the click, so it follows what is shown
 * then. [source] and [isEnabled] are what the entry point's callers hand it. A quick action's
 * snapshot of several stops has the user choose one first (TripOnMapTransitStopChooserFragment,
 * hosted by the action's fragment, which hands the choice to [openStop]).
 */
class TripOnMapEntryPointHelper(
    private val activity: CytadexBaseComponentActivity,
    private val snapshotProvider: SnapshotProvider<*>,
    val source: String,
    val isEnabled: Boolean,
    private val fragment: Fragment? = null,
) {

    /** A quick action's helper: the fragment's activity opens the arrivals. */
    constructor(fragment: Fragment, snapshotProvider: SnapshotProvider<*>, source: String, isEnabled: Boolean) :
        this(fragment.requireActivity() as CytadexBaseComponentActivity, snapshotProvider, source, isEnabled, fragment)

    /** The snapshot of what is shown now, or null while its data is missing (the provider throws). */
    fun getSnapshotIfAvailable(userContext: RequestHolder?, config: AppConfiguration?): TripOnMapSnapshot? {
        @Suppress("UNCHECKED_CAST")
        val provider = snapshotProvider as SnapshotProvider<Any?>
        return runCatching { provider.createSnapshot(provider.dataProvider()) }.getOrNull()
    }

    /** Whether the entry point is shown: enabled, with a stop to open. */
    fun createTripOnMapEntryPoint(config: AppConfiguration?, snapshot: TripOnMapSnapshot?): Boolean =
        isEnabled && !snapshot?.stopIds.isNullOrEmpty()

    /** The quick action's click. */
    fun bindEntryPoint(userContext: RequestHolder?, config: AppConfiguration?) = openTripOnMap()

    fun bindButton(button: Button, config: AppConfiguration?) {
        button.setText(R.string.quick_action_trip_on_map)
    }

    /** An itinerary leg's button: shown while the entry point is, it opens the snapshot's stop arrivals. */
    fun bind(button: Button) {
        button.isVisible = createTripOnMapEntryPoint(null, getSnapshotIfAvailable(null, null))
        setupButton(button)
    }

    /** Makes the button open the snapshot's stop arrivals. */
    fun setupButton(button: Button) {
        button.setOnClickListener { openTripOnMap() }
    }

    private fun openTripOnMap() {
        @Suppress("UNCHECKED_CAST")
        val provider = snapshotProvider as SnapshotProvider<Any?>
        val snapshot = provider.createSnapshot(provider.dataProvider())
        val stopIds = snapshot.stopIds.distinct()
        if (fragment != null && stopIds.size > 1) {
            TripOnMapTransitStopChooserFragment.newInstance(stopIds).show(fragment.childFragmentManager, "trip_on_map_stop_chooser")
            return
        }
        val stopId = stopIds.firstOrNull() ?: return
        openStop(snapshot, stopId)
    }

    /** Opens the arrivals at one of the snapshot's stops. */
    fun openStop(stopId: ServerId) {
        @Suppress("UNCHECKED_CAST")
        val provider = snapshotProvider as SnapshotProvider<Any?>
        openStop(provider.createSnapshot(provider.dataProvider()), stopId)
    }

    private fun openStop(snapshot: TripOnMapSnapshot, stopId: ServerId) {
        val lineIds = snapshot.lineIdsByStopId[stopId].orEmpty()
        activity.startActivity(StopArrivalsActivity.createStartIntent(activity, stopId, lineIds))
    }
}
