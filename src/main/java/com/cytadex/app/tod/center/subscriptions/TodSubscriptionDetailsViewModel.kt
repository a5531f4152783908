package com.cytadex.app.tod.center.subscriptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

/**
 * The subscription details screen's state, keyed to the subscription id that the screen is opened
 * with. No protocol message carries a subscription, so the state holds that id alone.
 */
class TodSubscriptionDetailsViewModel : ViewModel() {
    val subscriptionIdLiveData = MutableLiveData<String?>()

    val subscriptionLiveData: LiveData<TodSubscriptionDetailsState> = subscriptionIdLiveData.map { TodSubscriptionDetailsState(it) }
}

/** The details that the screen shows: the subscription's id. */
class TodSubscriptionDetailsState(val subscriptionId: String?)
