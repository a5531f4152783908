/*
 * Turns each configuration result from the upstream flow into one AccessibilityConfiguration, with
 * every feature gated on the metro's accessibility preference mapping. The flow is cold, so
 * nothing is read until a collector subscribes.
 */
package com.cytadex.data.accessibility.config

import android.webkit.URLUtil
import com.cytadex.core.common.util.isBlank
import com.cytadex.data.accessibility.AccessibilityType
import com.cytadex.data.configuration.ConfigurationResult
import app.config2.AppFeatureConfigs as MetroConfigs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccessibilityConfigurationFlow(private val upstream: Flow<ConfigurationResult>): Flow<AccessibilityConfiguration> {
    override suspend fun collect(collector: FlowCollector<AccessibilityConfiguration>) {
        upstream.collect {
            val prefMapping = it.get(MetroConfigs.accessibilityPrefMapping)
            // Hiding micro mobility needs both the mapping entry and the support flag to be true.
            val isHideFenteTix = prefMapping.contains(AccessibilityType.TRIP_PLAN_HIDE_MICRO_MOBILITY) && it.get(MetroConfigs.fenteTixSupportConfig)
            val isRouteAccessibilityAvailable = prefMapping.contains(AccessibilityType.TRIP_PLAN_ACCESSIBILITY_ROUTES)
            // The URL is kept only when train assistance is mapped and URLUtil accepts it as a
            // valid URL; otherwise the value is null.
            val trainAssistanceUrl = it.get(MetroConfigs.trainAssistanceDeepLinkConfig).let { url -> if (prefMapping.contains(AccessibilityType.TRIP_PLAN_TRAIN_ASSISTANCE) && URLUtil.isValidUrl(url)) url else null }
            // A blank payment context gives null even when notify driver is mapped.
            val notifyDriverPaymentContext = it.get(MetroConfigs.driverPaymentContextConfig).let { paymentContext -> if (prefMapping.contains(AccessibilityType.SERVICES_NOTIFY_DRIVER) && !paymentContext.isBlank) paymentContext else null }
            collector.emit(AccessibilityConfiguration(isHideFenteTix, isRouteAccessibilityAvailable, trainAssistanceUrl, notifyDriverPaymentContext))
        }
    }

}
