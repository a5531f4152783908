/*
 * Keeps the map padding in step with the bottom sheet by asking the activity to recompute it on
 * every state change and on every slide frame.
 */
package com.cytadex.app.itinerary2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ItineraryBottomSheetCallback(private val activity: ItineraryActivity2, private val sheetBehavior: BottomSheetBehavior<View>) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        activity.updateMapPadding(bottomSheet, sheetBehavior)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        activity.updateMapPadding(bottomSheet, sheetBehavior)
    }
}
