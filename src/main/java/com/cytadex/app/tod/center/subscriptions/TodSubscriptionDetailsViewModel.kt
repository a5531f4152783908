package com.cytadex.app.tod.center.subscriptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.tod.cancelfee.CancelRideRequest
import com.cytadex.CytadexApplication
import com.cytadex.app.tod.cancellation.TodOrderId
import com.cytadex.extension.getRequestContext
import com.cytadex.util.CurrencyAmount
import kotlinx.coroutines.Dispatchers

/**
 * The subscription details screen's state, keyed to the subscription id that the screen is opened
 * with. No protocol message carries a subscription, so the state holds that id alone.
 */
class TodSubscriptionDetailsViewModel : ViewModel() {
    val subscriptionIdLiveData = MutableLiveData<String?>()

    val subscriptionLiveData: LiveData<TodSubscriptionDetailsState> = subscriptionIdLiveData.map { TodSubscriptionDetailsState(it) }

    /** The details that the weekly subscription's fragment shows: the screen's state. */
    val detailsLiveData: LiveData<TodSubscriptionDetailsState> get() = subscriptionLiveData

    /** Sends the subscription's cancellation with the reason picked; the value tells whether the server took it. */
    fun cancelSubscription(todOrderId: TodOrderId, refundPrice: CurrencyAmount?, optionId: String): LiveData<Boolean> =
        liveData(Dispatchers.IO) {
            emit(runCatching { CancelRideRequest(CytadexApplication.getInstance().getRequestContext(), todOrderId, refundPrice, optionId).run() }.isSuccess)
        }
}

/** The details that the screen shows: the subscription's id. */
class TodSubscriptionDetailsState(val subscriptionId: String?)
