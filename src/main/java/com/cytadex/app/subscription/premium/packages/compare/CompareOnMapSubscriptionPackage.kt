/*
 * Works out the compare-on-map package's state after the CONFIGURATION part loads, through three
 * checks in order: the feature flag, an active subscription, then the offer setting.
 */
package com.cytadex.app.subscription.premium.packages.compare

import com.cytadex.CytadexApplication
import com.cytadex.app.feature.FeatureFlag
import com.cytadex.app.subscription.premium.packages.SubscriptionPackage
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageState
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.commons.appdata.awaitPart
import converters2.AppConfigKeys
import subscription.SubscriptionManager
import config.AppConfiguration

class CompareOnMapSubscriptionPackage(application: CytadexApplication<*, *, *>, type: SubscriptionPackageType) : SubscriptionPackage(application, type) {

    override suspend fun calculateState(): SubscriptionPackageState {
        val config: AppConfiguration = application.appDataManager.awaitPart("CONFIGURATION")
        // Any flag value other than SUBSCRIPTION returns INACTIVE before the subscription check,
        // so a subscriber also gets INACTIVE then; unlike the ad-free package, the feature is
        // gated first.
        if (config[AppConfigKeys.COMPARE_ON_MAP_FEATURE_FLAG] != FeatureFlag.SUBSCRIPTION) return SubscriptionPackageState.INACTIVE
        if (SubscriptionManager.factory.create(application).hasSubscription()) return subscribedState()
        // Reached only when the flag is SUBSCRIPTION and there is no subscription; with the offer
        // disabled the package falls through to INACTIVE.
        if (config[AppConfigKeys.SUBSCRIPTION_OFFER_ENABLED]) return SubscriptionPackageState.OFFER
        return SubscriptionPackageState.INACTIVE
    }
}
