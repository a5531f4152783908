/*
 * Map task that dispatches on an integer code, with two untyped arguments cast to fit each case.
 * Code 0 redraws transit stop markers on a home map controller and replaces every tracked marker.
 * Code 1 forwards a bounding box to a TOD callback. Any other code shows search results in a
 * location search activity and resolves each location in the background, reporting once when every
 * resolution is done.
 */
package com.cytadex.app.home.homepage2

import android.view.View
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.cytadex.CytadexExecutors
import com.cytadex.app.tod.TodCallback
import com.cytadex.commons.geo.BoxE6
import com.cytadex.map.MapFragment
import com.cytadex.map.MarkerZoomStyle
import com.cytadex.search.SearchLocationMapActivity
import com.cytadex.transit.LocationDescriptor
import com.cytadex.transit.TransitStop
import com.cytadex.app.home.lines.favorites.LinesTaskCallback
import geocoding.ResolveLocationContinuation
import geocoding.ResolveLocationTask
import app.map.overlay.ZoomStyleSpec
import app.core.MetroContext
import java.util.ArrayList

class MapTaskRunnable(private val type: Int, private val self: Any, private val otherSelf: Any) : MapFragment.MapTask {
    override fun execute() {
        when (type) {
            0 -> {
                val homeMapController = self as HomeMapController
                // Callers must pair each code with matching argument types; a mismatch surfaces
                // only when the task runs.
                val items = otherSelf as List<TransitStop>
                val mapFragment = homeMapController.mapFragment
                // Each tracked marker is removed, so no marker from the previous list is left
                // behind.
                val itemsById = homeMapController.itemsById
                // The same layer is both emptied of old markers and filled with new ones.
                val markerStyles = mapFragment.getLayer(-1)
                if (!itemsById.isEmpty()) {
                    for (removeMarker in itemsById.values) {
                        markerStyles.remove(removeMarker!!)
                    }
                }
                // Refilled keyed by stop, so a stop listed twice ends with only its later marker
                // tracked.
                itemsById.clear()
                for (transitStop in items) {
                    itemsById[transitStop] = mapFragment.addMarker(
                        transitStop.location,
                        transitStop,
                        ZoomStyleSpec.fromSparseArray(
                            MarkerZoomStyle.fromImages(
                                transitStop.mapImages,
                                null,
                                255
                            )
                        ),
                        markerStyles
                    )
                }
            }

            1 -> (self as TodCallback).onBoxChanged(otherSelf as BoxE6)
            else -> {
                val searchLocationMapActivity = self as SearchLocationMapActivity
                val list = otherSelf as ArrayList<LocationDescriptor>
                val arrayList = ArrayList<Task<*>>(list.size)
                // The results are shown and made visible before any resolving starts.
                searchLocationMapActivity.showLocations(list)
                searchLocationMapActivity.resultsView.visibility = View.VISIBLE
                for (locationDescriptor in list) {
                    // May be null; it is passed as is to each resolve task.
                    val metroContext = searchLocationMapActivity.getSystemService("metro_context") as MetroContext?
                    arrayList.add(
                        Tasks.call(CytadexExecutors.IO, ResolveLocationTask(searchLocationMapActivity, metroContext, locationDescriptor, false))
                            .continueWith(CytadexExecutors.COMPUTATION, ResolveLocationContinuation())
                    )
                }
                // whenAll completes once every task has finished, and the listener bound to the
                // activity is removed when that activity stops.
                Tasks.whenAll(arrayList).addOnCompleteListener(
                    searchLocationMapActivity,
                    LinesTaskCallback(searchLocationMapActivity, list, arrayList, 1) as OnCompleteListener<Void>
                )
            }
        }
    }
}
