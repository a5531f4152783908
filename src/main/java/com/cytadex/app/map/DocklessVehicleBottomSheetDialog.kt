/*
 * A map-aware fragment for one dockless vehicle. newInstance stores the map item's location and
 * the vehicle's metadata in its arguments, and the fragment reads them back under the same keys.
 * The location is read lazily for MapAwareFragment. The content view is a single list row built
 * from the metadata's concrete class. The attach and detach hooks do nothing.
 */
package com.cytadex.app.map

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.map.cluster.MapItem2
import com.cytadex.CytadexActivity
import com.cytadex.commons.extension.getParcelableCompat
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.design.view.list.ListItemView
import com.cytadex.map.MapAwareFragment
import com.cytadex.map.MapFragment
import com.cytadex.map.collections.category.types.DocklessBicycleMetadata
import com.cytadex.map.collections.category.types.DocklessCarMetadata
import com.cytadex.map.collections.category.types.DocklessMopedMetadata
import com.cytadex.map.collections.category.types.DocklessScooterMetadata
import com.passportparking.mobile.transit.jta.R

/**
 * The sheet of a dockless vehicle on the map, made by [newInstance] with the item's location
 * ("location") and its vehicle's metadata ("metadata"): it shows the vehicle's provider and kind
 * while the map centres on the vehicle.
 */
class DocklessVehicleBottomSheetDialog : MapAwareFragment<CytadexActivity>() {

    /**
     * Computed on first read without locking. requireArguments throws IllegalStateException when
     * there are no arguments, and checkNotNull throws IllegalStateException with the message
     * "location" when the key is missing.
     */
    override val location: LatLonE6 by lazy(LazyThreadSafetyMode.NONE) {
        checkNotNull(requireArguments().getParcelableCompat("location", LatLonE6::class.java)) { "location" }
    }

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Each of the four metadata classes yields its provider name and a kind label, for example
        // a scooter gives its provider and map_item_dockless_scooter. A missing metadata value is
        // null, matches no branch and falls to the IllegalArgumentException, as does any other
        // class.
        val (provider, kind) = when (val metadata = requireArguments().getParcelableCompat("metadata", Parcelable::class.java)) {
            is DocklessBicycleMetadata -> metadata.providerName to R.string.map_item_dockless_bicycle
            is DocklessScooterMetadata -> metadata.providerName to R.string.map_item_dockless_scooter
            is DocklessMopedMetadata -> metadata.providerName to R.string.map_item_dockless_moped
            is DocklessCarMetadata -> metadata.providerName to R.string.map_item_dockless_car
            else -> throw IllegalArgumentException("metadata: $metadata")
        }
        // The provider becomes the row's title and the kind's string resource its subtitle.
        return ListItemView(inflater.context).apply {
            setTitle(provider)
            setSubtitle(kind)
        }
    }

    /**
     * No map work is needed when the map attaches or detaches.
     */
    override fun onMapAttached(mapFragment: MapFragment) {
    }

    override fun onMapDetached(mapFragment: MapFragment) {
    }

    companion object {
        @JvmStatic
        fun newInstance(item: MapItem2, metadata: Parcelable): DocklessVehicleBottomSheetDialog =
            DocklessVehicleBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    // These keys must match the ones that location and inflateContentView read.
                    putParcelable("location", item.location)
                    putParcelable("metadata", metadata)
                }
            }
    }
}
