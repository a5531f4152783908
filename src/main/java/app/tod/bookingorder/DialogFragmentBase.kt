package app.tod.bookingorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.cytadex.app.tod.bookingflow.model.TodLocation
import com.passportparking.mobile.transit.jta.R

/**
 * The booking order's drop-off step, in its plainest form: it shows the pick-up, and its
 * confirm button takes the place under the map's centre as the order's drop-off.
 */
class DialogFragmentBase : TodBookingOrderBaseFragment() {

    lateinit var confirmButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tod_booking_order_step, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.title).text = getViewModel().orderInformation.value?.pickup?.location?.title
        view.findViewById<TextView>(R.id.hint).setText(R.string.tod_order_map_selection_destination_hint)
        confirmButton = view.findViewById(R.id.button)
        confirmButton.setOnClickListener { onConfirmClick() }
    }

    fun onConfirmClick() {
        val location = mapCenterLocation() ?: return
        val orderInformation = getViewModel().orderInformation
        val order = orderInformation.value ?: return
        orderInformation.value = order.copy(dropOff = TodLocation(null, location))
    }
}
