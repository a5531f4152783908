/*
 * Routes a click to one of several behaviours chosen by an integer action code. Each instance
 * stores a target and a Parcelable payload, which onClick casts to the types that code expects. An
 * adapter constructor serves list items and a leg-view constructor serves itinerary legs. The
 * constructor and action code must agree: a mismatched pair makes the cast in onClick throw
 * ClassCastException.
 */
package app.itinerary.ui

import android.os.Parcelable
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.AnalyticsEvent
import app.navigation.ui.NavigationDialogFactory
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.compare.ItineraryCompareOnMapActivity
import com.cytadex.app.itinerary2.view.leg.bicycle.ItineraryBicycleRentalLegView
import com.cytadex.app.itinerary2.view.leg.walk.ItineraryWalkLegView
import com.cytadex.app.tod.shuttle.model.TodShuttleTrip
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.BicycleRentalLeg
import com.cytadex.itinerary.model.leg.Leg
import itinerary.leg.ui.BaseItineraryLegView

class ActionClickListener : View.OnClickListener {
    // Click behavior: 0 shuttle trip item, 1 live directions, 2 bicycle rental leg, otherwise walk leg
    val action: Int
    val position: Int
    /**
     * Holds either a RecyclerView adapter or a leg view, depending on the constructor, so it is
     * typed Any.
     */
    val target: Any
    val payload: Parcelable

    constructor(adapter: RecyclerView.Adapter<*>, payload: Parcelable, position: Int, action: Int) {
        this.action = action
        this.position = position
        this.target = adapter
        this.payload = payload
    }

    /**
     * Storing a Leg in the Parcelable payload field compiles only because Leg is Parcelable.
     */
    constructor(view: BaseItineraryLegView, position: Int, payload: Leg, action: Int) {
        this.action = action
        this.position = position
        this.target = view
        this.payload = payload
    }

    override fun onClick(v: View?) {
        when (action) {
            1 -> {
                val adapter = target as ItineraryCompareOnMapActivity.ItineraryCompareAdapter
                val itinerary = payload as Itinerary

                // The clicked view is force-unwrapped, so this branch requires onClick to be given
                // a non-null view.
                v!!.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).putString(
                    AnalyticsAttributeKey.TYPE, "live_direction_button_type"
                ).putString(AnalyticsAttributeKey.ITINERARY_GUID, itinerary.guid)
                    .putInt(AnalyticsAttributeKey.ITINERARY_INDEX, position)
                adapter.activity.submit(eventBuilder.build())
                // The factory may return null, and then no dialog is shown.
                val navigationDialog: DialogFragment? = NavigationDialogFactory.create(
                    adapter.activity,
                    adapter.activity.navigationHelper,
                    itinerary
                )
                if (navigationDialog != null) {
                    // The tag lets the fragment manager identify this dialog later.
                    navigationDialog.show(adapter.activity.supportFragmentManager, "ITINERARY_NAVIGATION_DIALOG")
                }
            }

            0 -> {
                val adapter = target as ShuttleTripsFragment.TripListAdapter
                val trip = payload as TodShuttleTrip
                // Both the old and the new row are refreshed, so the old row drops its selected
                // look and the new one gains it. For example, moving from row 2 to row 5 notifies
                // 2 and then 5. The old row is skipped when it is NO_POSITION, meaning nothing was
                // selected.
                val previousPosition: Int = adapter.selectedPosition
                adapter.selectedPosition = position
                if (previousPosition != RecyclerView.NO_POSITION) {
                    adapter.notifyItemChanged(previousPosition)
                }
                adapter.notifyItemChanged(adapter.selectedPosition)
                val builder: AnalyticsEvent.AnalyticsEventBuilder = AnalyticsEvent.AnalyticsEventBuilder(
                    AnalyticsEventKey.BUTTON_CLICK
                )
                builder.putString(AnalyticsAttributeKey.TYPE, "list_item_clicked")
                builder.putString(AnalyticsAttributeKey.TRIP_ID, trip.tripId)
                adapter.fragment.submit(builder.build())
                // After any trip has been picked, the fragment's confirm button is enabled.
                adapter.fragment.confirmButton.setEnabled(true)
            }

            2 -> {
                val view = target as ItineraryBicycleRentalLegView
                val leg = payload as BicycleRentalLeg
                view.toggleExpanded(position, leg)
            }

            else -> {
                val view = target as ItineraryWalkLegView
                val leg = payload as Leg
                view.toggleInstructions(position, leg)
            }
        }
    }
}
