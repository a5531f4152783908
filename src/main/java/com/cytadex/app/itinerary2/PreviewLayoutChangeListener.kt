/*
 * Recomputes the map padding from the bottom sheet whenever the observed view's layout changes,
 * skipping any change that happens while the sheet is being dragged.
 */
package com.cytadex.app.itinerary2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class PreviewLayoutChangeListener(private val activity: ItineraryActivity2, private val bottomSheet: View, private val sheetBehavior: BottomSheetBehavior<View>) : View.OnLayoutChangeListener {

    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Leave the map padding alone while the sheet is being dragged
        if (sheetBehavior.state != BottomSheetBehavior.STATE_DRAGGING) {
            activity.updateMapPadding(bottomSheet, sheetBehavior)
        }
    }
}
