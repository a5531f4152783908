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
 * The booking order's first step, in its plainest form: the order's time (now) and its
 * pick-up, the place under the map's centre when the user confirms it.
 */
class OriginStepFragment : TodBookingOrderBaseFragment() {

    lateinit var titleView: TextView
    lateinit var submitButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tod_booking_order_step, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        titleView = view.findViewById(R.id.title)
        // The booking order's rides leave now.
        titleView.setText(R.string.time_picker_leave_now)
        view.findViewById<TextView>(R.id.hint).setText(R.string.tod_order_map_selection_origin_hint)
        submitButton = view.findViewById(R.id.button)
        submitButton.setOnClickListener { confirmOrigin() }
    }

    /** The map's centre becomes the order's pick-up, and the drop-off is chosen again. */
    fun confirmOrigin() {
        val location = mapCenterLocation() ?: return
        val orderInformation = getViewModel().orderInformation
        val order = orderInformation.value ?: return
        orderInformation.value = order.copy(pickup = TodLocation(null, location), dropOff = null)
    }
}
