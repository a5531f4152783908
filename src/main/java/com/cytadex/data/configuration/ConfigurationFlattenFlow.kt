/*
 * Adapts a configuration flow into a flow of repository cache entries, emitting one entry per
 * upstream value, in the same order, on the collector's coroutine.
 */
package com.cytadex.data.configuration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Wraps each configuration in a repository cache entry. */
internal class ConfigurationFlattenFlow(
    private val upstream: Flow<Configuration>,
) : Flow<DefaultConfigurationRepository.ConfigurationCache> {

    override suspend fun collect(collector: FlowCollector<DefaultConfigurationRepository.ConfigurationCache>) {
        // Each collect call collects upstream again, so nothing is shared between collectors.
        upstream.collect { configuration ->
            collector.emit(DefaultConfigurationRepository.ConfigurationCache(configuration))
        }
    }
}
