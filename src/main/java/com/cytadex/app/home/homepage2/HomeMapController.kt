package com.cytadex.app.home.homepage2

import android.content.Context
import app.analytics2.LifecycleAnalyticsSession
import app.mapsettings.MapLayersFilterPresenter
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.cytadex.map.MapFragment
import com.cytadex.map.MapItemChangeTracker
import com.cytadex.map.items.MapItem
import com.cytadex.transit.TransitStop
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.core.view.isVisible
import app.core.MetroContext
import config.AppConfiguration

/**
 * Wires a MapFragment to item-change analytics and tracks a single pending map item that is
 * removed once the map can accept it.
 */
class HomeMapController(
    val context: Context,
    val analyticsRecorder: LifecycleAnalyticsSession,
    @JvmField val mapFragment: MapFragment,
) {

    /**
     * The analytics listener is added before the tracker subscribes to the fragment, so no change
     * reaches the tracker without it.
     */
    val mapItemManager = MapItemChangeTracker(mapFragment).also { tracker ->
        tracker.layerItemsListeners.add(MapItemsAnalyticsListener(this))
        tracker.mapFragment.addMapListener(tracker.listener)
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
                addOnMapReadyListener { removePendingItem() }
                // Returning here leaves pendingMapItem set; the ready listener calls back into
                // this method and removes it then.
                return
            }
            removeMarker(pendingMapItem)
            this@HomeMapController.pendingMapItem = null
        }
    }

    private var focusedMetro: MetroContext? = null

    /** Hands the map's clicks and moves to the page: a place, an item, a camera move. */
    fun register(
        locationClickListener: MapFragment.LocationClickListener,
        itemClickListener: MapItemClickHandler,
        mapListener: MapFragment.MapFragmentListener,
    ) {
        mapFragment.addLocationClickListener(locationClickListener)
        mapFragment.addItemClickListener(itemClickListener)
        mapFragment.addMapListener(mapListener)
    }

    fun unregister(
        mapListener: MapFragment.MapFragmentListener?,
        locationClickListener: MapFragment.LocationClickListener,
        itemClickListener: MapItemClickHandler,
    ) {
        mapListener?.let { mapFragment.removeMapListener(it) }
        mapFragment.removeLocationClickListener(locationClickListener)
        mapFragment.removeItemClickListener(itemClickListener)
    }

    /** Shows the stops (the user's favourite stops) as markers once the map is ready. */
    fun showStops(stops: List<TransitStop>) {
        mapFragment.runWhenMapReady(MapTaskRunnable(0, this, stops))
    }

    /**
     * Shows the layers that the configuration and the map settings allow, with the layers button,
     * which shows while the sheet is collapsed (the whole map in sight).
     */
    fun enableMapLayers(configuration: AppConfiguration, collapsed: Boolean) {
        if (mapLayersFilterPresenter == null) {
            val activity = mapFragment.requireActivity()
            mapLayersFilterPresenter = MapLayersFilterPresenter(activity, configuration, mapFragment)
                .also { activity.lifecycle.addObserver(it) }
        }
        mapLayersFilterPresenter?.anchorView?.isVisible = collapsed
    }

    /** Centres the map on the metro's area at the default zoom, once a metro. */
    fun focusOnMetro(metroContext: MetroContext) {
        if (focusedMetro === metroContext) return
        focusedMetro = metroContext
        mapFragment.addOnMapReadyListener(HomeMapReadyCallback(this, metroContext))
    }

    /** Keeps the map's content clear of the views over it: the top's and the sheet's. */
    fun updateContentPadding(top: Int, bottom: Int) {
        mapFragment.setMapPadding(0, top, 0, bottom)
    }

    fun onSheetStateChanged(state: Int) {
        mapLayersFilterPresenter?.anchorView?.isVisible = state == BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Hides stops whose id is in favoriteStopIds so they are not drawn twice; every non-stop item
     * is always shown.
     */
    inner class FavoriteStopFilter(val favoriteStopIds: ArrayList<Any?>) : MapFragment.MapItemFilter {
        override fun shouldShow(mapItem: MapItem): Boolean {
            return mapItem.type != MapItem.Type.STOP || !favoriteStopIds.contains(mapItem.serverId)
        }
    }
}
