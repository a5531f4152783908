package com.cytadex.app.actions.tripOnMap

import android.widget.Button
import androidx.fragment.app.Fragment
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.app.stoparrivals.StopArrivalsActivity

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

    /** The entry point of a fragment's view: its button opens from the fragment's activity. */
    constructor(fragment: Fragment, snapshotProvider: SnapshotProvider<*>, source: String, isEnabled: Boolean) :
        this(fragment.requireActivity() as CytadexBaseComponentActivity, snapshotProvider, source, isEnabled)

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
