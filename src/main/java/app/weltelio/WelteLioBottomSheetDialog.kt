package app.weltelio

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cytadex.CytadexActivity
import com.cytadex.car.requests.CarDetails
import com.cytadex.commons.extension.getParcelableCompat
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.design.view.list.ListItemView
import com.cytadex.map.MapAwareFragment
import com.cytadex.map.MapFragment
import com.cytadex.map.collections.category.types.CarSharingMetadata
import com.passportparking.mobile.transit.jta.R

/**
 * The sheet of a car-sharing station on the map, opened with the station's metadata
 * ("extra_car_station_metadata"), which holds its place: it shows the station's name while the map
 * centres on the station.
 */
class WelteLioBottomSheetDialog : MapAwareFragment<CytadexActivity>() {

    lateinit var metadata: CarSharingMetadata

    /** The activity the sheet is shown over, while attached. */
    @JvmField
    var hostActivity: CytadexActivity? = null

    private var row: ListItemView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = context as? CytadexActivity
        metadata = checkNotNull(requireArguments().getParcelableCompat("extra_car_station_metadata", CarSharingMetadata::class.java))
    }

    override fun onDetach() {
        hostActivity = null
        super.onDetach()
    }

    /** The sheet's arguments, made empty when it has none. */
    fun ensureArguments(): Bundle = arguments ?: Bundle().also { arguments = it }

    /** Shows the car's model under the station's name. */
    fun bindCarDetails(carDetails: CarDetails?) {
        row?.setSubtitle(carDetails?.model ?: getString(R.string.map_item_car_sharing))
    }

    /** Lays the sheet out again for what it now shows. */
    fun refreshViews() {
        view?.requestLayout()
    }

    override val location: LatLonE6
        get() = metadata.location

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        ListItemView(inflater.context).apply {
            row = this
            setTitle(metadata.name)
            bindCarDetails(metadata.carDetails)
        }

    override fun onMapAttached(mapFragment: MapFragment) {
    }

    override fun onMapDetached(mapFragment: MapFragment) {
    }
}
