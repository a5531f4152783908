/*
 * Shows the trip plan error screen and records it for tracking. showError first builds an
 * analytics event, only for user-request errors, and a marketing event that carries the error
 * code. It then draws an AlertMessage whose icon, title and subtitle slots are each left out when
 * the matching state field is null. The action slot delegates to AlertMessageContent and appears
 * only when both action text and action data are present.
 */
package com.cytadex.feature.tripplan.ui.content

import alertmessage.AlertMessage
import alertmessage.AlertMessageIcon
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.feature.tripplan.model.TripPlanContentUiState
import app.marketing.MarketingEvent
import analytics.flow.TrackAnalyticsEvent
import tracking.TrackMarketingEventOnStart
import feature.tripplan.action.TripPlanContentAction

@Suppress("LongMethod")
@Composable
fun showError(
    uiState: TripPlanContentUiState.Error,
    onUiEvent: (TripPlanContentAction) -> Unit,
) {
    uiState.apply {
        if (isUserRequestError) {
            val analyticsEvent = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.RESPONSE).apply {
                putString(AnalyticsAttributeKey.TYPE, "trip_plan_error")
                putInt(AnalyticsAttributeKey.ERROR_CODE, errorCode)
            }.build()
            // Remembering on eventKey and attributes passes the same event instance across
            // recompositions while those values stay equal, so the tracker gets a stable argument.
            TrackAnalyticsEvent(
                remember(analyticsEvent.eventKey, analyticsEvent.attributes) { analyticsEvent },
            )
        }
        val marketingEvent = MarketingEvent.Builder("suggested_routes_view").apply {
            put(errorCode, "error_code")
        }.build()
        // The same remember keying applies here: name, attribute and attributes decide when a new
        // marketing event instance is passed on.
        TrackMarketingEventOnStart(
            remember(marketingEvent.name, marketingEvent.attribute, marketingEvent.attributes) { marketingEvent },
            null,
        )
    }

    val titleText = uiState.title

    AlertMessage(
        modifier = Modifier.padding(top = 48.dp),
        icon = uiState.icon?.let { icon ->
            @Composable {
                AlertMessageIcon(icon = icon)
            }
        },
        title = titleText?.let { title ->
            @Composable {
                Text(
                    text = title.toString(),
                    textAlign = TextAlign.Center,
                )
            }
        },
        subtitle = uiState.subtitle?.let { subtitle ->
            @Composable {
                Text(
                    text = subtitle.toString(),
                    textAlign = TextAlign.Center,
                )
            }
        },
        action = if (uiState.actionText != null && uiState.actionData != null) {
            {
                AlertMessageContent(
                    onAction = onUiEvent,
                    uiState = uiState,
                )
            }
        } else {
            null
        },
    )
}
