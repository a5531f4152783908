package com.cytadex.feature.accessibility

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytadex.data.accessibility.AccessibilityBridge
import com.cytadex.data.accessibility.config.AccessibilityConfigurationRepository
import com.cytadex.data.accessibility.preferences.AccessibilityUserPreferencesRepository
import com.cytadex.domain.gtfs.metro.UserMetroIdStreamUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class AccessibilityPreferencesViewModel
@Inject
constructor(
    dispatcher: CoroutineDispatcher,
    private val accessibilityConfigurationRepository: AccessibilityConfigurationRepository,
    private val accessibilityUserPreferencesRepository: AccessibilityUserPreferencesRepository,
    metroIdUseCase: UserMetroIdStreamUseCase,
    private val accessibilityBridge: AccessibilityBridge,
) : ViewModel() {

    // Switching metro cancels the previous configuration and payment-status streams, so a stale
    // metro never produces state.
    val uiState: StateFlow<AccessibilityPreferencesUiState> =
        metroIdUseCase
            .metroIdStream()
            .flatMapLatest { metroId ->
                accessibilityConfigurationRepository
                    .observeAccessibilityConfiguration(metroId)
                    .flatMapLatest { config ->
                        accessibilityBridge
                            .observePaymentAccountStatus(config.notifyDriverPaymentContext)
                            .map { status -> config to status }
                    }
                    .combine(accessibilityUserPreferencesRepository.observeAccessibilityUserPreferences()) {
                        (config, paymentAccountStatus),
                        preferences ->
                        AccessibilityPreferencesUiState(
                            isTripPlanAccessibleRouteOn =
                                (preferences.isTripPlanAccessibleRouteOn == true).takeIf {
                                    // Null, not false, when the option is not available, so the UI
                                    // can hide it; a missing preference reads as off.
                                    config.isTripPlanAccessibleRouteAvailable
                                },
                            isHideFenteTixOn =
                                (preferences.isHideFenteTixOn == true).takeIf {
                                    // Same rule as above: null hides the option, and an unset
                                    // preference counts as off.
                                    config.isHideFenteTixAvailable
                                },
                            trainAssistanceState =
                                config.trainAssistanceUrl?.let { url ->
                                    TrainAssistanceUiState(preferences.isTrainAssistanceOn == true, url)
                                },
                            notifyDriverState =
                                config.notifyDriverPaymentContext?.let { paymentContext ->
                                    NotifyDriverUiState(paymentContext, paymentAccountStatus)
                                },
                        )
                    }
            }
            .flowOn(dispatcher)
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000),
                AccessibilityPreferencesUiState(),
            )
}
