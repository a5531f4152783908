/*
 * Works out how many free uses each premium package type still has. A fixed map gives each package
 * type a preference key and a config option for its maximum. getRemainingTries takes the
 * configured maximum, subtracts the stored used count and clamps the result at zero. Package types
 * missing from the map get 0 for both values.
 */
package com.cytadex.app.feature.freemium

import android.content.Context
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import converters2.AppConfigKeys
import config.AppConfiguration

object FreemiumLimits {
    /**
     * key names the stored used-count entry, and maxTries is the option looked up in
     * AppConfiguration.
     */
    class FreemiumRule(val key: String, val maxTries: AppConfiguration.ConfigOption<Int>)

    /**
     * Only these five types have rules, so any other package type reports zero remaining.
     */
    val rulesByPackageType: Map<SubscriptionPackageType, FreemiumRule> = mapOf(
        SubscriptionPackageType.TRIP_ON_MAP to FreemiumRule("trip_on_map", AppConfigKeys.TRIP_ON_MAP_MAX_FREE_TRIES),
        SubscriptionPackageType.VEHICLE_ON_MAP to FreemiumRule("vehicle_on_map", AppConfigKeys.VEHICLE_ON_MAP_MAX_FREE_TRIES),
        SubscriptionPackageType.COMPARE_ON_MAP to FreemiumRule("compare_on_map", AppConfigKeys.COMPARE_ON_MAP_MAX_FREE_TRIES),
        SubscriptionPackageType.TRIP_NOTIFICATIONS to FreemiumRule("trip_notifications", AppConfigKeys.TRIP_NOTIFICATIONS_MAX_FREE_TRIES),
        SubscriptionPackageType.TRAFFIC_ON_MAP to FreemiumRule("traffic_on_map", AppConfigKeys.TRAFFIC_ON_MAP_MAX_FREE_TRIES),
    )

    // Used tries are counted per package type in shared preferences, keyed by the rule's key
    fun getUsedTries(context: Context, packageType: SubscriptionPackageType): Int {
        /**
         * An unmapped type returns 0 without opening preferences.
         */
        val rules = rulesByPackageType[packageType] ?: return 0

        /**
         * Counts live in the "com_cytadex_freemium" preferences file; an unset key reads as zero
         * used.
         */
        val sharedPreferences = context.getSharedPreferences("com_cytadex_freemium", Context.MODE_PRIVATE)
        return sharedPreferences.getInt(rules.key, 0)
    }
    fun getMaxTries(conf: AppConfiguration, packageType: SubscriptionPackageType): Int {
        val rules = rulesByPackageType[packageType] ?: return 0

        // The maximum is read by indexing the configuration with the rule's option.
        val maxTries : Int = conf[rules.maxTries]
        return maxTries
    }

    fun getRemainingTries(context: Context, conf: AppConfiguration, packageType: SubscriptionPackageType): Int {
        val remainingTries = getMaxTries(conf, packageType) - getUsedTries(context, packageType)
        // The count is clamped at zero, so a maximum of 3 with 5 used gives -2, reported as 0.
        return if (remainingTries < 0) 0 else remainingTries
    }
}
