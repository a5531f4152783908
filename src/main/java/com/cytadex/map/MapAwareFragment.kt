package com.cytadex.map

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.core.LayoutResources
import app.core.StyleResources
import app.core.ViewIds
import app.map.overlay.MapFragmentHost
import com.cytadex.ActivityBoundFragment
import com.cytadex.CytadexActivity
import com.cytadex.commons.geo.LatLonE6
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet over the map of its host (a MapFragmentHost): its content comes from
 * [inflateContentView]; while its view lives, the map is centred on [location], which is
 * highlighted, and the sheet is told of the map (onMapAttached, onMapDetached).
 */
abstract class MapAwareFragment<A : CytadexActivity> : ActivityBoundFragment<A>(CytadexActivity::class.java as Class<A>) {

    abstract val location: LatLonE6

    abstract fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View

    abstract fun onMapAttached(mapFragment: MapFragment)

    abstract fun onMapDetached(mapFragment: MapFragment)

    init {
        setStyle(DialogFragment.STYLE_NORMAL, StyleResources.ThemeOverlay_Cytadex_BottomSheetDialog_NoDim)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(LayoutResources.map_bottom_sheet_dialog, container, false) as ViewGroup
        // Tapping outside the sheet content dismisses it, without a click sound.
        rootView.setOnClickListener { dismiss() }
        rootView.isSoundEffectsEnabled = false
        val content: ViewGroup = rootView.findViewById(ViewIds.container)
        content.addView(inflateContentView(inflater, content))
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = getHostActivity() as? MapFragmentHost ?: return
        val mapFragment = host.getMapFragment()
        mapFragment.setFollowMode(MapFragment.MapFollowMode.NONE)
        mapFragment.moveCamera(location, 19.0f)
        host.getOverlay()?.highlightedLocations?.add(location)
        onMapAttached(mapFragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val host = getHostActivity() as? MapFragmentHost ?: return
        host.getOverlay()?.highlightedLocations?.remove(location)
        onMapDetached(host.getMapFragment())
    }
}
