/*
 * Full-screen dialog that shows a shuttle booking summary and the weekdays of a recurring weekly
 * enrolment. The selection state arrives as a parcelable argument, is stored in a fragment-scoped
 * view model in onCreate, and an observer set up in onViewCreated fills the views from it. The
 * views are cached in lateinit fields, which are assigned before the observer is registered
 * because the observer writes to them. Done hands control to the host activity, while the
 * toolbar's navigation button only dismisses. Each resume logs a content-shown analytics event.
 */
package com.cytadex.app.tod.shuttle.booking.subscriptionenroll

import app.analytics3.AnalyticsEvent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.MaterialToolbar
import com.cytadex.ActivityBoundFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.tod.shuttle.booking.TodShuttleBookingConfirmationActivity
import com.cytadex.app.tod.shuttle.model.TodWeeklySubscriptionEnroll
import com.cytadex.core.common.extension.applyInsetsPaddingWithFlag
import com.cytadex.design.view.DaysOfWeekPickerView
import com.cytadex.design.view.list.ListItemView
import com.passportparking.mobile.transit.jta.R

class TodShuttleBookingSubscriptionEnrollDialogFragment : ActivityBoundFragment<TodShuttleBookingConfirmationActivity>(TodShuttleBookingConfirmationActivity::class.java) {

    private val viewModel: SelectionStateViewModel by viewModels()

    private lateinit var patternNameView: TextView
    private lateinit var patternOrgDstView: ListItemView
    private lateinit var pickupTimeView: ListItemView
    private lateinit var rideFareView: ListItemView
    private lateinit var daysPickerView: DaysOfWeekPickerView

    init {
        // Set in the constructor so the full-screen theme is already in place when the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ThemeOverlay_Cytadex_Dialog_FullScreen)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every onCreate, so the argument re-seeds the view model after recreation as
        // well; if the key is absent the stored value is null and the observer blanks the views.
        val selectionState = requireArguments().getParcelable<TodShuttleBookingSubscriptionEnrollState>("selectionState")
        viewModel.selectionState.value = selectionState
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.tod_shuttle_booking_subscription_enroll_dialog_fragment, container, false)

    override fun onResume() {
        super.onResume()

        // Sent on every resume, so coming back to the dialog logs another impression.
        val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
        eventBuilder.setAttribute(AnalyticsAttributeKey.TYPE, "tod_shuttle_recurring_set_dialog_impression")
        submitEvent(eventBuilder.build())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag passed is false.
        view.applyInsetsPaddingWithFlag(false)

        val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { dismiss() }
        patternNameView = view.findViewById(R.id.pattern_name)
        patternOrgDstView = view.findViewById(R.id.pattern_org_dst)
        pickupTimeView = view.findViewById(R.id.pickup_time)
        rideFareView = view.findViewById(R.id.ride_fare)
        daysPickerView = view.findViewById(R.id.days_picker)

        // Completing the enrolment is left to the host activity.
        view.findViewById<Button>(R.id.done_button).setOnClickListener { requireCytadexActivity().onBookingEnrollCompleted() }
        viewModel.selectionState.observe(viewLifecycleOwner) { selectionState ->

            val booking = selectionState?.bookingInfo

            patternNameView.text = booking?.patternName
            // Joins the two ends with a dash, e.g. origin "A" and destination "B" give "A - B".
            patternOrgDstView.subtitle = booking?.let { "${it.origin} - ${it.destination}" }

            // Only the time of day is shown; with no booking the subtitle is an empty string,
            // while the other fields get null.
            pickupTimeView.subtitle = booking?.let { DateUtils.formatDateTime(requireContext(), it.pickupTime, DateUtils.FORMAT_SHOW_TIME) } ?: ""
            // A missing fare leaves the subtitle null.
            rideFareView.subtitle = booking?.fare?.toString()
            // With no weekly enrolment the picker gets an empty set, so no weekday stays selected.
            daysPickerView.setSelectedDays((selectionState?.subscriptionEnroll as? TodWeeklySubscriptionEnroll)?.selectedDays?.days ?: emptySet())
        }
    }
}
