/*
 * Works out the safe-ride package's state from app configuration, the user's payment account and
 * the subscription manager. calculateState suspends until the configuration part and payment
 * account are loaded. It then checks the feature flag, whether a subscription exists, and whether
 * the payment context named in the configuration is connected. The first matching case wins, so
 * the flag check gates all the rest.
 */
package com.cytadex.app.subscription.premium.packages.safety

import config.AppConfiguration
import converters2.AppConfigKeys
import com.cytadex.CytadexApplication
import com.cytadex.app.feature.FeatureFlag
import com.cytadex.app.subscription.premium.packages.SubscriptionPackage
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageState
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.commons.appdata.awaitPart
import com.cytadex.payment.account.model.PaymentAccount
import com.cytadex.payment.account.model.PaymentAccountContextStatus
import kotlinx.coroutines.tasks.await
import app.home.clicks.PaymentAccountManager
import subscription.SubscriptionManager

class SafeRideSubscriptionPackage(application: CytadexApplication<*, *, *>, packageType: SubscriptionPackageType) : SubscriptionPackage(application, packageType) {

    override suspend fun calculateState(): SubscriptionPackageState {
        val appDataManager = application.appDataManager
        val config: AppConfiguration = appDataManager.awaitPart("CONFIGURATION")
        // await suspends until the task finishes and rethrows its failure, so a failed lookup
        // makes calculateState throw instead of returning a state.
        val paymentAccount: PaymentAccount = PaymentAccountManager.getInstance().getPaymentAccount(false).await()
        val contextId: String = config.get(AppConfigKeys.PAYMENT_CONTEXT_ID)

        val hasSRSubscription = SubscriptionManager.factory.getInstance(application).hasSubscription()
        val hasSRConnectedPaymentContext = PaymentAccount.hasContextStatus(paymentAccount, contextId, PaymentAccountContextStatus.CONNECTED)

        return when {
            config.get(AppConfigKeys.SAFE_RIDE_FEATURE_FLAG) != FeatureFlag.SUBSCRIPTION -> SubscriptionPackageState.INACTIVE
            // Both facts are computed before the flag check, but they only matter once the flag
            // equals SUBSCRIPTION. A subscription without a connected context gives
            // PENDING_ACTIVATION; having neither gives OFFER.
            hasSRSubscription && hasSRConnectedPaymentContext -> activeState()
            hasSRSubscription -> SubscriptionPackageState.PENDING_ACTIVATION
            else -> SubscriptionPackageState.OFFER
        }
    }
}
