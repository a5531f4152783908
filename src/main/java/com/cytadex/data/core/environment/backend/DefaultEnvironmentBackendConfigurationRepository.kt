/*
 * Builds backend configurations from hard-coded per-environment host tables, with optional
 * overrides fetched remotely by name. getCustomBackendConfiguration downloads a JSON definition
 * through the remote data source, reads its environment code to pick the matching default table,
 * then replaces default URLs with any same-named entries from the response.
 * getBackendConfiguration skips the network and returns the chosen environment's defaults
 * unchanged. Both paths share getBackendHostMapping, which builds a fresh nine-entry map on every
 * call.
 */
package com.cytadex.data.core.environment.backend

import com.cytadex.data.core.environment.Environment
import com.cytadex.data.core.environment.backend.remote.DefaultEnvironmentBackendConfigurationRemoteDataSource

import java.util.LinkedHashMap

class DefaultEnvironmentBackendConfigurationRepository(
    private val dataSource: DefaultEnvironmentBackendConfigurationRemoteDataSource
) : BackendConfigurationRepository {

    /**
     * Suspends on the network fetch, so network and JSON errors from the data source propagate to
     * the caller.
     */
    override suspend fun getCustomBackendConfiguration(name: String): BackendConfiguration {
        val response = dataSource.getBackendConfiguration(name)

        // Only "prod", "stg" and "qa" are accepted; any other value throws
        // IllegalArgumentException before any host mapping is built.
        val environment = when (val kinesisEnv = response.optString("kinesisEnvironment")) {
            "prod" -> Environment.PROD
            "stg" -> Environment.STAGE
            "qa" -> Environment.QA
            else -> throw IllegalArgumentException("Unknown environment: $kinesisEnv")
        }

        // The defaults decide which keys the result has: mapValues iterates only these keys, so
        // extra keys in the response are ignored. For example, a QA response carrying only a new
        // "app" URL yields the QA table with just "app" replaced.
        val baseConfig = getBackendHostMapping(environment)

        // Hosts present in the response override the environment defaults
        val mergedMapping = baseConfig.mapValues { (key, _) ->
            response.optString(key, null) ?: baseConfig[key]!!
        }

        // The copy keeps the key order of the defaults, matching the LinkedHashMap type the
        // configuration declares.
        return BackendConfiguration(environment, LinkedHashMap(mergedMapping))
    }

    /**
     * Pure lookup with no I/O, so it can be called outside a coroutine.
     */
    override fun getBackendConfiguration(environment: Environment): BackendConfiguration {
        return BackendConfiguration(environment, getBackendHostMapping(environment))
    }

    /**
     * Returns a new map per call, so changing one configuration's mapping never alters later
     * results.
     */
    private fun getBackendHostMapping(environment: Environment): LinkedHashMap<String, String> {
        return when (environment) {
            // Every environment defines the same nine keys, so merging in
            // getCustomBackendConfiguration always yields nine entries.
            Environment.PROD -> linkedMapOf(
                "app" to "https://app5.transit-platform.example/services-app/services/",
                "secureApp" to "https://app4.transit-platform.example/services-app/services/",
                "cdn" to "https://app4cdn.transit-platform.example/services-app/services/",
                "search" to "https://app5.transit-platform.example/services-app/services/",
                "resources" to "https://static.transit-platform.example/v4/",
                "offlineResources" to "https://static.transit-platform.example/offlineData/",
                "tvm" to "https://tvm.transit-platform.example/",
                "tvmNew" to "https://anonymousstream.transit-platform.example/",
                "sdk" to "https://sdk.transit-platform.example/services-app/services/"
            )

            // Stage shares the production resources, offlineResources and tvm hosts.
            Environment.STAGE -> linkedMapOf(
                "app" to "https://stg.transit-platform.example/services-app/services/",
                "secureApp" to "https://stg-app4.transit-platform.example/services-app/services/",
                "cdn" to "https://stg-app4cdn.transit-platform.example/services-app/services/",
                "search" to "https://stg.transit-platform.example/services-app/services/",
                "resources" to "https://static.transit-platform.example/v4/",
                "offlineResources" to "https://static.transit-platform.example/offlineData/",
                "tvm" to "https://tvm.transit-platform.example/",
                "tvmNew" to "https://anonymousstream-stg.transit-platform.example/",
                "sdk" to "https://stg.transit-platform.example/services-app/services/"
            )

            // QA points tvm and tvmNew at dev hosts.
            Environment.QA -> linkedMapOf(
                "app" to "https://qa-app.transit-platform.example/services-app/services/",
                "secureApp" to "https://app2.qa.transit-platform.example/services-app/services/",
                "cdn" to "https://qa-app4cdn.transit-platform.example/services-app/services/",
                "search" to "https://qa-app.transit-platform.example/services-app/services/",
                "resources" to "https://qa.static.transit-platform.example/v4/",
                "offlineResources" to "https://qa.static.transit-platform.example/offlineData/",
                "tvm" to "https://tvm-dev.transit-platform.example/",
                "tvmNew" to "https://anonymousstream-dev.transit-platform.example/",
                "sdk" to "https://qa-app.transit-platform.example/services-app/services/"
            )
        }
    }
}
