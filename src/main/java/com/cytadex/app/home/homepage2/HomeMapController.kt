package com.cytadex.app.home.homepage2

import android.content.Context
import app.analytics2.LifecycleAnalyticsSession
import app.mapsettings.MapLayersFilterPresenter
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.cytadex.map.MapFragment
import com.cytadex.map.MapItemChangeTracker
import com.cytadex.map.items.MapItem

/**
 * Wires a MapFragment to item-change analytics and tracks a single pending map item that is
 * removed once the map can accept it.
 */
class HomeMapController(
    val context: Context,
    val analyticsRecorder: LifecycleAnalyticsSession,
    val mapFragment: MapFragment,
) {

    /**
     * The analytics listener is added before the tracker subscribes to the fragment, so no change
     * reaches the tracker without it.
     */
    val mapItemManager = MapItemChangeTracker(mapFragment).also { tracker ->
        tracker.listeners.add(MapItemsAnalyticsListener(this))
        tracker.mapFragment.addMapItemsListener(tracker.mapItemsListener)
    }
    var mapLayersFilterPresenter: MapLayersFilterPresenter? = null

    var pendingMapItem: Any? = null

    var floatingButton: ExtendedFloatingActionButton? = null

    val itemsById = HashMap<Any?, Any?>()

    /**
     * Does nothing when there is no pending item. The field is cleared only after a successful
     * removal, so a call made before the map is ready keeps the item for the retry.
     */
    fun removePendingItem() {
        val pendingMapItem = pendingMapItem

        pendingMapItem ?: return

        mapFragment.run {
            if (!isMapReady()) {
                // Retry once the map is ready
                addMapReadyListener { removePendingItem() }
                // Returning here leaves pendingMapItem set; the ready listener calls back into
                // this method and removes it then.
                return
            }
            removeMapItem(pendingMapItem)
            this@HomeMapController.pendingMapItem = null
        }
    }

    /**
     * Hides stops whose id is in favoriteStopIds so they are not drawn twice; every non-stop item
     * is always shown.
     */
    inner class FavoriteStopFilter(val favoriteStopIds: ArrayList<Any?>) : MapFragment.MapItemFilter {
        override fun shouldShow(mapItem: MapItem): Boolean {
            return mapItem.type != MapItem.Type.STOP || !favoriteStopIds.contains(mapItem.id)
        }
    }
}
