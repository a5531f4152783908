/*
 * Turns a click on one transport type option into an analytics button click event, then a
 * SetTransportType action for the callback.
 */
package com.cytadex.feature.tripplan.preferences

import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.data.tripplan.config.TripPlanTransportTypeInfo
import com.cytadex.data.tripplan.preferences.TripPlanTransportType
import app.analytics2.EventListener2

class TransportTypeClickHandler(
    private val analyticsRecorder: EventListener2,
    private val callback: (TripPlanPreferenceAction) -> Unit,
    private val transportType: TripPlanTransportType,
    private val wasChecked: Boolean,
    private val config: TripPlanTransportTypeInfo
) : () -> Unit {
    override fun invoke() {
        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
        builder.putString(AnalyticsAttributeKey.TYPE, "transport_type_clicked")
        builder.putString(
            AnalyticsAttributeKey.SELECTED_ITEM,
            config.name
        )
        analyticsRecorder.onEvent(builder.build())
        // The requested value is the negation of wasChecked captured at construction, so a handler
        // built for an unchecked option asks for isChecked true; the analytics item above is the
        // config name, not the transport type.
        callback(TripPlanPreferenceAction.SetTransportType(transportType, !wasChecked))
    }
}
