/*
 * Decides the preferences package's subscription state from the awaited CONFIGURATION data part
 * and the subscription manager. The checks run in a fixed order, so the feature flag gates every
 * other outcome.
 */
package com.cytadex.app.subscription.premium.packages.preferences

import com.cytadex.CytadexApplication
import com.cytadex.app.feature.FeatureFlag
import com.cytadex.app.subscription.premium.packages.SubscriptionPackage
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageState
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.commons.appdata.awaitPart
import config.AppConfiguration
import converters2.AppConfigKeys
import subscription.SubscriptionManager

class PreferencesPackage(application: CytadexApplication<*, *, *>, type: SubscriptionPackageType) : SubscriptionPackage(application, type) {

    override suspend fun calculateState(): SubscriptionPackageState {
        val configuration: AppConfiguration = application.appDataManager.awaitPart("CONFIGURATION")

        // Any flag value other than SUBSCRIPTION yields INACTIVE, even for users who have a
        // subscription.
        if (configuration[AppConfigKeys.PREFERENCES_FEATURE_FLAG] != FeatureFlag.SUBSCRIPTION) {
            return SubscriptionPackageState.INACTIVE
        }

        if (SubscriptionManager.factory[application].hasSubscription()) {
            return activeState()
        }

        // This is reached only without a subscription, and the offer config value picks OFFER over
        // INACTIVE.
        return if (configuration[AppConfigKeys.SHOW_PREFERENCES_OFFER]) {
            SubscriptionPackageState.OFFER
        } else {
            SubscriptionPackageState.INACTIVE
        }
    }
}
