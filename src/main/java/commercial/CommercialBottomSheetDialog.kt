package commercial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cytadex.CytadexActivity
import com.cytadex.commons.extension.getParcelableCompat
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.design.view.list.ListItemView
import com.cytadex.map.MapAwareFragment
import com.cytadex.map.MapFragment
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R

/**
 * The sheet of a campaign on the map, opened with the campaign's id ("commercialIdExtra") and
 * location ("commercialLocationExtra"): it shows which campaign it is while the map centres on it.
 */
class CommercialBottomSheetDialog : MapAwareFragment<CytadexActivity>() {

    override val location: LatLonE6 by lazy(LazyThreadSafetyMode.NONE) {
        checkNotNull(requireArguments().getParcelableCompat("commercialLocationExtra", LatLonE6::class.java))
    }

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        ListItemView(inflater.context).apply {
            setTitle(R.string.map_item_commercial)
            setSubtitle(requireArguments().getParcelableCompat("commercialIdExtra", ServerId::class.java).toString())
        }

    override fun onMapAttached(mapFragment: MapFragment) {
    }

    override fun onMapDetached(mapFragment: MapFragment) {
    }
}
