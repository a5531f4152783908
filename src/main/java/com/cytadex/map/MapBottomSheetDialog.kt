/*
 * Shows a bottom-sheet dialog that, while its view exists, points the host's map at one location
 * and highlights it. The theme set in init is passed to the BottomSheetDialog built in
 * onCreateDialog, and onCreateView inflates the sheet, wires the handle listener and adds the ad
 * layout. onViewCreated turns off follow mode, moves the camera and adds the location to the
 * overlay's highlightedLocations. onDestroyView undoes this by restoring saved padding and
 * removing that location. Both hooks skip the map work when there is no host activity.
 */
package com.cytadex.map

import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.core.LayoutResources
import app.core.StyleResources
import app.core.ViewIds
import app.map.overlay.HandleLayoutListener
import app.map.overlay.MapFragmentHost
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cytadex.ActivityBoundFragment
import com.cytadex.CytadexActivity
import com.cytadex.app.ads.mapitem.MapItemAdBottomSheetDialog
import com.passportparking.mobile.transit.jta.R

abstract class MapBottomSheetDialog<A : CytadexActivity> : ActivityBoundFragment<A>(CytadexActivity::class.java as Class<A>) {

    val tmpRect = Rect()

    var previousBounds: Rect? = null

    init {
        // Set in init so the theme is already in place when onCreateDialog reads it.
        setStyle(DialogFragment.STYLE_NORMAL, StyleResources.ThemeOverlay_Cytadex_BottomSheetDialog_NoDim)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: ViewGroup = inflater.inflate(LayoutResources.map_bottom_sheet_dialog, container, false) as ViewGroup

        // A tap on the root, outside any child that handles its own clicks, closes the sheet;
        // sound is disabled so that tap stays silent.
        rootView.setOnClickListener { dismiss() }
        rootView.isSoundEffectsEnabled = false

        val handleView: ImageView = rootView.findViewById(ViewIds.handle)
        val callback =
            HandleLayoutListener(this, handleView)
        // The listener gets this fragment and the handle, and runs on every global layout pass of
        // the handle's view tree.
        handleView.getViewTreeObserver().addOnGlobalLayoutListener(callback)

        val container: ViewGroup = rootView.findViewById(ViewIds.container)
        // Inflated with attachToRoot false and then added, so the ad takes layout params from
        // container.
        val adView = inflater.inflate(R.layout.map_item_ad_bottom_sheet_dialog, container, false)
        container.addView(adView)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val holder = getHostActivity() as MapFragmentHost?
        if (null != holder) {
            val mapFragment = holder.getMapFragment()
            val mapOverlay: MapOverlay? = holder.getOverlay()
            // Padding saved in previousBounds is put back once and then cleared, so a second
            // destroy does not apply it again.
            if (previousBounds != null) {
                mapFragment.setMapPadding(previousBounds!!)
                previousBounds = null
            }
            if (mapOverlay != null) {
                val value = (this as MapItemAdBottomSheetDialog).lazyLocation.value
                // Removes the same value that onViewCreated added, so the highlight ends with the
                // dialog's view.
                mapOverlay.highlightedLocations.remove(value)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val holder = getHostActivity() as MapFragmentHost?
        if (null != holder) {
            val mapFragment = holder.getMapFragment()
            val mapOverlay: MapOverlay? = holder.getOverlay()
            val value = (this as MapItemAdBottomSheetDialog).lazyLocation.value
            mapFragment.setFollowMode(MapFragment.MapFollowMode.NONE)
            // The camera goes to the item's location at zoom 19.0 after follow mode is set to
            // NONE.
            mapFragment.moveCamera(value, 19.0f)
            if (mapOverlay != null) {
                mapOverlay.highlightedLocations.add(value)
            }
        }
    }
}
