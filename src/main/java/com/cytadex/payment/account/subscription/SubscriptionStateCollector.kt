/*
 * Applies each emitted configuration result to a purchase button, pointing it either at a web shop
 * or at the in-app subscription flow.
 */
package com.cytadex.payment.account.subscription

import android.app.Application
import android.widget.Button
import androidx.lifecycle.viewModelScope
import app.activations.FeatureActionClickListener
import config.AppConfiguration
import com.cytadex.payment.account.actions.PaymentAccountActionActivity
import com.cytadex.payment.account.actions.model.SubscriptionIntent
import com.cytadex.payment.webshop.createWebShopLiveEvent
import kotlinx.coroutines.flow.FlowCollector
import config.ConfigKeys

class SubscriptionStateCollector<T : Result<AppConfiguration?>>(private val activity: AccountMySubscriptionActivity, private val button: Button) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A failed Result or a null configuration yields null here, and null == true is false, so
        // both fall back to the in-app buy intent.
        val configuration = value.getOrNull()
        if (configuration?.getBoolean(ConfigKeys.WEB_SHOP_SUBSCRIPTION_ENABLED) == true) {
            activity.viewModel.value.run {
                // The button gets its listener only once the web shop live event delivers an
                // intent, and each later intent replaces the previous listener.
                createWebShopLiveEvent(getApplication<Application>(), viewModelScope).observe(activity) { webShopIntent ->
                    button.setOnClickListener { activity.startActivity(webShopIntent) }
                }
            }
        } else {
            val buyIntent = PaymentAccountActionActivity.createIntent(activity, SubscriptionIntent())
            button.setOnClickListener(FeatureActionClickListener(activity, buyIntent))
        }
    }

}
