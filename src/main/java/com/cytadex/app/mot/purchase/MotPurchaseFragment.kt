package com.cytadex.app.mot.purchase

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import app.analytics3.AnalyticsEvent
import app.core.BaseDialogFragment
import com.cytadex.CytadexActivity
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.tracking.TrackingEvent
import com.cytadex.commons.geo.LatLonE6
import com.passportparking.mobile.transit.jta.R

/**
 * The station entrance explanation: tells the rider how the entrance activation works before the
 * activation is made. Its button hands the location and the chosen contacts back to the
 * [MotPurchaseEvent] host; with "don't show again" checked the explanation is counted as shown
 * the maximum number of times, so the host skips it from then on.
 */
class MotPurchaseFragment : BaseDialogFragment(R.layout.mot_purchase_fragment) {

    interface MotPurchaseEvent {
        fun onContactsSelected(location: LatLonE6, critPasses: List<String>)
    }

    lateinit var dontShowAgainCheckBox: CheckBox

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dontShowAgainCheckBox = view.findViewById(R.id.dont_show_again)
        val args = requireArguments()
        val location: LatLonE6 = args.getParcelable("userLocation")!!
        val contactIds: List<String> = args.getStringArrayList("contactIds") ?: emptyList()
        view.findViewById<Button>(R.id.primary_button).setOnClickListener {
            val activity = requireActivity() as CytadexActivity
            activity.submitEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .putString(AnalyticsAttributeKey.TYPE, "mot_station_entrance_explanation_primary_clicked").build())
            if (dontShowAgainCheckBox.isChecked) {
                val trackingEvent = TrackingEvent.MOT_STATION_ENTRANCE_EXPLANATION_DIALOG_DISPLAYED
                activity.getSharedPreferences("events_tracker_store", Context.MODE_PRIVATE).edit()
                    .putInt(trackingEvent.prefsKey, trackingEvent.maxOccurrences).apply()
            }
            notifyCallback(MotPurchaseEvent::class.java) {
                onContactsSelected(location, contactIds)
                true
            }
            dismissAllowingStateLoss()
        }
    }
}
