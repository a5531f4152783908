/*
 * Click handler that sends a BUTTON_CLICK event of type view_stops_clicked to the listener and
 * then sets the shared flag to true, the same steps the row's own click lambda takes.
 */
package com.cytadex.feature.tripplan.nogroup

import androidx.compose.runtime.m1_2
import app.analytics2.EventListener2
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey

class ViewStopsClickAction(
    private val analytics: EventListener2,
    private val stopsShownState: m1_2<Boolean>
) : () -> Unit {
    override fun invoke() {
        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
        builder.put(AnalyticsAttributeKey.TYPE, "view_stops_clicked")
        val event = builder.build()
        analytics.onEvent(event)
        // This line runs after sending, so if onEvent throws, the flag is left unchanged.
        stopsShownState.value = true
    }
}
