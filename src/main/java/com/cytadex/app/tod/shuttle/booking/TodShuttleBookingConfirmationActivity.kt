package com.cytadex.app.tod.shuttle.booking

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.tod3.TodRecurrenceFormatter
import com.cytadex.CytadexActivity
import com.cytadex.app.tod.model.TodDaysOfWeek
import com.cytadex.app.tod.shuttle.booking.passengersselection.PassengersSelectionViewModel
import com.cytadex.app.tod.shuttle.booking.passengersselection.TodAdditionalPassengersSelectionDialogFragment
import com.cytadex.app.tod.shuttle.booking.subscriptionenroll.TodShuttleBookingSubscriptionEnrollDialogFragment
import com.cytadex.app.tod.shuttle.booking.subscriptionenroll.TodShuttleBookingSubscriptionEnrollState
import com.cytadex.app.tod.shuttle.model.TodSubscriptionEnroll
import com.cytadex.app.tod.shuttle.model.TodTripOrder
import com.cytadex.app.tod.shuttle.model.TodWeeklySubscriptionEnroll
import com.cytadex.design.view.DaysOfWeekPickerView
import com.cytadex.design.view.list.ListItemView
import com.passportparking.mobile.transit.jta.R
import java.time.DayOfWeek

/**
 * The shuttle booking's confirmation, host of the subscription enrolment dialog; nothing in the app
 * opens it. It takes the booking ("bookingInfo") and its trip order ("tripOrder"); its passengers
 * row opens the additional passengers dialog, its recurrence row the enrolment dialog, whose done
 * button enrols the days picked there.
 */
class TodShuttleBookingConfirmationActivity : CytadexActivity() {

    var subscriptionEnroll: TodSubscriptionEnroll? = null
    lateinit var recurrenceItem: ListItemView
    /** The riders of the booking, the user included. */
    var passengersCount = 1
    lateinit var passengersCountView: ListItemView

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        setContentViewWithWindowInsets(R.layout.tod_shuttle_booking_confirmation_activity)
        val bookingInfo = intent.getParcelableExtra<TodShuttleBookingInfo>("bookingInfo")
        val tripOrder = intent.getParcelableExtra<TodTripOrder>("tripOrder")
        passengersCountView = findViewById(R.id.passengers_count)
        passengersCountView.setSubtitle(passengersCount.toString())
        // The dialog picks the passengers beside the user.
        passengersCountView.setOnClickListener {
            TodAdditionalPassengersSelectionDialogFragment()
                .apply { arguments = Bundle().apply { putInt("passengersCount", passengersCount - 1) } }
                .show(supportFragmentManager, PASSENGERS_DIALOG_TAG)
        }
        recurrenceItem = findViewById(R.id.recurrence_item)
        recurrenceItem.setSubtitle(TodRecurrenceFormatter.getRecurrenceText(this, subscriptionEnroll))
        recurrenceItem.setOnClickListener {
            if (bookingInfo != null && tripOrder != null) {
                TodShuttleBookingSubscriptionEnrollDialogFragment()
                    .apply { arguments = Bundle().apply { putParcelable("selectionState", TodShuttleBookingSubscriptionEnrollState(bookingInfo, tripOrder, subscriptionEnroll)) } }
                    .show(supportFragmentManager, ENROLL_DIALOG_TAG)
            }
        }
    }

    /**
     * The enrolment dialog's done button: a changed day set becomes the weekly enrolment of the
     * offered subscription and the recurrence row shows it; then the dialog goes. Without an offered
     * subscription there is nothing to enrol in, and the dialog stays.
     */
    fun onBookingEnrollCompleted() {
        val dialog = supportFragmentManager.findFragmentByTag(ENROLL_DIALOG_TAG) as? TodShuttleBookingSubscriptionEnrollDialogFragment ?: return
        val state = dialog.requireArguments().getParcelable<TodShuttleBookingSubscriptionEnrollState>("selectionState") ?: return
        val oldDays: Set<DayOfWeek> = (state.subscriptionEnroll as? TodWeeklySubscriptionEnroll)?.selectedDays?.days ?: emptySet()
        val newDays = dialog.requireView().findViewById<DaysOfWeekPickerView>(R.id.days_picker).selectedDays
        if (oldDays != newDays) {
            val proposal = state.tripOrder.subscriptionProposal.subscriptionProposal ?: return
            val newEnroll = TodWeeklySubscriptionEnroll(proposal.id, TodDaysOfWeek(newDays))
            subscriptionEnroll = newEnroll
            recurrenceItem.setSubtitle(TodRecurrenceFormatter.getRecurrenceText(this, newEnroll))
            recurrenceItem.setAccessoryText(if (TodRecurrenceFormatter.getIncludedDayValues(newEnroll).isNullOrEmpty()) R.string.action_set else R.string.action_change)
        }
        dialog.dismissAllowingStateLoss()
    }

    /**
     * The passengers dialog's save button, with the count of additional passengers it opened with:
     * a changed count (none picked counts as one) becomes the booking's count with the user; then
     * the dialog goes.
     */
    fun finishSelectingPassengers(initialCount: Int) {
        val dialog = supportFragmentManager.findFragmentByTag(PASSENGERS_DIALOG_TAG) as? TodAdditionalPassengersSelectionDialogFragment ?: return
        val selected = ViewModelProvider(dialog)[PassengersSelectionViewModel::class.java].passengersCount.value ?: 1
        if (selected != initialCount) {
            passengersCount = selected + 1
            passengersCountView.setSubtitle(passengersCount.toString())
        }
        dialog.dismissAllowingStateLoss()
    }

    private companion object {
        const val ENROLL_DIALOG_TAG = "subscription_enroll_dialog"
        const val PASSENGERS_DIALOG_TAG = "passenger_count_dialog"
    }
}
