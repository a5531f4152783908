package bicyclestation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cytadex.CytadexActivity
import com.cytadex.commons.extension.getParcelableCompat
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.design.view.list.ListItemView
import com.cytadex.map.MapAwareFragment
import com.cytadex.map.MapFragment
import com.cytadex.map.collections.category.types.BicycleStationMetadata
import com.passportparking.mobile.transit.jta.R

/**
 * The sheet of a bicycle station on the map, opened with the station's location ("location") and
 * metadata ("metadata"): it shows the station's provider and its bike and dock counts, or that they
 * are not known, while the map centres on the station.
 */
class BicycleStationBottomSheetDialog : MapAwareFragment<CytadexActivity>() {

    override val location: LatLonE6 by lazy(LazyThreadSafetyMode.NONE) {
        checkNotNull(requireArguments().getParcelableCompat("location", LatLonE6::class.java)) { "location" }
    }

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val metadata = checkNotNull(requireArguments().getParcelableCompat("metadata", BicycleStationMetadata::class.java))
        return ListItemView(inflater.context).apply {
            setTitle(metadata.providerName)
            if (metadata.hasAvailability) {
                setSubtitle(getString(R.string.map_item_bicycle_station_availability, metadata.availableBikes, metadata.availableDocks))
            } else {
                setSubtitle(R.string.bike_station_info_unavailable_error)
            }
        }
    }

    override fun onMapAttached(mapFragment: MapFragment) {
    }

    override fun onMapDetached(mapFragment: MapFragment) {
    }
}
