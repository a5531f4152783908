package com.cytadex.app.actions.tripOnMap

import android.widget.Button
import androidx.fragment.app.Fragment
import app.core.RequestHolder
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.app.stoparrivals.StopArrivalsActivity
import com.passportparking.mobile.transit.jta.R
import config.AppConfiguration

/**
 * The trip-on-map entry point of a stop's or a line's actions: its button opens the upcoming
 * arrivals (StopArrivalsActivity) of the snapshot's stop and of the lines that the snapshot names
 * there. The snapshot is taken from [snapshotProvider] at the click, so it follows what is shown
 * then. [source] and [isEnabled] are what the entry point's callers hand it.
 */
class TripOnMapEntryPointHelper(
    private val activity: CytadexBaseComponentActivity,
    private val snapshotProvider: SnapshotProvider<*>,
    val source: String,
    val isEnabled: Boolean,
) {

    /** A quick action's helper: the fragment's activity opens the arrivals. */
    constructor(fragment: Fragment, snapshotProvider: SnapshotProvider<*>, source: String, isEnabled: Boolean) :
        this(fragment.requireActivity() as CytadexBaseComponentActivity, snapshotProvider, source, isEnabled)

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

    /** Makes the button open the snapshot's stop arrivals. */
    fun setupButton(button: Button) {
        button.setOnClickListener { openTripOnMap() }
    }

    private fun openTripOnMap() {
        @Suppress("UNCHECKED_CAST")
        val provider = snapshotProvider as SnapshotProvider<Any?>
        val snapshot = provider.createSnapshot(provider.dataProvider())
        val stopId = snapshot.stopIds.firstOrNull() ?: return
        val lineIds = snapshot.lineIdsByStopId[stopId].orEmpty()
        activity.startActivity(StopArrivalsActivity.createStartIntent(activity, stopId, lineIds))
    }
}
