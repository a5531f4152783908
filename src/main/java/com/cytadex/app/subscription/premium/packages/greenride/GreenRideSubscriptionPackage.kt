/*
 * Works out the green-ride package's state after the CONFIGURATION part loads, through three
 * checks in order: the enable switch, an active subscription, then the offer setting.
 */
package com.cytadex.app.subscription.premium.packages.greenride

import com.cytadex.CytadexApplication
import com.cytadex.app.subscription.premium.packages.SubscriptionPackage
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageState
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.commons.appdata.awaitPart
import converters2.AppConfigKeys
import subscription.SubscriptionManager
import config.AppConfiguration

class GreenRideSubscriptionPackage(application: CytadexApplication<*, *, *>, type: SubscriptionPackageType) : SubscriptionPackage(application, type) {

    override suspend fun calculateState(): SubscriptionPackageState {
        val config: AppConfiguration = application.appDataManager.awaitPart("CONFIGURATION")
        // With green ride disabled the package is INACTIVE even for a subscriber, because this
        // check runs before the subscription lookup.
        if (!config[AppConfigKeys.GREEN_RIDE_ENABLED]) return SubscriptionPackageState.INACTIVE
        if (SubscriptionManager.factory.create(application).hasSubscription()) return subscribedState()
        // Reached only when green ride is enabled and there is no subscription; with the offer
        // disabled the package falls through to INACTIVE.
        if (config[AppConfigKeys.SUBSCRIPTION_OFFER_ENABLED]) return SubscriptionPackageState.OFFER
        return SubscriptionPackageState.INACTIVE
    }
}
