/*
 * Builds the accessibility preferences screen state and handles the screen's clicks. The state
 * comes from four sources: the user's metro, that metro's accessibility configuration, the payment
 * account status for the configured notify driver context, and the stored user preferences. A new
 * metro id replaces the configuration stream, and a new configuration replaces the payment status
 * stream. The result is combined with the preferences. On a click, onUiEvent first records an
 * analytics click, then either writes a preference update or opens the payment account screen.
 */
package com.cytadex.feature.accessibility

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.EventListener2
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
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

class AccessibilityPreferencesViewModel
@Inject
constructor(
    dispatcher: CoroutineDispatcher,
    private val accessibilityConfigurationRepository: AccessibilityConfigurationRepository,
    private val accessibilityUserPreferencesRepository: AccessibilityUserPreferencesRepository,
    metroIdUseCase: UserMetroIdStreamUseCase,
    private val accessibilityBridge: AccessibilityBridge,
) : ViewModel() {

    // flatMapLatest cancels the inner streams of the previous metro id or configuration when a new
    // one arrives, so the status always matches the current configuration. combine first emits
    // after both sides have emitted, then again on any change to either. The chain runs on the
    // injected dispatcher and stays active for 5,000 ms after the last collector leaves. Until the
    // first state arrives, collectors see AccessibilityPreferencesUiState().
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
                                    // The setting is null when the configuration doesn't offer it;
                                    // otherwise it is true only if the stored preference is true.
                                    // For example, available with a stored null gives false, while
                                    // unavailable gives null whatever was stored.
                                    config.isTripPlanAccessibleRouteAvailable
                                },
                            isHideFenteTixOn =
                                (preferences.isHideFenteTixOn == true).takeIf {
                                    // Same rule as the accessible route setting, gated by
                                    // isHideFenteTixAvailable.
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

    /**
     * A click on the screen (AccessibilityActionHandler's kind 0): recorded as a button click first,
     * then a toggle is stored in the user's preferences, and joining notify driver opens the
     * payment account screen of its payment context.
     */
    fun onUiEvent(event: AccessibilityUiEvent, context: Context, analyticsListener: EventListener2) {
        // Every branch records its event before acting, so the click is already recorded even if
        // the update or activity start that follows throws.
        when (event) {
            is SetTripPlanAccessibleRoute -> {
                analyticsListener.record(toggleClick("accessibility_accessibile_routes_clicked", event.isOn))
                // Only the value carried by the event is passed to the update; the stored value is
                // not read here.
                accessibilityUserPreferencesRepository.updateAccessibilityUserPreferences(PreferenceFirstFlagUpdate(event.isOn))
            }
            is SetTrainAssistance -> {
                analyticsListener.record(toggleClick("accessibility_settings_enable_train_assistance_clicked", event.isOn))
                accessibilityUserPreferencesRepository.updateAccessibilityUserPreferences(PreferenceSecondFlagUpdate(event.isOn))
            }
            is SetHideFenteTix -> {
                analyticsListener.record(toggleClick("accessibility_hide_micro_mobility__clicked", event.isOn))
                accessibilityUserPreferencesRepository.updateAccessibilityUserPreferences(HideFenteTixUpdater(event.isOn))
            }
            is JoinNotifyDriver -> {
                // Unlike the toggles, this click carries the payment context as ID and the status
                // name as STATE. When the status is unknown, event.status?.name passes null.
                analyticsListener.record(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .putString(AnalyticsAttributeKey.TYPE, "payment_account_external_account_clicked")
                    .putString(AnalyticsAttributeKey.ID, event.paymentContext)
                    .putString(AnalyticsAttributeKey.STATE, event.status?.name)
                    .build())
                // The activity is started from the Context passed in by the caller, because the
                // view model holds no Context of its own.
                context.startActivity(accessibilityBridge.createPaymentAccountIntent(event.paymentContext))
            }
        }
    }

    // Shared by the three toggle branches: it builds a BUTTON_CLICK event with the given type and
    // IS_CHECKED set to the new state. For example, toggleClick(type, true) reports the toggle as
    // turned on.
    private fun toggleClick(type: String, isOn: Boolean) = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
        .putString(AnalyticsAttributeKey.TYPE, type)
        .putBoolean(AnalyticsAttributeKey.IS_CHECKED, isOn)
        .build()
}
