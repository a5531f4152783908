/*
 * Renders one on-demand ride as a header (image, title, origin name) plus a status row, and keeps
 * it current from the ride's real-time state stream. setTodRide gets that stream from a view
 * model, then collects it on a main-thread coroutine that redraws the view on each emission.
 * currentRideJob pairs the ride being shown with its collector job. onDetachedFromWindow cancels
 * the job, and onAttachedToWindow restarts collection for the same ride.
 */
package com.cytadex.app.tod.wallet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.cytadex.app.itinerary.ItineraryDetailsActivity
import com.cytadex.app.tod.TodRideEvent
import com.cytadex.app.tod.TodRideExtViewModel
import com.cytadex.app.tod.TodRideTextFormatter
import com.cytadex.app.tod.model.TodRide
import com.cytadex.app.tod.model.TodRideStatus
import com.cytadex.design.view.list.ListItemView
import com.cytadex.itinerary.model.Itinerary
import com.passportparking.mobile.transit.jta.R
import image.load
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import logging.Logger
import realtime.TodRideState

private const val TAG = "TodRideActiveWalletView"

/**
 * This class use RT data from backend
 */
class TodRideActiveWalletView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null when the context is not a ViewModelStoreOwner; setTodRide requires a non-null model, so
     * the host context must be one.
     */
    private val viewModel: TodRideExtViewModel? by lazy {
        (context as? ViewModelStoreOwner)?.let { ViewModelProvider(it)[TodRideExtViewModel::class.java] }
    }

    /**
     * Main dispatcher keeps view updates on the UI thread; SupervisorJob lets one collector fail
     * or be cancelled without cancelling the scope for later launches.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Kotlin runs init blocks and property initializers in textual order, so the inflation here
     * must stay above the findViewById fields below.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.tod_active_ride_wallet_rt_fragment, this, true)
    }

    private val iconView: ImageView = findViewById(R.id.icon)
    private val titleView: TextView = findViewById(R.id.title)
    private val subtitleView: TextView = findViewById(R.id.subtitle)
    private val listItemView: ListItemView = findViewById(R.id.list_item_view)

    /**
     * The ride currently shown and the job collecting its state; null when no ride has been set.
     */
    private var currentRideJob: Pair<TodRide, Job>? = null

    fun setTodRide(ride: TodRide) {
        Logger.debug(TAG, "setTodRide")
        // TodRide equality decides this, so passing an equal ride again keeps the existing
        // collector, even a cancelled one.
        if (ride == currentRideJob?.first) {
            return
        }

        Logger.debug(TAG, "setTodRide new Ride")
        // The old collector is stopped before a new one starts, so two rides never write to the
        // same views.
        currentRideJob?.second?.cancel()
        currentRideJob = null

        val todStateFlow = viewModel!!.getTodRideState(ride)
        val job = scope.launch {
            todStateFlow.collect { rideUpdated ->
                ensureActive()
                val rideId = ride.id
                // currentRideJob is assigned only after launch returns; Dispatchers.Main posts the
                // body instead of running it inline, so the pair is already set at the first
                // emission. Emissions for a replaced ride are ignored.
                if (rideId == currentRideJob?.first?.id) {
                    val event = rideUpdated.event
                    val itinerary = rideUpdated.itinerary

                    // The header is drawn from the ride passed to setTodRide, not from the emitted
                    // state.
                    iconView.load(ride.image)
                    titleView.text = ride.title
                    subtitleView.text = ride.journey.origin.getDisplayName()
                    // Any event other than a real-time event passes null info, leaving only the
                    // ride's own status to choose the row.
                    when (event) {
                        is TodRideEvent.TodRealTimeEvent -> updateRideStatus(ride, event.newRealTimeInfo)
                        else -> updateRideStatus(ride, realTimeInfo = null)
                    }

                    // The accessory is shown only when an itinerary exists; its click listener is
                    // replaced on each emission.
                    if (itinerary != null) {
                        listItemView.accessoryView.setOnClickListener {
                            this@TodRideActiveWalletView.onItineraryChoose(itinerary)
                        }
                        listItemView.accessoryView.visibility = View.VISIBLE
                    } else {
                        listItemView.accessoryView.visibility = View.GONE
                    }
                }
            }
        }
        currentRideJob = ride to job
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clearing the pair first stops the equality check in setTodRide from returning early for
        // a job cancelled on detach.
        val current = currentRideJob ?: return
        if (current.second.isCancelled) {
            currentRideJob = null
            setTodRide(current.first)
        }
    }

    override fun onDetachedFromWindow() {
        currentRideJob?.second?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Branch order matters: the first three need an active ride and a matching real-time status.
     * The fourth uses the ride's own status. For example, an active ride with null info matches
     * none of them and falls to the formatter branch.
     */
    private fun updateRideStatus(ride: TodRide, realTimeInfo: TodRideState?) {
        return when {
            ride.status == TodRideStatus.ACTIVE && realTimeInfo?.status == TodRideStatus.COMPLETED -> {
                listItemView.setIcon(R.drawable.ic_alert_complete_16_good)
                listItemView.setTitle(R.string.tod_passenger_section_completed_title)
                listItemView.setSubtitle(R.string.tod_passenger_section_completed_subtitle)
            }
            ride.status == TodRideStatus.ACTIVE && realTimeInfo?.status == TodRideStatus.CANCELLED -> {
                listItemView.setIcon(R.drawable.ic_alert_cancelled_24_critical)
                listItemView.setTitle(R.string.tod_passenger_section_cancelled_title)
                listItemView.setSubtitle(R.string.tod_passenger_section_cancelled_subtitle)
            }
            ride.status == TodRideStatus.ACTIVE && realTimeInfo?.status == TodRideStatus.PASSENGER_NOT_SHOWN -> {
                listItemView.setIcon(R.drawable.ic_alert_warning_24_problem)
                listItemView.setTitle(R.string.tod_passenger_section_not_show_title)
                listItemView.setSubtitle(R.string.tod_passenger_section_not_show_subtitle)
            }
            ride.status == TodRideStatus.PASSENGER_NOT_SHOWN -> {
                listItemView.setIcon(R.drawable.ic_alert_warning_24_problem)
                listItemView.setTitle(R.string.tod_passenger_section_not_show_title)
                listItemView.setSubtitle(R.string.tod_passenger_section_not_show_subtitle)
            }
            else -> {
                // Only this branch hides the icon; the others set an icon drawable.
                listItemView.iconView.visibility = GONE
                val rideStatusName = TodRideTextFormatter.getRideStatusName(context, realTimeInfo)
                listItemView.setTitle(rideStatusName)
                val rideStatusDescription = TodRideTextFormatter.getRideStatusDescription(ride, realTimeInfo)
                listItemView.setSubtitle(rideStatusDescription)
            }
        }
    }

    private fun onItineraryChoose(itinerary: Itinerary) {
        context.startActivity(ItineraryDetailsActivity.startInstance(context, itinerary))
    }
}
