/*
 * Wraps the shared metro selection screen in the change-metro analytics flow and handles a picked
 * metro. On selection it logs the pair at debug level, reports a button click with the previous
 * metro id when there is one and the new id, then starts the progress activity for the new metro
 * id.
 */
package com.cytadex.feature.settings.metro.change

import analytics.flow.ActivityAnalyticsFlow
import analytics.flow.LocalAnalyticsListener
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.core.analytics.model.AnalyticsFlowKey
import com.cytadex.core.common.extension.startActivitySafely
import com.cytadex.feature.settings.metro.MetroSelectionScreen
import com.cytadex.feature.settings.metro.progress.ChangeMetroProgressActivity
import com.cytadex.feature.settings.metro.progress.ChangeMetroProgressIntent
import com.passportparking.mobile.transit.jta.R
import log.Logger2

/**
 * The metro change screen: the metro areas to pick from; a picked metro is reported as a
 * change_metro_clicked click and opens the metro change progress screen for it.
 */
@Composable
fun ChangeMetroScreen() {
    ActivityAnalyticsFlow(flowKey = AnalyticsFlowKey.CHANGE_METRO_ACTIVITY) {
        val context = LocalContext.current
        val analyticsListener = LocalAnalyticsListener.current
        MetroSelectionScreen(titleResId = R.string.search_metro_empty_title) { from, to ->
            Logger2.debug("ChangeMetroScreen", "onMetroSelected: from=$from, to=$to")
            // The from metro may be null, so its id goes through putOptionalString while the to id
            // is always put.
            analyticsListener.onEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .putString(AnalyticsAttributeKey.TYPE, "change_metro_clicked")
                .putOptionalString(AnalyticsAttributeKey.FROM, from?.metroId)
                .putString(AnalyticsAttributeKey.TO, to.metroId)
                .build())
            // The event is sent before the activity starts, and the intent carries only the target
            // metro id.
            context.startActivitySafely(
                ChangeMetroProgressActivity.Launcher.createIntent(context, ChangeMetroProgressIntent(to.metroId)))
        }
    }
}
