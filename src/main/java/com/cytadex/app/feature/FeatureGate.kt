package com.cytadex.app.feature

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import config.AppConfiguration
import com.cytadex.app.feature.freemium.FreemiumLimits
import com.cytadex.app.subscription.premium.packages.SubscriptionPackage
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageState
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import converters2.AppConfigKeys
import app.core.RequestHolder
import app.dependencies.AppDependencies
import java.util.concurrent.TimeUnit
import app.purchase.PurchaseTracker
import subscription.freemium.FreemiumSubscriptionAction
import subscription.freemium.CytadexPlusPackageAction as PackageOfferAction
import subscription.freemium.SubscriptionEntryAction

/**
 * A feature gate to conditionally resolve if a feature is available for the user.
 *
 * @property userContext The user context used to resolve the feature flag.
 * @property conf The global application config instance.
 * @property key The feature flag option id of the gated feature.
 * @property packageType The subscription package that this feature is related to.
 * @property minUnlockedVersion The minimum version that [FeatureFlag.SUBSCRIPTION] has been unlocked.
 * @property source The source passed to the offer resolution.
 */
class FeatureGate(
    val userContext: RequestHolder,
    val conf: AppConfiguration,
    val key: AppConfiguration.ConfigOption<FeatureFlag>,
    val packageType: SubscriptionPackageType?,
    val minUnlockedVersion: Int?,
    val source: String,
) {

    /**
     * Resolves this gated feature.
     *
     * @return The access-result of the built resolver.
     *
     * @see [FeatureFlag]
     * @see [SubscriptionPackage]
     */
    fun resolve(): FeatureAccessResult {
        when (val flag = FeatureFlag.limitSubscriptionFeatureFlagToVersion(
            userContext, conf, key, minUnlockedVersion
        )) {
            // A missing configuration value is treated the same as OFF, so an unset key keeps the
            // feature closed.
            null, FeatureFlag.OFF -> {
                // This feature is flagged as off or has no flag value.
                return FeatureAccessResult.Disallowed
            }
            FeatureFlag.ON -> {
                // This feature is flagged as on.
                return FeatureAccessResult.Allowed
            }
            FeatureFlag.SUBSCRIPTION -> {
                // A SUBSCRIPTION flag without a package type cannot be offered or checked, so it
                // is denied.
                val type = packageType ?: return FeatureAccessResult.Disallowed

                val tracker = PurchaseTracker.factory.get()

                when (type) {
                    SubscriptionPackageType.VEHICLE_ON_MAP -> {
                        // Allowed within the configured period since the last purchase.
                        val sharedPreferences: SharedPreferences =
                            tracker.application.getSharedPreferences("unlock_feature_manager", Context.MODE_PRIVATE)
                        // The grace window is inclusive: with a 30 minute setting, 1,800,000 ms is
                        // 30 minutes and a purchase exactly that long ago still allows access.
                        val lastPurchaseTimeStamp = tracker.lastPurchasePref.get(sharedPreferences)
                        val periodMillis = TimeUnit.MINUTES.toMillis(
                            conf.get(AppConfigKeys.VEHICLE_ON_MAP_LAST_PURCHASE_PERIOD_MINUTES)
                                .toLong()
                        )
                        // If this window has passed, the check falls through to the package state
                        // below rather than denying outright.
                        if (System.currentTimeMillis() - lastPurchaseTimeStamp <= periodMillis) {
                            return FeatureAccessResult.Allowed
                        }
                    }
                    else -> {
                        // Do nothing
                    }
                }

                // this feature depends on a subscription package, proceed.
                val services = AppDependencies.get().lazyServices.value

                // a subscription package for this type isn't configured.
                val pkg = services[type] ?: return FeatureAccessResult.Disallowed

                // A package with no recorded state is handled as INACTIVE.
                val state = pkg.packageState.get() ?: SubscriptionPackageState.INACTIVE

                return when (state) {
                    SubscriptionPackageState.INACTIVE -> FeatureAccessResult.Disallowed
                    // Only OFFER yields a resolution; the remaining states map directly to allowed
                    // or denied.
                    SubscriptionPackageState.OFFER -> FeatureAccessResult.ResolutionRequired(
                        getOfferResolution(
                            packageType = type,
                            freemiumRemaining = FreemiumLimits.getMaxTries(conf, type),
                            source = source,
                            conf = conf,
                        )
                    )
                    // Access is granted while activation is still pending, not only once it is
                    // active.
                    SubscriptionPackageState.PENDING_ACTIVATION -> FeatureAccessResult.Allowed
                    SubscriptionPackageState.ACTIVE -> FeatureAccessResult.Allowed
                }
            }
        }
    }

    /**
     * Resolves this gated feature and acts on it: an allowed one runs [onAllowed], free tries go
     * to [onFreemium], and an offer shows the package's popup; a disallowed one does nothing.
     */
    fun startResolution(activity: FragmentActivity, onAllowed: () -> Unit, onFreemium: (FreemiumSubscriptionAction) -> Unit) {
        when (val result = resolve()) {
            FeatureAccessResult.Allowed -> onAllowed()
            FeatureAccessResult.Disallowed -> {}
            is FeatureAccessResult.ResolutionRequired -> when (val resolution = result.resolution) {
                is FreemiumSubscriptionAction -> onFreemium(resolution)
                is PackageOfferAction -> resolution.showPackagePopup(activity)
            }
        }
    }

    private fun getOfferResolution(
        packageType: SubscriptionPackageType,
        freemiumRemaining: Int,
        source: String,
        conf: AppConfiguration,
    ): SubscriptionEntryAction {
        return when {
            // Freemium tries are available for the package
            freemiumRemaining > 0 -> {
                FreemiumSubscriptionAction(conf, packageType, source)
            }
            // Otherwise offer the package
            else -> {
                PackageOfferAction(packageType, source)
            }
        }

    }
}
