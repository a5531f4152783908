package com.cytadex.payment.account.subscription

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import config.AppConfiguration
import app.home.clicks.PaymentAccountManager
import app.livedata.SingleLiveEvent
import app.payment.subscription.CancelSubscriptionProcessor
import app.payment.subscription.CancelSubscriptionRequest
import app.payment.subscription.SubscriptionsRequest
import app.payment.subscription.SubscriptionsResponseHandler
import state.SubscriptionsState
import app.resources.StringIds
import com.cytadex.commons.request.execute
import com.cytadex.extension.getDataPartFlow
import com.cytadex.extension.getRequestContext as getRequestContext2
import com.telmezo.cytadex.protocol.common.MVEmptyRequest
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountSubscriptionCancelRequest
import kotlinx.coroutines.launch

/**
 * an [AndroidViewModel] that holds a [MutableLiveData] of [Result] of [SubscriptionsState].
 *
 * @see [AccountMySubscriptionActivity]
 */
class AccountSubscriptionViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Listen for payment account updates.
     */
    private val paymentAccountUpdatesReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // upon receiving PaymentAccountManager updates, reload contents.
                viewModelScope.launch {
                    // Runs on the main dispatcher of viewModelScope, so assigning value directly
                    // is allowed; the receiver can fire again before this finishes, giving
                    // overlapping requests.
                    subscriptionsLiveData.value = sendSubscriptionRequest()
                }
            }
        }

    /**
     * Written by the initial fetch, the broadcast receiver and every cancellation; whichever
     * coroutine finishes last wins, so a slow refresh can overwrite a newer cancel result.
     */
    val subscriptionsLiveData = MutableLiveData<Result<SubscriptionsState>>()

    /**
     * Read-only view of subscriptionsLiveData; both names refer to the same instance.
     */
    val subscriptions: LiveData<Result<SubscriptionsState>> = subscriptionsLiveData

    val configuration = getDataPartFlow<AppConfiguration>("CONFIGURATION")

    init {
        // Registered in init and removed only in onCleared, so the receiver lives exactly as long
        // as the view model.
        PaymentAccountManager.registerReceiver(application, paymentAccountUpdatesReceiver)
        // Initial fetch of the data.
        viewModelScope.launch {
            subscriptionsLiveData.value = sendSubscriptionRequest()
        }
    }

    /**
     * Cancels the subscription and reports whether the cancellation succeeded to [resultLiveData].
     *
     * @param subscriptionId The subscriptionId to cancel.
     * @param resultLiveData Receives true if the cancellation succeeded, false otherwise.
     */
    fun cancelSubscription(subscriptionId: String, resultLiveData: SingleLiveEvent<Boolean>) {
        viewModelScope.launch {
            val result = sendCancellationRequest(subscriptionId)
            // A cancellation response carries the updated subscription list, so it replaces the
            // screen state, and a failure is shown as well.
            subscriptionsLiveData.value = result
            // Set after the list so observers of the one-shot event already see the refreshed
            // subscriptions.
            resultLiveData.value = result.isSuccess
        }
    }

    /**
     * Send cancellation request.
     *
     * @param subscriptionId The subscriptionId to cancel.
     * @return A [Result] with either the subscriptions returned by the server or throwable.
     */
    private suspend fun sendCancellationRequest(subscriptionId: String): Result<SubscriptionsState> {
        // Every throwable, including cancellation of the scope, is turned into a failed Result
        // rather than propagated.
        try {
            val context = getApplication<Application>().getRequestContext2()
            val request = CancelSubscriptionRequest(context, StringIds.server_path_app_server_secured_url, StringIds.api_path_account_subscription_cancel, true, CancelSubscriptionProcessor::class.java).apply {
                body = MVPaymentAccountSubscriptionCancelRequest(subscriptionId)
            }
            // The cast fails if the request was built with another processor class; that failure
            // is caught below and reported as a failed Result.
            val processor = request.execute() as CancelSubscriptionProcessor
            return Result.success(processor.subscriptions!!)
        } catch (t: Throwable) {
            return Result.failure(t)
        }
    }

    /**
     * Fetch my subscriptions from the server.
     *
     * @return A [Result] with either the subscriptions fetched from the server or throwable.
     */
    private suspend fun sendSubscriptionRequest(): Result<SubscriptionsState> {
        // Same wrapping as the cancellation path: any error becomes Result.failure, so observers
        // must handle both outcomes.
        try {
            val context = getApplication<Application>().getRequestContext2()
            val request = SubscriptionsRequest(context, StringIds.server_path_app_server_secured_url, StringIds.api_path_account_subscription, true, SubscriptionsResponseHandler::class.java).apply {
                body = MVEmptyRequest()
            }
            val processor = request.execute() as SubscriptionsResponseHandler
            return Result.success(processor.subscriptions!!)
        } catch (t: Throwable) {
            return Result.failure(t)
        }
    }

    /**
     * Called when the ViewModel is cleared. Unregister the broadcast listener.
     */
    override fun onCleared() {
        // The receiver is unregistered against the application context it was registered with, so
        // no updates arrive after clearing.
        super.onCleared()
        PaymentAccountManager.unregisterReceiver(getApplication<Application>(), paymentAccountUpdatesReceiver)
    }
}
