package com.cytadex.app.tod.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.analytics3.AnalyticsEvent
import app.tod2.TodOrderExtrasViewModel
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.CytadexActivity
import com.cytadex.app.tod.ErrorMessageDialog
import com.cytadex.app.tod.TodRideActivity
import com.cytadex.app.tod.bookingflow.model.TodLocation
import com.cytadex.app.taxi.providers.TaxiProvidersManager
import com.cytadex.app.tod.order.extras.TodOrderExtrasSelectionDialogFragment
import com.cytadex.app.tod.order.extras.TodOrderSelectedExtra
import com.cytadex.network.model.ServerId
import com.cytadex.extension.getRequestContext
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import com.cytadex.request.UserRequestError
import com.cytadex.transit.LocationDescriptor
import com.cytadex.tripplanner.TripPlannerTime
import com.passportparking.mobile.transit.jta.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The on-demand order, in its plainest form: it shows the pick-up and the drop-off of the order it
 * is handed (createIntent), and its button books the ride on the app server (TodBookOrderRequest).
 * A booked ride opens the ride screen; an account that still misses payment steps opens the payment
 * registration; a failure shows the on-demand error dialog.
 */
class TodOrderActivity : CytadexActivity() {

    private lateinit var orderInfo: TodOrderInfo

    private val extrasViewModel: TodOrderExtrasViewModel by viewModels()

    /** Whether the taxi provider offers extras (its configuration's order extras) to pick. */
    var extrasEnabled = false

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        setContentViewWithWindowInsets(R.layout.tod_order_activity)
        initializeDefaultActionBar(R.id.tool_bar)
        // Without an order there is nothing to book, so the screen closes.
        orderInfo = intent.getParcelableExtra(EXTRA_ORDER_INFO) ?: return finish()
        findViewById<TextView>(R.id.pickup).text =
            getString(R.string.tod_passenger_journey_pickup_label) + ": " + displayName(orderInfo.pickup.location)
        findViewById<TextView>(R.id.dropoff).text =
            getString(R.string.tod_passenger_journey_dropoff_label) + ": " + displayName(orderInfo.dropoff)
        findViewById<Button>(R.id.button).setOnClickListener { book() }
        val provider = TaxiProvidersManager.get(applicationContext)?.getProvider(ServerId.parse(orderInfo.taxiProviderId))
        extrasEnabled = !provider?.orderExtras.isNullOrEmpty()
        if (provider != null && extrasEnabled) {
            extrasViewModel.providerId.value = provider.serverId
            extrasViewModel.taxiOrderExtras.value = provider.orderExtras
        }
        findViewById<Button>(R.id.extras_button).apply {
            isVisible = extrasEnabled
            setOnClickListener { openExtras() }
        }
    }

    /** The extras picker (TodOrderExtrasSelectionDialogFragment), when the provider offers extras. */
    private fun openExtras() {
        if (extrasEnabled) {
            val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
            builder.put(AnalyticsAttributeKey.TYPE, "change_ride_options_clicked")
            submitEvent(builder.build())
            TodOrderExtrasSelectionDialogFragment().show(supportFragmentManager, "order_extra_selection_dialog")
        }
    }

    private fun displayName(location: LocationDescriptor): String? = location.title ?: location.address()

    private fun book() {
        showProgress()
        lifecycleScope.launch {
            // The extras picked on this screen replace those the order came with.
            val picked = extrasViewModel.todOrderExtras.value
            val order = if (picked == null) orderInfo else with(orderInfo) {
                TodOrderInfo(pickup, dropoff, time, providerId, taxiProviderId, picked, dropoffSnapshotId)
            }
            val booked = runCatching { withContext(Dispatchers.IO) { TodBookOrderRequest(getRequestContext(), order).run() } }
            booked.exceptionOrNull()?.let { if (it is CancellationException) throw it }
            hideProgress()
            booked.onSuccess {
                val rideId = it.rideId
                if (rideId != null) {
                    startActivity(TodRideActivity.createStartIntent(this@TodOrderActivity, rideId))
                    finish()
                } else {
                    startActivity(PaymentRegistrationActivity.createIntent(this@TodOrderActivity, PaymentRegistrationType.PURCHASE, null))
                }
            }.onFailure { showError(it) }
        }
    }

    /** The on-demand error dialog: a user request error's own title, code and text, else the general error. */
    private fun showError(e: Throwable) {
        val error = e as? UserRequestError
        ErrorMessageDialog.createErrorDialog(
            error?.shortDescription ?: getString(R.string.general_error_title),
            error?.errorCode ?: -1,
            error?.longDescription ?: getString(R.string.general_error_description),
            false
        ).show(supportFragmentManager, "error_message_dialog")
    }

    /**
     * What an order books: the pick-up (with its snapshot id, if any), the drop-off, the time (none
     * is now), the ride's provider and the taxi provider, the extras picked and the drop-off's
     * snapshot id.
     */
    class TodOrderInfo(
        val pickup: TodLocation,
        val dropoff: LocationDescriptor,
        val time: TripPlannerTime?,
        val providerId: String?,
        val taxiProviderId: String,
        val extras: List<TodOrderSelectedExtra>?,
        val dropoffSnapshotId: String?
    ) : Parcelable {
        override fun describeContents() = 0

        /** Written in constructor order; the time as its type's name (null: none) and its millis. */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(pickup, flags)
            dest.writeParcelable(dropoff, flags)
            dest.writeString(time?.type?.name)
            dest.writeLong(time?.time ?: TripPlannerTime.NO_TIME)
            dest.writeString(providerId)
            dest.writeString(taxiProviderId)
            dest.writeTypedList(extras)
            dest.writeString(dropoffSnapshotId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TodOrderInfo> = object : Parcelable.Creator<TodOrderInfo> {
                override fun createFromParcel(parcel: Parcel): TodOrderInfo {
                    val loader = TodOrderInfo::class.java.classLoader
                    val pickup = parcel.readParcelable<TodLocation>(loader)!!
                    val dropoff = parcel.readParcelable<LocationDescriptor>(loader)!!
                    val timeType = parcel.readString()
                    val millis = parcel.readLong()
                    return TodOrderInfo(
                        pickup, dropoff, timeType?.let { TripPlannerTime(TripPlannerTime.Type.valueOf(it), millis) },
                        parcel.readString(), parcel.readString()!!,
                        parcel.createTypedArrayList(TodOrderSelectedExtra.CREATOR), parcel.readString()
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<TodOrderInfo?>(size)
            }
        }
    }

    companion object {
        private const val EXTRA_ORDER_INFO = "orderInfo"

        /** The order screen for an order; the flag its openers pass (true from the order form, false from the trip plan) is not read here. */
        @JvmStatic
        fun createIntent(context: Context, orderInfo: TodOrderInfo, fromOrderForm: Boolean): Intent =
            Intent(context, TodOrderActivity::class.java).putExtra(EXTRA_ORDER_INFO, orderInfo)
    }
}
