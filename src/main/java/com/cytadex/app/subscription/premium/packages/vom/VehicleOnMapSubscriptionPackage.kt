/*
 * Computes the vehicle-on-map package state after awaiting the user context and configuration
 * parts. The configured package type must be VEHICLE_ON_MAP and the version-limited feature flag
 * must be SUBSCRIPTION, or the result is INACTIVE. After that, a held subscription gives the
 * active state, the offer flag gives OFFER, and INACTIVE is the fallback.
 */
package com.cytadex.app.subscription.premium.packages.vom

import com.cytadex.CytadexApplication
import com.cytadex.app.feature.FeatureFlag
import com.cytadex.app.subscription.premium.packages.SubscriptionPackage
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageState
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.commons.appdata.awaitPart
import config.AppConfiguration
import converters2.AppConfigKeys
import app.core.RequestHolder
import subscription.SubscriptionManager

/** The vehicle on map subscription package. */
class VehicleOnMapSubscriptionPackage(
    application: CytadexApplication<*, *, *>,
    type: SubscriptionPackageType,
) : SubscriptionPackage(application, type) {
    override suspend fun calculateState(): SubscriptionPackageState {
        val appDataManager = application.appDataManager
        // The user context is used only by the version-limited feature flag check below.
        val userContext: RequestHolder = appDataManager.awaitPart("USER_CONTEXT")
        val configuration: AppConfiguration = appDataManager.awaitPart("CONFIGURATION")

        // If this check or the flag check fails, INACTIVE is returned before the subscription
        // manager is created, so no subscription lookup happens.
        if (configuration.get(AppConfigKeys.VEHICLE_ON_MAP_PACKAGE_TYPE) != SubscriptionPackageType.VEHICLE_ON_MAP) {
            return SubscriptionPackageState.INACTIVE
        }

        val featureFlag =
            FeatureFlag.limitSubscriptionFeatureFlagToVersion(userContext, configuration, AppConfigKeys.IS_TOM_FEATURE_SUPPORTED, 584)
        if (featureFlag != FeatureFlag.SUBSCRIPTION) {
            return SubscriptionPackageState.INACTIVE
        }

        // Verify if user is subscribed to the package:
        val subscriptionManager = SubscriptionManager.factory.create(application)
        // The subscription check comes before the offer flag, so an already subscribed user gets
        // activeState() rather than OFFER.
        if (subscriptionManager.hasSubscription()) {
            return activeState()
        }

        if (configuration.get(AppConfigKeys.SHOULD_OFFER_SUBSCRIPTION)) {
            return SubscriptionPackageState.OFFER
        }

        return SubscriptionPackageState.INACTIVE
    }
}
