/*
 * Lets callers observe a metro's accessibility configuration as a flow built from that metro's
 * feature configs.
 */
package com.cytadex.data.accessibility.config

import kotlinx.coroutines.flow.Flow

/**
 * @see MetroConfigs.accessibilityPrefMapping
 * @see MetroConfigs.fenteTixSupportConfig
 * @see MetroConfigs.trainAssistanceDeepLinkConfig
 */
interface AccessibilityConfigurationRepository {
    fun observeAccessibilityConfiguration(metroIdOrSelected: String): Flow<AccessibilityConfiguration>
}
