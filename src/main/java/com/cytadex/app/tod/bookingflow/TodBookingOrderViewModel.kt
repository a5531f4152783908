package com.cytadex.app.tod.bookingflow

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.cytadex.app.tod.bookingflow.model.TodLocation

/**
 * The booking order screen's state, in its plainest form: the order it is opened for (its provider,
 * taxi provider and expiry), the time left on it, and its outcome.
 */
class TodBookingOrderViewModel(application: Application) : AndroidViewModel(application) {

    val context: Context get() = getApplication()

    val orderInformation = MutableLiveData<OrderInformation?>()

    /** When the order expires, in milliseconds since the epoch. */
    var orderExpirationTime = 0L

    val remainingTime = MutableLiveData<Long>()

    val orderStatus = MutableLiveData<Any?>()

    val orderError = MutableLiveData<Throwable?>()

    /** An order of a provider through a taxi provider; -1 for no expiry; its pick-up and drop-off once chosen. */
    data class OrderInformation(
        val providerId: String,
        val taxiProviderId: String,
        val expirationTime: Long,
        val pickup: TodLocation?,
        val dropOff: TodLocation?,
    )
}
