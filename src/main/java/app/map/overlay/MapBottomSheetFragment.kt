/*
 * Shows a bottom sheet with a text description and a map centred on one location, both taken from
 * a MapDisplayInfo in the fragment arguments. The arguments are read lazily on first use in
 * onViewCreated. After that, the child map is zoomed to the location and a marker is queued. The
 * close button dismisses the sheet.
 */
package app.map.overlay

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.analytics3.AnalyticsRecordable
import app.analytics3.ScreenAnalyticsRecorder
import app.analytics3.AnalyticsRecorderSpec
import app.core.BaseDialogFragment
import app.core.LayoutResources
import app.core.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cytadex.commons.extension.getParcelableCompat
import com.cytadex.extension.createAnalyticsRecorder
import com.cytadex.map.MapDisplayInfo
import com.cytadex.map.MapFragment
import com.cytadex.map.MapZoom
import com.cytadex.map.runOnFragment

class MapBottomSheetFragment : BaseDialogFragment(
    LayoutResources.map_display_bottom_sheet_dialog_fragment
), AnalyticsRecordable {

    override val analyticsRecorder: ScreenAnalyticsRecorder =
        createAnalyticsRecorder(AnalyticsRecorderSpec { "inter_city_map_popup" })

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext())
    }

    /**
     * This lazy read has no synchronization. It fails with IllegalStateException if the arguments
     * lack a MapDisplayInfo under "mapDisplayInfo".
     */
    private val mapDisplayInfo: MapDisplayInfo by lazy(LazyThreadSafetyMode.NONE) {
        checkNotNull(
            arguments?.getParcelableCompat("mapDisplayInfo", MapDisplayInfo::class.java)
        ) { "Have you used ${MapBottomSheetFragment::class.java.simpleName} newInstance(...)?" }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(ViewIds.description).text = mapDisplayInfo.description

        // Throws NullPointerException if the layout has no child fragment with this id, or if that
        // fragment is not a MapFragment.
        val mapFragment = (childFragmentManager.findFragmentById(
            ViewIds.map_fragment
        ) as? MapFragment)!!

        val position = mapDisplayInfo.location
        // The same location is passed for both position arguments, so the map centres on that
        // point at the default zoom.
        mapFragment.zoomTo(
            position,
            position,
            MapZoom.defaultZoom()
        )
        // Deferred until the map is ready, then shows a marker for the location.
        mapFragment.runOnFragment { mapFragment.showLocation(position) }

        // Dismisses even after state has been saved, instead of throwing.
        view.findViewById<Button>(ViewIds.close_button)
            .setOnClickListener { dismissAllowingStateLoss() }
    }
}
