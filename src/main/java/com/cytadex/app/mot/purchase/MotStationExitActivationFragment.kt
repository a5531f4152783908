/*
 * Builds the exit step's view from the estimatedPrice argument that newInstance stores, then waits
 * for one of its two buttons. Confirm either reports the exit straight to the host's
 * MotPurchaseListener or first shows the verification screen, which carries the estimate's user
 * location. Which of the two happens depends on a count kept in the events tracker's preferences.
 * Cancel closes the host activity, so no exit request is sent.
 */
package com.cytadex.app.mot.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.analytics3.AnalyticsEvent
import app.image.glide.ImageLoadHelper
import com.cytadex.CytadexFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.CytadexAppActivity
import com.cytadex.app.mot.model.MotStationEstimatedPrice
import com.cytadex.app.tracking.TrackingEvent
import com.cytadex.view.PriceView
import com.passportparking.mobile.transit.jta.R
import events.conditions.EventsTrackerStore

/**
 * The exit step of the train ride's exit activation: the station the ride ends at, with its
 * agency's image and the estimated price ("estimatedPrice" argument). Its confirm tells the
 * [MotPurchaseListener] host, through the exit verification ([MotPurchaseScreen]) until that was
 * shown enough; its cancel closes the activation.
 */
class MotStationExitActivationFragment : CytadexFragment<CytadexAppActivity>(CytadexAppActivity::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.mot_station_exit_activation_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only newInstance sets this argument; a fragment made any other way has no estimate and
        // fails here.
        val estimatedPrice = requireArguments().getParcelable<MotStationEstimatedPrice>("estimatedPrice")!!
        val stationInfo = estimatedPrice.nearestStationInfo
        ImageLoadHelper.loadImage(view.findViewById(R.id.agency_image), stationInfo.image)
        // A station without one leaves the name empty.
        view.findViewById<TextView>(R.id.station_name).text = stationInfo.station?.name
        val price = estimatedPrice.activationPrice
        view.findViewById<PriceView>(R.id.price_view).setPrice(price.price, price.fullPrice, null)
        view.findViewById<View>(R.id.confirm_button).setOnClickListener {
            // The exit verification shows until it was shown enough ("don't show again").
            val trackingEvent = TrackingEvent.MOT_STATION_EXIT_VERIFICATION_DIALOG_DISPLAYED
            // A missing count reads as 0, so the verification shows until the stored count reaches
            // the event's maxOccurrences; from then on, confirm goes straight to the host.
            if (EventsTrackerStore.getEventsPrefs(requireContext()).getInt(trackingEvent.prefsKey, 0) >= trackingEvent.maxOccurrences) {
                notifyCallback(MotPurchaseListener::class.java) {
                    // The host uses this location for the exit when it is not null, else the price
                    // request's location.
                    it.onExitStationConfirmed(estimatedPrice.userLocation)
                    true
                }
            } else {
                MotPurchaseScreen().apply {
                    arguments = Bundle().apply { putParcelable("userLocation", estimatedPrice.userLocation) }
                }.show(childFragmentManager, "station_exit_verification_tag")
            }
        }
        view.findViewById<View>(R.id.cancel_button).setOnClickListener {
            submitEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .putString(AnalyticsAttributeKey.TYPE, "cancel_clicked").build())
            requireCytadexActivity().finish()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(estimatedPrice: MotStationEstimatedPrice) = MotStationExitActivationFragment().apply {
            arguments = Bundle().apply { putParcelable("estimatedPrice", estimatedPrice) }
        }
    }
}
