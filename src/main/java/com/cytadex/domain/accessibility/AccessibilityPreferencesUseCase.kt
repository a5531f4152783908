/*
 * Builds a live stream of accessibility preferences for one metro by joining its configuration,
 * the payment account status for the configured notify-driver context, and the user's stored
 * toggles. Each new configuration restarts the status observation. A new value from either side
 * re-emits a combined result. Features the configuration does not offer come out as null, while
 * offered toggles are never null.
 */
package com.cytadex.domain.accessibility

import com.cytadex.data.accessibility.AccessibilityBridge
import com.cytadex.data.accessibility.config.AccessibilityConfigurationRepository
import com.cytadex.data.accessibility.preferences.AccessibilityUserPreferencesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class AccessibilityPreferencesUseCase(
    private val accessibilityBridge: AccessibilityBridge,
    private val accessibilityConfigurationRepository: AccessibilityConfigurationRepository,
    private val accessibilityUserPreferencesRepository: AccessibilityUserPreferencesRepository,
) {
    /**
     * flatMapLatest drops the status stream of a replaced configuration, so each status stays
     * paired with the configuration it was requested for; combine emits only once both sources
     * have produced a value.
     */
    operator fun invoke(metroId: String): Flow<AccessibilityPreferences> =
        combine(
            accessibilityConfigurationRepository.observeAccessibilityConfiguration(metroId).flatMapLatest { config ->
                accessibilityBridge
                    .observePaymentAccountStatus(config.notifyDriverPaymentContext)
                    .map { status -> config to status }
            },
            accessibilityUserPreferencesRepository.observeAccessibilityUserPreferences(),
        ) { (config, status), preferences ->
            AccessibilityPreferences(
                isTripPlanAccessibleRouteOn = if (config.isTripPlanAccessibleRouteAvailable) {
                    // Comparing with true turns a missing stored toggle into false, so an offered
                    // feature reads as off rather than unknown.
                    preferences.isTripPlanAccessibleRouteOn == true
                } else {
                    null
                },
                isHideFenteTixOn = if (config.isHideFenteTixAvailable) {
                    // Follows the same rule as above: a stored null counts as off.
                    preferences.isHideFenteTixOn == true
                } else {
                    null
                },
                trainAssistanceState = config.trainAssistanceUrl?.let { trainAssistanceUrl ->
                    TrainAssistance(
                        isOn = preferences.isTrainAssistanceOn == true,
                        url = trainAssistanceUrl,
                    )
                },
                notifyDriverState = config.notifyDriverPaymentContext?.let { paymentContext ->
                    NotifyDriver(
                        paymentContext = paymentContext,
                        status = status
                    )
                },
            )
        }
}
