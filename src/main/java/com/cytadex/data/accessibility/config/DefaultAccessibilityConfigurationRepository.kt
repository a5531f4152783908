/*
 * Serves one shared accessibility configuration flow per metro id. The flow is built from the four
 * accessibility configs on the first request and reused on later ones. Each flow is wrapped with
 * inMemoryCache in the process scope using WhileSubscribed(1000), which keeps the upstream running
 * for one second after the last subscriber leaves.
 */
package com.cytadex.data.accessibility.config

import androidx.collection.MutableScatterMap as e0_2
import androidx.collection.mutableScatterMapOf
import com.cytadex.core.common.flow.inMemoryCache
import com.cytadex.data.configuration.ConfigurationRepository
import app.config2.AppFeatureConfigs as MetroConfigs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted

class DefaultAccessibilityConfigurationRepository(
    private val processScope: CoroutineScope,
    private val configurationRepository: ConfigurationRepository,

    ) : AccessibilityConfigurationRepository {
    /**
     * Keyed by metro id. Entries are never removed, so every distinct id keeps its flow for the
     * lifetime of the repository.
     */
    private val flowCache: e0_2<String, Flow<AccessibilityConfiguration>> = mutableScatterMapOf()

    /**
     * @param metroId Metro id
     * @return A new or existing Flow of [AccessibilityConfiguration]
     */
    override fun observeAccessibilityConfiguration(
        metroId: String,
    ): Flow<AccessibilityConfiguration> {
        // Lookup and insert happen under the map's lock, so two concurrent first calls for the
        // same id get the same flow instead of building two.
        return synchronized(flowCache) {
            flowCache.get(metroId)
                ?: AccessibilityConfigurationFlow(
                    configurationRepository.observeAll(
                        metroId,
                        MetroConfigs.accessibilityPrefMapping,
                        MetroConfigs.fenteTixSupportConfig,
                        MetroConfigs.trainAssistanceDeepLinkConfig,
                        MetroConfigs.driverPaymentContextConfig,
                    )
                ).inMemoryCache(
                    "DefaultAccessibilityConfigurationRepository",
                    processScope,
                    SharingStarted.WhileSubscribed(1000)
                ).also { flow ->
                    flowCache.set(metroId, flow)
                }
        }
    }
}
