/*
 * Handles clicks on a map location on the new homepage: the bottom sheet collapses on every click.
 * When the click is flagged as handled, a location dialog opens for that point. The map controller
 * extension then drops a pin marker, plays a haptic tap and records an analytics event.
 */
package com.cytadex.app.home.homepage2

import android.os.Bundle
import android.view.HapticFeedbackConstants
import util.Preconditions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.image.model.ResourceImage
import com.cytadex.map.MapFragment
import com.cytadex.map.MarkerZoomStyle
import com.passportparking.mobile.transit.jta.R
import nearby.LocationDialogFragment

internal class LocationSheetListener(private val fragment: Homepage2Fragment) : MapFragment.LocationClickListener {

    override fun onLocationClick(location: LatLonE6, handled: Boolean) {
        fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        if (handled) {
            val bundle = Bundle()
            Preconditions.checkNotNull(location, "latLon")
            bundle.putParcelable(
                "extra_lat_lon",
                location
            )
            val dialogFragment = LocationDialogFragment()
            // The point goes to the dialog only through its arguments bundle, under extra_lat_lon.
            dialogFragment.arguments = bundle
            dialogFragment.show(
                fragment.childFragmentManager,
                fragment.tag
            )
            // Safe call: with no map controller, the dialog still shows, but no marker, haptic tap
            // or analytics event follow.
            fragment.homepageMapController?.setMapLongClickDialogOpen(location)
        }
    }
}

/**
 * Stores the new pin in pendingMapItem, overwriting any earlier reference, and records
 * LOCATION_SHEET_SHOWN; the haptic tap is skipped when the map view is null.
 */
internal fun HomeMapController.setMapLongClickDialogOpen(location: LatLonE6) {
    mapFragment.view?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
    pendingMapItem = mapFragment.addMarker(
        location, location,
        MarkerZoomStyle(
            ResourceImage(R.drawable.ic_map_pin_36_secondary)
        )
    )
    analyticsRecorder.record(
        AnalyticsEvent(AnalyticsEventKey.LOCATION_SHEET_SHOWN)
    )
}
