/*
 * Turns each pair of previously and newly expanded indices into button-click analytics events: a
 * non-null first index records collapse_clicked and a non-null second index records
 * expand_clicked, in that order.
 */
package com.cytadex.feature.tripplan.nogroup

import app.analytics2.EventListener2
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import kotlinx.coroutines.flow.FlowCollector

class AnalyticsCollector(
    private val analyticsRecorder: EventListener2,
) : FlowCollector<Pair<Int?, Int?>> {
    override suspend fun emit(value: Pair<Int?, Int?>) {
        // Both halves are checked on their own, so (2, 5) records a collapse of 2 and then an
        // expand of 5, while (null, null) records nothing.
        value.first?.let {
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                setAttribute(AnalyticsAttributeKey.TYPE, "collapse_clicked")
                setAttribute(AnalyticsAttributeKey.SELECTED_INDEX, it)
            }.build().also { analyticsRecorder.record(it) }
        }
        value.second?.let {
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                setAttribute(AnalyticsAttributeKey.TYPE, "expand_clicked")
                setAttribute(AnalyticsAttributeKey.SELECTED_INDEX, it)
            }.build().also { analyticsRecorder.record(it) }
        }
    }
}
