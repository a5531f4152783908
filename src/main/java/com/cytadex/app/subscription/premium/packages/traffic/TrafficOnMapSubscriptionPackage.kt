/*
 * Decides the traffic-on-map package state from the awaited configuration and the current
 * subscription. The state is INACTIVE unless the traffic feature flag is SUBSCRIPTION, active when
 * the user holds a subscription, OFFER when the configuration allows offering one, and INACTIVE
 * otherwise.
 */
package com.cytadex.app.subscription.premium.packages.traffic

import com.cytadex.CytadexApplication
import com.cytadex.app.feature.FeatureFlag
import com.cytadex.app.subscription.premium.packages.SubscriptionPackage
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageState
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.commons.appdata.awaitPart
import config.AppConfiguration
import converters2.AppConfigKeys
import subscription.SubscriptionManager

/** The traffic on map subscription package. */
class TrafficOnMapSubscriptionPackage(
    application: CytadexApplication<*, *, *>,
    type: SubscriptionPackageType,
) : SubscriptionPackage(application, type) {
    override suspend fun calculateState(): SubscriptionPackageState {
        val appDataManager = application.appDataManager
        // Suspends until the configuration part is available, so this must run in a coroutine that
        // can wait for app data.
        val configuration: AppConfiguration = appDataManager.awaitPart("CONFIGURATION")

        // Verify that the package is supported:
        if (configuration.get(AppConfigKeys.IS_TRAFFIC_ON_MAP_FEATURE_SUPPORTED) != FeatureFlag.SUBSCRIPTION) {
            return SubscriptionPackageState.INACTIVE
        }

        // Verify if user is subscribed to the package:
        val subscriptionStateManager = SubscriptionManager.factory.create(application)
        // This is checked before the offer flag, so a subscribed user never gets OFFER.
        if (subscriptionStateManager.hasSubscription()) {
            return activeState()
        }

        if (configuration.get(AppConfigKeys.SHOULD_OFFER_SUBSCRIPTION)) {
            return SubscriptionPackageState.OFFER
        }

        return SubscriptionPackageState.INACTIVE
    }
}
