/*
 * Works out the ad-free package's state once the CONFIGURATION part has loaded: an active
 * subscription wins and returns subscribedState(), otherwise the offer setting picks OFFER or
 * INACTIVE.
 */
package com.cytadex.app.subscription.premium.packages.ads

import com.cytadex.CytadexApplication
import com.cytadex.app.subscription.premium.packages.SubscriptionPackage
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageState
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.commons.appdata.awaitPart
import converters2.AppConfigKeys
import subscription.SubscriptionManager
import config.AppConfiguration

class AdFreeSubscriptionPackage(application: CytadexApplication<*, *, *>, type: SubscriptionPackageType) : SubscriptionPackage(application, type) {

    override suspend fun calculateState(): SubscriptionPackageState {
        // Suspends until the configuration part is available; the subscription check below comes
        // first and does not read it.
        val config: AppConfiguration = application.appDataManager.awaitPart("CONFIGURATION")
        if (SubscriptionManager.factory.create(application).hasSubscription()) return subscribedState()
        // Reached only without a subscription, so OFFER never replaces a subscribed state.
        if (config[AppConfigKeys.SUBSCRIPTION_OFFER_ENABLED]) return SubscriptionPackageState.OFFER
        return SubscriptionPackageState.INACTIVE
    }
}
