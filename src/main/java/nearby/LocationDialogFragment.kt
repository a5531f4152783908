package nearby

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cytadex.ActivityBoundFragment
import com.cytadex.CytadexActivity
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.transit.LocationDescriptor
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.passportparking.mobile.transit.jta.R

/**
 * The sheet of a place picked on the map, opened with the place's coordinates under
 * "extra_lat_lon". It shows the place and offers it as the
 * trip's origin or destination, or as a favourite place to edit; its [Listener], the fragment that
 * opened it, hears the choice and, whatever it was, the sheet's dismissal.
 */
class LocationDialogFragment : ActivityBoundFragment<CytadexActivity>(CytadexActivity::class.java) {

    interface Listener {
        fun onLocationDialogDismissed()

        fun onEditFavoriteLocation(descriptor: LocationDescriptor)

        fun onOriginSelected(descriptor: LocationDescriptor)

        fun onDestinationSelected(descriptor: LocationDescriptor)
    }

    lateinit var descriptorView: TextView

    override fun onCreateDialog(savedInstanceState: Bundle?) = BottomSheetDialog(requireContext(), theme)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.location_dialog_fragment, container, false)
        val location = requireArguments().getParcelable<LatLonE6>("extra_lat_lon")!!
        val descriptor = LocationDescriptor.fromLatLon(location)
        descriptorView = view.findViewById(R.id.title)
        descriptorView.tag = descriptor
        descriptorView.text = descriptor.title ?: "${location.latitude}, ${location.longitude}"
        view.findViewById<View>(R.id.origin_button).setOnClickListener { choose { it.onOriginSelected(descriptor) } }
        view.findViewById<View>(R.id.destination_button).setOnClickListener { choose { it.onDestinationSelected(descriptor) } }
        view.findViewById<View>(R.id.favorite_button).setOnClickListener { choose { it.onEditFavoriteLocation(descriptor) } }
        return view
    }

    private fun choose(action: (Listener) -> Unit) {
        notifyCallback(Listener::class.java) { action(it); true }
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        notifyCallback(Listener::class.java) { it.onLocationDialogDismissed(); true }
    }
}
