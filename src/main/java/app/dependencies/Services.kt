/*
 * Holds one subscription package per SubscriptionPackageType and looks them up by type.
 * Factory.create walks every entry of the enum and builds the matching package from the
 * dependencies' application and that type. The when has no else branch. Because it is the lambda's
 * result, Kotlin requires it to cover every enum entry, so adding a package type fails to compile
 * until a branch is added here.
 */
package app.dependencies

import com.cytadex.app.subscription.premium.packages.SubscriptionPackage
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.app.subscription.premium.packages.ads.AdFreeSubscriptionPackage
import com.cytadex.app.subscription.premium.packages.compare.CompareOnMapSubscriptionPackage
import com.cytadex.app.subscription.premium.packages.greenride.GreenRideSubscriptionPackage
import com.cytadex.app.subscription.premium.packages.notifications.TripNotificationsSubscriptionPackage
import com.cytadex.app.subscription.premium.packages.preferences.PreferencesPackage
import com.cytadex.app.subscription.premium.packages.safety.SafeRideSubscriptionPackage
import com.cytadex.app.subscription.premium.packages.tom.TripOnMapSubscriptionPackage
import com.cytadex.app.subscription.premium.packages.traffic.TrafficOnMapSubscriptionPackage
import com.cytadex.app.subscription.premium.packages.vom.VehicleOnMapSubscriptionPackage

/**
 * The app's subscription packages, one per package type.
 */
class Services(private val packages: Map<SubscriptionPackageType, SubscriptionPackage>) {

    /**
     * This returns null only when the map lacks the type. A map built by Factory.create has every
     * type, but a map passed to the public constructor directly may not.
     */
    operator fun get(type: SubscriptionPackageType): SubscriptionPackage? = packages[type]

    object Factory {
        fun create(dependencies: AppDependencies): Services {
            val application = dependencies.application
            // associateWith builds each package once, eagerly, at creation time. The resulting map
            // keeps the enum's declaration order as its iteration order.
            return Services(SubscriptionPackageType.entries.associateWith { type ->
                when (type) {
                    SubscriptionPackageType.AD_FREE -> AdFreeSubscriptionPackage(application, type)
                    SubscriptionPackageType.SAFE_RIDE -> SafeRideSubscriptionPackage(application, type)
                    SubscriptionPackageType.TRIP_ON_MAP -> TripOnMapSubscriptionPackage(application, type)
                    SubscriptionPackageType.VEHICLE_ON_MAP -> VehicleOnMapSubscriptionPackage(application, type)
                    SubscriptionPackageType.COMPARE_ON_MAP -> CompareOnMapSubscriptionPackage(application, type)
                    SubscriptionPackageType.TRIP_NOTIFICATIONS -> TripNotificationsSubscriptionPackage(application, type)
                    SubscriptionPackageType.GREEN_RIDE -> GreenRideSubscriptionPackage(application, type)
                    SubscriptionPackageType.TRAFFIC_ON_MAP -> TrafficOnMapSubscriptionPackage(application, type)
                    // Each package receives the same type key it is stored under, so a package and
                    // its map key always match.
                    SubscriptionPackageType.PREFERENCES -> PreferencesPackage(application, type)
                }
            })
        }
    }
}
