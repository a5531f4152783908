/*
 * Works out the trip-on-map package's state from the user context part, the configuration part and
 * the subscription manager. Two gates come first: the configured package type must be TRIP_ON_MAP,
 * and the version-limited feature flag must be SUBSCRIPTION. Otherwise the package is INACTIVE.
 * The subscription manager is only queried after both gates pass.
 */
package com.cytadex.app.subscription.premium.packages.tom

import config.AppConfiguration
import converters2.AppConfigKeys
import com.cytadex.CytadexApplication
import com.cytadex.app.feature.FeatureFlag
import com.cytadex.app.subscription.premium.packages.SubscriptionPackage
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageState
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.commons.appdata.awaitPart
import app.core.RequestHolder
import subscription.SubscriptionManager

class TripOnMapSubscriptionPackage(application: CytadexApplication<*, *, *>, packageType: SubscriptionPackageType)
    : SubscriptionPackage(application, packageType) {

    override suspend fun calculateState(): SubscriptionPackageState {
        val appDataManager = application.appDataManager
        val rh: RequestHolder = appDataManager.awaitPart("USER_CONTEXT")
        val appConfig: AppConfiguration = appDataManager.awaitPart("CONFIGURATION")

        return when {
            appConfig.get(AppConfigKeys.PACKAGE_TYPE) != SubscriptionPackageType.TRIP_ON_MAP -> SubscriptionPackageState.INACTIVE
            // Any result other than SUBSCRIPTION hides the package, even for a user who has a
            // subscription.
            FeatureFlag.limitSubscriptionFeatureFlagToVersion(rh, appConfig, AppConfigKeys.IS_TOM_FEATURE_SUPPORTED, null) != FeatureFlag.SUBSCRIPTION -> SubscriptionPackageState.INACTIVE
            SubscriptionManager.factory.getInstance(application).hasSubscription() -> activeState()
            // Without a subscription, the offer is shown only while TOM_OFFER_AVAILABLE is true;
            // otherwise the state falls back to INACTIVE rather than OFFER.
            appConfig.get(AppConfigKeys.TOM_OFFER_AVAILABLE) -> SubscriptionPackageState.OFFER
            else -> SubscriptionPackageState.INACTIVE
        }
    }
}
