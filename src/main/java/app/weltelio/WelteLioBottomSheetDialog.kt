package app.weltelio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cytadex.CytadexActivity
import com.cytadex.commons.extension.getParcelableCompat
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.design.view.list.ListItemView
import com.cytadex.map.MapAwareFragment
import com.cytadex.map.MapFragment
import com.cytadex.map.collections.category.types.CarSharingMetadata
import com.passportparking.mobile.transit.jta.R

/**
 * The sheet of a car-sharing station on the map (written: the first commit names it but does not
 * hold it), opened with the station's metadata ("extra_car_station_metadata"), which holds its
 * place: it shows the station's name while the map centres on the station.
 */
class WelteLioBottomSheetDialog : MapAwareFragment<CytadexActivity>() {

    val metadata: CarSharingMetadata by lazy(LazyThreadSafetyMode.NONE) {
        checkNotNull(requireArguments().getParcelableCompat("extra_car_station_metadata", CarSharingMetadata::class.java))
    }

    override val location: LatLonE6
        get() = metadata.location

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        ListItemView(inflater.context).apply {
            setTitle(metadata.name)
            setSubtitle(R.string.map_item_car_sharing)
        }

    override fun onMapAttached(mapFragment: MapFragment) {
    }

    override fun onMapDetached(mapFragment: MapFragment) {
    }
}
