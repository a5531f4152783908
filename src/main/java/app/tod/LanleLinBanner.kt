/*
 * Shows a promotion banner as a padded ColoredButton whose label joins an optional engaging text
 * and an optional title in two theme colors, and reports a CONTENT_SHOWN event built from the
 * item's analytic value. A tap wraps the whole uiState in a PromotionBannerAction and passes it to
 * onClick.
 */
package app.tod

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import analytics.flow.TrackAnalyticsEvent
import app.compose.ui.ColoredButton
import app.theme.LocalAppColors as LocalCytadexColors
import app.theme.secondary
import app.theme.surfaceTint
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.feature.tripplan.model.TripPlanAction
import com.cytadex.feature.tripplan.model.TripPlanResultItem

@Composable
fun LanleLinBanner(
    onClick: (TripPlanAction.PromotionBannerAction) -> Unit,
    uiState: TripPlanResultItem.PromotionBannerResultItem
) {
    val builtEvent = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN).apply {
        put(AnalyticsAttributeKey.TYPE, "suggested_routes_promotion_banner_impression")
        put(AnalyticsAttributeKey.ID, uiState.analytic)
    }.build()
    // The event is rebuilt on every composition, but remember keyed on its key and attributes
    // keeps the first instance while they compare equal, so TrackAnalyticsEvent gets the same
    // object until uiState.analytic changes.
    val event = remember(builtEvent.eventKey, builtEvent.attributes) { builtEvent }
    TrackAnalyticsEvent(event)

    val text = buildAnnotatedString {
        // Engaging text - secondary color
        uiState.engagingText?.let { engaging ->
            withStyle(SpanStyle(color = LocalCytadexColors.current.secondary)) {
                append(engaging)
            }
        }

        // The space is added only when both parts exist: engaging "A" with title "B" gives "A B",
        // while a single part appears with no separator.
        if (uiState.engagingText != null && uiState.title != null) {
            append(" ")
        }

        // Title - surface tint color
        uiState.title?.let { title ->
            withStyle(SpanStyle(color = LocalCytadexColors.current.surfaceTint)) {
                append(title)
            }
        }
    }.takeIf { it.text.isNotEmpty() }

    ColoredButton(
        onClick = { onClick(TripPlanAction.PromotionBannerAction(uiState)) },
        modifier = Modifier
            .padding(horizontal = 12.dp),
        null,
        false,
    ) {
        // text is null when both parts are null, and that null is what this content lambda returns
        // to ColoredButton.
        text
    }
}
