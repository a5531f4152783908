package bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cytadex.CytadexActivity
import com.cytadex.commons.extension.getParcelableCompat
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.design.view.list.ListItemView
import com.cytadex.map.MapAwareFragment
import com.cytadex.map.MapFragment

/**
 * The sheet of a micro-mobility item on the map, made by [newInstance] with the item's service
 * ("serviceId"), its id there ("itemId") and its location ("location"): it shows the service and
 * the item while the map centres on it.
 */
class FenteTixBottomSheetDialog : MapAwareFragment<CytadexActivity>() {

    override val location: LatLonE6 by lazy(LazyThreadSafetyMode.NONE) {
        checkNotNull(requireArguments().getParcelableCompat("location", LatLonE6::class.java)) { "location" }
    }

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        ListItemView(inflater.context).apply {
            setTitle(requireArguments().getString("serviceId"))
            setSubtitle(requireArguments().getString("itemId"))
        }

    override fun onMapAttached(mapFragment: MapFragment) {
    }

    override fun onMapDetached(mapFragment: MapFragment) {
    }

    companion object {
        @JvmStatic
        fun newInstance(serviceId: String, itemId: String, location: LatLonE6): FenteTixBottomSheetDialog =
            FenteTixBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putString("serviceId", serviceId)
                    putString("itemId", itemId)
                    putParcelable("location", location)
                }
            }
    }
}
