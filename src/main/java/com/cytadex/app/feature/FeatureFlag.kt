package com.cytadex.app.feature

import config.AppConfiguration
import app.core.RequestHolder

/**
 * A simple feature flag to resolve if a feature is enabled, disabled or depends on a subscription.
 */
enum class FeatureFlag {
    OFF,
    ON,
    SUBSCRIPTION;

    companion object {
        /**
         * Resolves the feature flag of [key] from [conf], treating [SUBSCRIPTION] as [ON] when the
         * user's version is lower than [minUnlockedVersion].
         *
         * @param userContext The user context whose version is checked.
         * @param conf The application configuration instance to read the [key].
         * @param key The feature flag option to resolve.
         * @param minUnlockedVersion The minimum version that [SUBSCRIPTION] has been unlocked.
         * If null, Always use the value from the [conf].
         *
         * @return The resolved flag, or null if the configuration has no value for [key].
         */
        @JvmStatic
        fun limitSubscriptionFeatureFlagToVersion(
            userContext: RequestHolder,
            conf: AppConfiguration,
            key: AppConfiguration.ConfigOption<FeatureFlag>,
            minUnlockedVersion: Int?,
        ): FeatureFlag? {
            val flag: FeatureFlag? = conf.get(key)
            val version = userContext.request.version
            // A null minUnlockedVersion or an unknown request version never downgrades; e.g. build
            // 90 with minimum 100 downgrades, build 100 does not.
            val shouldNotAllow =
                minUnlockedVersion != null && version != null && version.build < minUnlockedVersion
            return when {
                // Older builds get SUBSCRIPTION as ON, so users below the unlock version are never
                // gated; OFF, ON and null pass through unchanged.
                flag == SUBSCRIPTION && shouldNotAllow -> ON
                else -> flag
            }
        }
    }
}
