/*
 * Builds the transit caption for a suggested route from an optional status icon, the list of trip
 * times and the departure name, all placed into a string resource. The first trip time chooses
 * both the icon and the resource, and every trip time adds text. The icon travels as a pair. Its
 * id is appended to the annotated text, and its content goes into the map given to
 * TextWithInlineContent, so both sides use the same id. With no trip times the row falls back to
 * SuggestRoutesMetaDataRow, which shows only the departure name.
 */
package app.ralrinex

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.constraintlayout.compose.k_2
import app.resources5.DrawableIds
import app.resources5.TripTimeContent
import app.resources5.appendTripTime
import app.text.selection.InlinePlaceholder
import app.textresources.annotatedStringResource
import app.theme.LocalAppColors as LocalCytadexColors
import app.theme.LocalCytadexThemeDefault
import app.theme.emphasisLow
import app.theme.surfaceTint
import com.cytadex.domain.arrivals.AbsoluteTripTime
import com.cytadex.domain.arrivals.RelativeTripTime
import com.cytadex.domain.arrivals.TripTime
import com.cytadex.feature.tripplan.TripPlanStringResourceIds
import com.cytadex.feature.tripplan.model.TransitMetadata
import com.cytadex.feature.tripplan.ui.content.misc.TextWithInlineContent
import kotlinx.collections.immutable.persistentMapOf

/**
 * Trip times text with icons.
 *
 * @param metaData Metadata should include at least one trip time,
 * otherwise the method would not render trip times and trip times icons.
 */
@Composable
fun TripTimesMetaDataRow(
    metaData: TransitMetadata,
    modifier: Modifier,
) {
    val tripTimes = metaData.tripTimes
    val departureName = metaData.departureName

    // Returning early means an empty list never reaches the icon choice or the trip time
    // formatting below.
    if (tripTimes.isEmpty()) {
        SuggestRoutesMetaDataRow(departureName, modifier)
        return
    }

    val primaryTripTime = tripTimes.firstOrNull()
    if (primaryTripTime != null) {
        val metadataSourceIconId =
            when {
                // A traffic delay is checked before the state, so a delayed real-time entry shows
                // the car icon instead of the real-time one.
                primaryTripTime.isTrafficDelay() -> DrawableIds.ic_traffic_car_16
                else ->
                    when (primaryTripTime.state) {
                        TripTime.State.STATIC -> DrawableIds.ic_clock_16
                        TripTime.State.STATISTICAL -> DrawableIds.ic_stars_16
                        TripTime.State.REAL_TIME -> DrawableIds.ic_real_time_16
                        TripTime.State.REAL_TIME_HIGH -> DrawableIds.ic_real_time_16
                        TripTime.State.REAL_TIME_MEDIUM -> DrawableIds.ic_real_time_16
                        TripTime.State.REAL_TIME_LOW -> DrawableIds.ic_real_time_16
                        TripTime.State.OUT_OF_SHAPE -> DrawableIds.ic_alerts_warning_16
                        TripTime.State.REAL_TIME_DROPPED -> DrawableIds.ic_real_time_off_16
                        // FREQUENCY and CANCELED map to null, which later drops both the inline
                        // placeholder and the map entry.
                        TripTime.State.FREQUENCY -> null
                        TripTime.State.CANCELED -> null
                    }
            }
        val tripTimesContent =
            if (metadataSourceIconId != null) {
                // The placeholder's width and height both come from k_2.p().
                InlineTextContent(
                    placeholder = InlinePlaceholder(k_2.p(), k_2.p()),
                    children = {
                        TripTimeContent(metadataSourceIconId, primaryTripTime)
                    },
                )
            } else {
                // Pairing the content with its id lets the same value feed appendInlineContent and
                // persistentMapOf below.
                null
            }?.let { "tripTimeIconContent" to it }

        val tripTimesText =
            buildAnnotatedString {
                if (tripTimesContent != null) {
                    appendInlineContent(tripTimesContent.first)
                }
                // Only the last entry is flagged as failover. With three times the output is "a,
                // b, c" and only index 2 is flagged, while a single time is flagged on its own.
                val failOverDelimiterIndex = tripTimes.size - 1
                tripTimes.forEachIndexed { index, tripTime ->
                    if (index > 0) append(", ")
                    appendTripTime(
                        tt = tripTime,
                        isFailoverTripTime = index == failOverDelimiterIndex,
                    )
                }
            }

        // A relative time that is now picks the leaves wording, any other relative time picks the
        // real-time wording, and an absolute time picks the static wording.
        val timeTextRes =
            when (primaryTripTime) {
                is RelativeTripTime ->
                    if (primaryTripTime.isNow) {
                        TripPlanStringResourceIds.suggest_routes_real_time_metadata_leaves
                    } else {
                        TripPlanStringResourceIds.suggest_routes_real_time_metadata
                    }
                is AbsoluteTripTime -> TripPlanStringResourceIds.suggest_routes_static_time_metadata
            }

        // Keeps the styles of the trip times text inside the formatted resource string.
        val fullMetadataText =
            annotatedStringResource(
                timeTextRes,
                tripTimesText,
                departureName,
            )

        // With no icon the map is empty, which matches the text, since it then holds no inline
        // placeholder.
        TextWithInlineContent(
            text = fullMetadataText,
            modifier = modifier,
            inlineContent =
                if (tripTimesContent != null) {
                    persistentMapOf(tripTimesContent)
                } else {
                    persistentMapOf()
                },
        )
    }
}

@Composable
fun SuggestRoutesMetaDataRow(
    departureName: String,
    modifier: Modifier,
) {
    // Shows plain text with only the departure name, in the same color and caption style as the
    // taxi rows.
    val fullMetadataText =
        stringResource(
            TripPlanStringResourceIds.suggest_routes_metadata,
            departureName,
        )
    Text(
        text = fullMetadataText,
        modifier = modifier,
        color = LocalCytadexColors.current.surfaceTint.emphasisLow(),
        style = LocalCytadexThemeDefault.current.caption,
    )
}
