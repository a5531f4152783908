package com.cytadex.app.itinerary2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ItineraryBottomSheetCallback(private val activity: ItineraryActivity2, private val sheetBehavior: BottomSheetBehavior<View>) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        val map = activity.mapController
        activity.updateMapPadding(bottomSheet, sheetBehavior)
        // Only the collapsed and half-expanded states refit the map, framing the itinerary in the
        // area left above the sheet.
        if ((newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) && map != null) {
            val poly = activity.getItinerary()
            if (poly != null) map.fitItinerariesPolylines(listOf(poly), null)
        }
    }

    /**
     * Padding follows every slide step so the map's visible area tracks the sheet continuously.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        activity.updateMapPadding(bottomSheet, sheetBehavior)
    }
}
