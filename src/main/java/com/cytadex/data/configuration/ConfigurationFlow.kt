/*
 * Turns the stored entity stream into configurations, so consumers never see null and each
 * upstream emission produces exactly one configuration, emitted in order.
 */
package com.cytadex.data.configuration

import com.cytadex.data.configuration.local.ConfigurationEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps stored entities to configurations; a missing entity becomes an empty configuration with version "-1". */
internal class ConfigurationFlow(
    private val upstream: Flow<ConfigurationEntity?>,
) : Flow<Configuration> {

    override suspend fun collect(collector: FlowCollector<Configuration>) {
        upstream.collect { entity ->
            val configuration = if (entity != null) {
                // updateTime and clientVersion are dropped here, so only properties and version
                // reach consumers.
                Configuration(entity.properties, entity.version)
            } else {
                Configuration(emptyMap(), "-1")
            }
            // Emitting inside upstream's collect keeps backpressure: the next entity is not taken
            // until the collector finishes.
            collector.emit(configuration)
        }
    }
}
