/*
 * Shows the booking's confirmation step. It fills in the pick-up and drop-off titles and a fixed
 * "leave now" time from the view model's order, then starts the order screen with those places
 * when the button is tapped.
 */
package todsteps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.tod.bookingorder.TodBookingOrderBaseFragment
import com.cytadex.app.tod.order.TodOrderActivity
import com.passportparking.mobile.transit.jta.R

/**
 * The booking order's last step, written in its plainest form: the order's pick-up, drop-off and
 * time (now); its button opens the order screen, which books the ride.
 */
class ConfirmationStepFragment : TodBookingOrderBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tod_booking_order_confirmation_step, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order is read once. If the order, its pick-up or its drop-off is null, the layout
        // stays unfilled and the button does nothing.
        val order = getViewModel().orderInformation.value ?: return
        val pickup = order.pickup ?: return
        val dropOff = order.dropOff ?: return
        view.findViewById<TextView>(R.id.pickup).text = pickup.location.title
        view.findViewById<TextView>(R.id.dropoff).text = dropOff.location.title
        // Only leaving now is offered, so the time is a fixed string rather than a value from the
        // order.
        view.findViewById<TextView>(R.id.time).setText(R.string.time_picker_leave_now)
        view.findViewById<View>(R.id.button).setOnClickListener {
            // The pick-up is passed whole, but the drop-off is passed only as its location, with
            // its snapshot id given on its own. Both are captured as they were when the view was
            // created.
            val info = TodOrderActivity.TodOrderInfo(pickup, dropOff.location, null, order.providerId, order.taxiProviderId, null, dropOff.snapshotId)
            startActivity(TodOrderActivity.createIntent(requireContext(), info, true))
        }
    }
}
