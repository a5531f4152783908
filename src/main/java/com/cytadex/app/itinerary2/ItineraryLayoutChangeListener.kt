/*
 * Keeps the sheet's peek height equal to the bottom edge of the peek view whenever the layout
 * changes. It then posts a sheet state update, so the update runs after the current layout pass.
 */
package com.cytadex.app.itinerary2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ItineraryLayoutChangeListener(private val activity: ItineraryActivity2, private val bottomSheet: View, private val peekView: View, private val sheetBehavior: BottomSheetBehavior<View>) : View.OnLayoutChangeListener {

    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Leave the peek height alone while the sheet is being dragged
        if (sheetBehavior.state != BottomSheetBehavior.STATE_DRAGGING) {
            sheetBehavior.peekHeight = peekView.bottom
            view.post { updateBottomSheetState(activity, bottomSheet, sheetBehavior) }
        }
    }
}
