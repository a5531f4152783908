package com.cytadex.app.mot.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import app.analytics3.AnalyticsEvent
import com.cytadex.ActivityBoundFragment
import com.cytadex.CytadexActivity
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.tracking.TrackingEvent
import com.cytadex.commons.geo.LatLonE6
import com.passportparking.mobile.transit.jta.R
import events.conditions.EventsTrackerStore

/**
 * The exit station verification of the train ride's exit activation: tells the rider the ride
 * ends at the station before it does. Its button hands the location ("userLocation" argument) to
 * the [MotPurchaseListener] host; with "don't show again" checked the verification is counted as
 * shown the maximum number of times, so the exit is confirmed without it from then on.
 */
class MotPurchaseScreen : ActivityBoundFragment<CytadexActivity>(CytadexActivity::class.java) {

    lateinit var dontShowAgainCheckBox: CheckBox

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.mot_purchase_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dontShowAgainCheckBox = view.findViewById(R.id.dont_show_again)
        // dorrono CheckedChangeListener mode 1: only the analytics of the new state.
        dontShowAgainCheckBox.setOnCheckedChangeListener { _, checked ->
            submitEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .putString(AnalyticsAttributeKey.TYPE, "mot_exit_station_explanation_dont_show_again_clicked")
                .putBoolean(AnalyticsAttributeKey.IS_CHECKED, checked).build())
        }
        // app/clicks/ViewClickDispatcher kind 8, telling the host as app/ticketing/DispatchingCallback kind 5.
        view.findViewById<View>(R.id.primary_button).setOnClickListener {
            if (dontShowAgainCheckBox.isChecked) {
                val trackingEvent = TrackingEvent.MOT_STATION_EXIT_VERIFICATION_DIALOG_DISPLAYED
                EventsTrackerStore.getEventsPrefs(requireCytadexActivity()).edit()
                    .putInt(trackingEvent.prefsKey, trackingEvent.maxOccurrences).apply()
            }
            val location = requireArguments().getParcelable<LatLonE6>("userLocation")
            if (location != null) {
                notifyCallback(MotPurchaseListener::class.java) {
                    submitEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .putString(AnalyticsAttributeKey.TYPE, "mot_exit_station_explanation_confirm_clicked").build())
                    it.onExitStationConfirmed(location)
                    true
                }
            }
            dismissAllowingStateLoss()
        }
    }
}
