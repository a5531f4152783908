/*
 * Ties the status display and the cancel flow to one ride id taken from the launching intent. That
 * id feeds the view model's real time flow, which is collected only while the screen is at least
 * started, and also the cancellation fee request. The fee answer builds a RideDialogFragment, and
 * the reason picked there comes back through onCancel, which sends CancelRideRequest. Both server
 * calls run on the IO dispatcher inside lifecycleScope. Each shows progress while it runs and the
 * general error dialog when it fails.
 */
package com.cytadex.app.tod

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.tod.cancelfee.CancelRideRequest
import app.tod.cancelfee.GetCancelFeeRequest
import app.tod.cancelfee.RideDialogFragment
import com.cytadex.CytadexActivity
import com.cytadex.app.tod.cancellation.TodOrderId
import com.cytadex.app.tod.cancellation.TodRideId
import com.cytadex.app.tod.model.TodRideStatus
import com.cytadex.extension.getRequestContext
import com.cytadex.util.CurrencyAmount
import com.passportparking.mobile.transit.jta.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The screen of one on-demand ride, opened with the ride's id (createStartIntent). Its status follows
 * the server while the screen is started (TodRideExtViewModel's real time flow); its cancel button
 * asks the cancellation fee and reasons, shows them (RideDialogFragment), and sends the reason picked.
 */
class TodRideActivity : CytadexActivity(), RideDialogFragment.CancelSubscriptionListener {

    lateinit var rideId: String

    private lateinit var statusView: TextView

    private lateinit var cancelButton: Button

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        setContentViewWithWindowInsets(R.layout.tod_ride_activity)
        initializeDefaultActionBar(R.id.tool_bar)
        // Without a ride there is nothing to show, so the screen closes.
        rideId = intent.getStringExtra(EXTRA_RIDE_ID) ?: return finish()
        statusView = findViewById(R.id.subtitle)
        cancelButton = findViewById(R.id.cancel_button)
        // The listener is set only after rideId is assigned, so askCancelFee never reads it
        // uninitialized.
        cancelButton.setOnClickListener { askCancelFee() }

        val viewModel = ViewModelProvider(this)[TodRideExtViewModel::class.java]
        lifecycleScope.launch {
            // Collection is cancelled when the screen stops and starts over with a fresh flow each
            // time it starts, so no event reaches a hidden screen.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getRealTimeFlow(rideId).collect { event ->
                    when (event) {
                        is TodRideEvent.TodRealTimeSuccess -> showStatus(event.newRealTimeInfo.status)
                        // The server answers the ride under a new id: the screen follows that ride.
                        is TodRideEvent.NewTodRide -> startActivity(createStartIntent(this@TodRideActivity, event.newRideId)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).also { finish() }
                        // A null event changes nothing on the screen.
                        null -> {}
                    }
                }
            }
        }
    }

    private fun showStatus(status: TodRideStatus) {
        statusView.text = when (status) {
            TodRideStatus.ACTIVE -> getString(R.string.tod_passenger_ride_status_active_message)
            TodRideStatus.COMPLETED -> getString(R.string.tod_passenger_section_completed_title)
            TodRideStatus.CANCELLED, TodRideStatus.DECLINED -> getString(R.string.tod_passenger_ride_status_cancelled_message)
            TodRideStatus.PASSENGER_NOT_SHOWN -> getString(R.string.tod_passenger_ride_status_passenger_not_shown_title)
            // A future ride clears the status text, yet the check below keeps its cancel button
            // visible.
            TodRideStatus.FUTURE -> null
        }
        // An ended ride can no longer be cancelled.
        cancelButton.visibility = if (status == TodRideStatus.ACTIVE || status == TodRideStatus.FUTURE) View.VISIBLE else View.GONE
    }

    private fun askCancelFee() {
        val orderId = TodRideId(rideId)
        // Progress is shown before the launch and hidden only once the fee call has ended, whether
        // it succeeded or failed.
        showProgress()
        lifecycleScope.launch {
            val fee = runCatching { withContext(Dispatchers.IO) { GetCancelFeeRequest(getRequestContext(), orderId).run() } }
            // runCatching also catches the coroutine's own cancellation, as when the screen is
            // destroyed; rethrowing it ends the coroutine, so no progress change or dialog touches
            // a finished screen.
            fee.exceptionOrNull()?.let { if (it is CancellationException) throw it }
            hideProgress()
            fee.onSuccess {
                val dialog = RideDialogFragment()
                // The fee and its dialog information come from the fee answer, and the order id is
                // the one the fee was asked for.
                dialog.arguments = bundleOf("orderId" to orderId, "feeAmount" to it.feeAmount, "feeDialogInfo" to it.feeDialogInfo)
                dialog.show(supportFragmentManager, "cancel_ride_dialog")
            }.onFailure { showAlertDialog(R.string.general_error_title, R.string.general_error_description) }
        }
    }

    /**
     * The callback of RideDialogFragment's listener interface: the order, the fee and the cancel
     * option picked go unchanged into CancelRideRequest.
     */
    override fun onCancel(orderId: TodOrderId, feeAmount: CurrencyAmount?, cancelOptionId: String) {
        showProgress()
        lifecycleScope.launch {
            val sent = runCatching { withContext(Dispatchers.IO) { CancelRideRequest(getRequestContext(), orderId, feeAmount, cancelOptionId).run() } }
            sent.exceptionOrNull()?.let { if (it is CancellationException) throw it }
            // On failure the cancel button stays visible, so the cancellation can be tried again.
            hideProgress()
            // Once the server took the cancellation the ride's status follows it; no second cancel.
            sent.onSuccess { cancelButton.visibility = View.GONE }
                .onFailure { showAlertDialog(R.string.general_error_title, R.string.general_error_description) }
        }
    }

    companion object {
        /**
         * The same key is written by createStartIntent and read in onReady.
         */
        private const val EXTRA_RIDE_ID = "rideId"

        @JvmStatic
        fun createStartIntent(context: Context, rideId: String): Intent =
            Intent(context, TodRideActivity::class.java).putExtra(EXTRA_RIDE_ID, rideId)
    }
}
