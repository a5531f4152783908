package app.tod.bookingorder

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cytadex.app.tod.bookingflow.TodBookingOrderViewModel
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.map.MapFragment
import com.cytadex.transit.LocationDescriptor
import com.passportparking.mobile.transit.jta.R
import java.util.Locale

/** A step of the booking order screen (com.cytadex.app.tod.bookingflow.TodBookingOrderActivity.addFragment). */
open class TodBookingOrderBaseFragment : Fragment() {

    /** The screen's order, shared by its steps. */
    fun getViewModel(): TodBookingOrderViewModel = ViewModelProvider(requireActivity())[TodBookingOrderViewModel::class.java]

    /** The place under the map's centre, titled with its coordinates; null while the map has no centre. */
    fun mapCenterLocation(): LocationDescriptor? {
        val map = requireActivity().supportFragmentManager.findFragmentById(R.id.map_fragment) as MapFragment
        val center: LatLonE6 = map.center ?: return null
        return LocationDescriptor(LocationDescriptor.LocationType.COORDINATE, LocationDescriptor.SourceType.EXTERNAL, null, null,
            String.format(Locale.US, "%.5f, %.5f", center.latitude, center.longitude), null, center, null, null, null)
    }
}
