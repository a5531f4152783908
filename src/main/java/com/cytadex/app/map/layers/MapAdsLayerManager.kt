/*
 * Keeps the map's ad item collection in step with whether ads should be shown. As a lifecycle
 * observer, it registers a map-ready listener and a local broadcast receiver on start and removes
 * both on stop. Either one triggers updateAdsLayer. That method works out the wanted state and
 * only adds or removes the AdMapItem when that state differs from adsVisible, so repeated triggers
 * never add the collection twice.
 */
package com.cytadex.app.map.layers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ads4.AdsManager
import com.cytadex.app.ads.mapitem.AdMapItem
import com.cytadex.map.MapFragment
import config.AppConfiguration
import config.ConfigKeys
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Adds or removes the ads layer of the map.
 *
 */

class MapAdsLayerManager(
        private val context: Context,
        conf: AppConfiguration,
        private val mapFragment: MapFragment
) : DefaultLifecycleObserver {

    private var adsVisible = false
    private val adMapItem = AdMapItem()

    /**
     * Read once at construction, so later configuration changes are not picked up.
     */
    private val adsEnabled: Boolean = conf[ConfigKeys.MAP_ADS_ENABLED]
    private val mapListener = MapFragment.OnMapReadyListener { updateAdsLayer() }

    override fun onStart(owner: LifecycleOwner) {
        mapFragment.addMapListener(mapListener)
        LocalBroadcastManager.getInstance(context).registerReceiver(adsUpdateReceiver, IntentFilter("com.cytadex.ads.action.updated"))
    }

    override fun onStop(owner: LifecycleOwner) {
        mapFragment.mapListeners.remove(mapListener)
        LocalBroadcastManager.getInstance(context).unregisterReceiver(adsUpdateReceiver)
    }

    fun updateAdsLayer() {
        // Nothing happens before the map is ready; the map-ready listener runs this again once it
        // is.
        if (!mapFragment.isMapReady) return

        val adsManager = AdsManager.getInstance()
        // Ads are suppressed only when the manager reports ads-free and the remote flag is also
        // true. For example, isAdsFree true with the flag false still shows ads if they are
        // enabled.
        val shouldShowAds = adsEnabled && !(adsManager.isAdsFree && FirebaseRemoteConfig.getInstance().getBoolean("is_ads_free_version"))
        if (adsVisible == shouldShowAds) return

        if (shouldShowAds) {
            mapFragment.addMapItemCollection(adMapItem)
        } else {
            mapFragment.removeMapItemCollection(adMapItem)
        }
        // Recorded only after the map has been changed, so the next call compares against what is
        // really on the map.
        adsVisible = shouldShowAds
    }

    private val adsUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateAdsLayer()
        }
    }
}
