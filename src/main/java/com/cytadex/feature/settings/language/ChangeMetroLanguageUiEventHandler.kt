/*
 * Turns language UI events into actions. For each ChangeMetroLanguageClicked it logs the event,
 * reports a button-click analytics event carrying the old and new keys, and then hands the new key
 * to the view model. Clearing user data is passed to the view model as a callback, so the view
 * model decides whether and when it runs.
 */
package com.cytadex.feature.settings.language

import app.analytics2.EventListener2
import android.content.Context
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.data.user.UserSessionHandler
import log.Logger2

class ChangeMetroLanguageUiEventHandler(
    private val context: Context,
    private val userRepository: UserSessionHandler,
    private val viewModel: ChangeMetroLanguageViewModel,
    private val analyticsReporter: EventListener2,
) : (LanguageUiEvent) -> Unit {

    /**
     * Only ChangeMetroLanguageClicked is acted on; any other LanguageUiEvent is logged here and
     * then ignored.
     */
    override fun invoke(uiEvent: LanguageUiEvent) {
        Logger2.debug(TAG, "onUiEvent: $uiEvent")
        when (uiEvent) {
            is ChangeMetroLanguageClicked -> {
                val newMetroLanguageKey = uiEvent.newMetroLanguageKey

                // Log analytics
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                // The analytics event is sent before the view model compares keys, so a click on
                // the language that is already selected is still reported, with FROM equal to TO.
                builder.put(AnalyticsAttributeKey.TYPE, "change_language")
                builder.put(AnalyticsAttributeKey.FROM, uiEvent.currentMetroLanguageKey)
                builder.put(AnalyticsAttributeKey.TO, newMetroLanguageKey)
                analyticsReporter.onEvent(builder.build())

                // Update language; user data is cleared once the new key is written, and not when
                // the key is unchanged.
                viewModel.setMetroLanguage(newMetroLanguageKey) { userRepository.clearUserData(context) }
            }
        }
    }

    companion object {
        private const val TAG = "ChangeMetroLanguageScreen"
    }
}
