/*
 * One composable function object renders different slot content, chosen by an integer kind fixed
 * at construction. The payload and the slot scope are both untyped and are cast inside invoke. The
 * caller must pair each kind with the matching payload and scope types, or composition fails with
 * a ClassCastException. Kind 2 builds a column with the itinerary legs card, an optional metadata
 * segment, and then a row holding a wrapping flow and a trailing arrow or action button.
 */
package com.cytadex.feature.dordenex.digest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cytadex.feature.tripplan.history.HistoryComposableLambda
import com.cytadex.feature.tripplan.model.TripPlanResultItem
import com.cytadex.feature.tripplan.model.UiSpec
import com.cytadex.feature.tripplan.ui.content.misc.actionButton
import com.cytadex.feature.tripplan.ui.content.misc.endArrowIcon
import app.ui.card.ClickableCard
import app.ui.card.ListItemTextScope
import app.ui.card.TertiaryLabel
import menu.MenuOption
import styledtext.StyledText2
import styledtext.resolveText
import tripcard.renderItineraryCard
import tripcard.renderSegment

// Composable content selected by kind: 0 the digest's styled subtitle, 1 a menu item label,
// 2 the trip plan time card body, any other kind a section header title.
class DigestContentLambda(
    private val payload: Any?, private val kind: Int,
) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(scope: Any?) {
        // The kind never changes for an instance, so every recomposition takes the same branch.
        when (kind) {
            // The inline map provides the composables for placeholder keys inside the annotated
            // text, such as the styled_icon_ keys built in digestCard.
            0 -> with(scope as TertiaryLabel) { val t = payload as StyledText2; Text(t.text, inlineContent = t.inlineMap) }
            1 -> with(scope as ListItemTextScope) { Text((payload as MenuOption).label) }
            2 -> {
                // This branch ignores the scope and casts only the payload.
                val it = payload as TripPlanResultItem.ItineraryResultItem
                Column(Modifier.fillMaxWidth().padding(top = 4.dp, bottom = 12.dp)) {
                    renderItineraryCard(it.legs)
                    Spacer(Modifier.height(8.dp))
                    // When metaData is null, the segment is skipped but both spacers still render,
                    // leaving 16.dp between the card and the row.
                    it.metaData?.let { metaData -> renderSegment(metaData, Modifier.padding(horizontal = 12.dp)) }
                    Spacer(Modifier.height(8.dp))
                    Row(Modifier.padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                        // The weight makes the flow take whatever width is left after the spacer
                        // and the trailing element, so its content wraps onto new lines. That
                        // content comes from HistoryComposableLambda built over the same item with
                        // 2.
                        FlowRow(
                            Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            content = HistoryComposableLambda(it, 2),
                        )
                        Spacer(Modifier.width(8.dp))
                        // Both trailing elements align to the row's bottom edge, so they sit level
                        // with the last wrapped line of the flow.
                        when (val action = it.action) {
                            is UiSpec.ArrowSpec -> endArrowIcon(Modifier.align(Alignment.Bottom))

                            is UiSpec.ButtonSpec -> actionButton(
                                action.backgroundColor,
                                action.textColor,
                                resolveText(action.text),
                                Modifier.align(Alignment.Bottom),
                            )
                        }
                    }
                }
            }

            else -> with(scope as ClickableCard) { Text((payload as TripPlanResultItem.HeaderItem).title) }
        }
    }
}
