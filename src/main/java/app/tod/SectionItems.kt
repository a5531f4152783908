/*
 * Renders trip-plan list headers. SectionHeader chooses between a plain SectionHeaderRow and
 * CompareOnMap, which adds an arrow button and reports an impression keyed by the item id. Tapping
 * that button sends a TripPlanItemAction.CompareOnMap to onUiEvent. SectionBrandingHeader draws a
 * colored box with an optional direction-specific backdrop behind an optional logo and a title of
 * at most two lines.
 */
package app.tod

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import analytics.flow.TrackAnalyticsEvent
import app.compose.header.SectionHeaderRow
import app.compose2.renderImage
import app.theme.LocalCytadexThemeDefault
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.feature.tripplan.R
import feature.tripplan.action.TripPlanItemAction
import com.cytadex.feature.tripplan.model.TripPlanResultItem

@Composable
fun SectionHeader(
    sectionHeaderItem: TripPlanResultItem.SectionHeaderResultItem,
    onUiEvent: (TripPlanItemAction) -> Unit,
) {
    val oldItineraryList = sectionHeaderItem.oldItineraryList
    val compareTitle = sectionHeaderItem.compareOnMapFeatureGate
    // The compare variant needs a non-empty oldItineraryList and a non-null
    // compareOnMapFeatureGate; a null or empty list, or a null gate, falls back to the plain
    // header showing only the title.
    if (oldItineraryList != null && oldItineraryList.isNotEmpty() && compareTitle != null) {
        val itemId = sectionHeaderItem.itemId
        // The click lambda reads currentItineraries.value when it runs, so the action carries the
        // list from the latest composition, together with the item id and the gate value.
        val currentItineraries = rememberUpdatedState(oldItineraryList)
        CompareOnMap(
            title = sectionHeaderItem.title,
            itemId = itemId,
            onClick = {
                onUiEvent(TripPlanItemAction.CompareOnMap(itemId, compareTitle, currentItineraries.value))
            },
        )
    } else {
        SectionHeaderRow(
            title = { Text(sectionHeaderItem.title) },
        )
    }
}

@Composable
fun CompareOnMap(
    title: String,
    onClick: () -> Unit,
    itemId: String,
) {
    val builtEvent = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN).apply {
        put(AnalyticsAttributeKey.TYPE, "compare_on_map_impression")
        put(AnalyticsAttributeKey.ID, itemId)
    }.build()
    // remember keyed on the event key and attributes keeps one event instance while itemId stays
    // the same, so TrackAnalyticsEvent sees a stable object across recompositions.
    val event = remember(builtEvent.eventKey, builtEvent.attributes) { builtEvent }
    TrackAnalyticsEvent(event)

    SectionHeaderRow(
        title = { Text(title) },
        action = {
            IconButton(onClick = onClick) {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_end_12),
                    contentDescription = null,
                )
            }
        },
    )
}

@Composable
fun SectionBrandingHeader(
    sectionBrandingHeaderItem: TripPlanResultItem.SectionBrandingHeaderResultItem
) {
    // The Color is rebuilt from the ARGB value only when that value changes; nameColor below
    // follows the same rule.
    val background = remember(sectionBrandingHeaderItem.backgroundColorArgb) {
        Color(sectionBrandingHeaderItem.backgroundColorArgb)
    }

    // IntrinsicSize.Max sizes the box to its children's intrinsic height, driven by the column,
    // which is at least 77dp, so the backdrop's fillMaxHeight matches the column instead of
    // stretching the box.
    Box(
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .background(background, RectangleShape)
    ) {
        sectionBrandingHeaderItem.backdropImagePair?.let { backdrop ->
            // Pick the backdrop variant matching the current layout direction
            val layoutDirection = LocalLayoutDirection.current
            // The when covers both LayoutDirection values, so a variant is always chosen;
            // CenterEnd pins it to the right edge in Ltr and the left edge in Rtl, and Fit scales
            // it to the box height.
            val image = when (layoutDirection) {
                LayoutDirection.Ltr -> backdrop.ltrImage
                LayoutDirection.Rtl -> backdrop.rtlImage
            }
            image.renderImage(
                modifier = Modifier.align(Alignment.CenterEnd).fillMaxHeight(),
                contentScale = ContentScale.Fit,
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 77.dp)
                .padding(16.dp),
        ) {
            // A null logo skips the 22dp image, leaving the title, with its 4dp top padding, as
            // the column's first child.
            sectionBrandingHeaderItem.logo?.renderImage(
                modifier = Modifier.height(22.dp)
            )
            val nameColor = remember(sectionBrandingHeaderItem.nameColorArgb) {
                Color(sectionBrandingHeaderItem.nameColorArgb)
            }
            Text(
                text = sectionBrandingHeaderItem.title,
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                color = nameColor,
                maxLines = 2,
                style = LocalCytadexThemeDefault.current.caption,
            )
        }
    }
}
