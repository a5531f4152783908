/*
 * Renders a full-width header on a dark surface with a labelled origin on the left half and a
 * labelled destination on the right half. A guideline at half the width splits the two columns.
 * Each label and value pair is bound into a vertical chain so the pair is placed vertically as one
 * unit, and a divider is pinned to the guideline between the columns.
 */
package com.cytadex.feature.tripplan.nogroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.cytadex.feature.tripplan.R
import components.ThemedDivider
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.labelColor

@Composable
fun ItineraryNoGroupingHeader(
    origin: String,
    destination: String
) {
    ConstraintLayout(
        modifier = Modifier
            .background(LocalAppColors.current.surfaceDark)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // Splits the header into an origin half and a destination half
        val guideline = createGuidelineFromStart(0.5f)

        // The divider reference is used only to pin the divider; the other four references tie
        // each label to its value.
        val (fromTitle, originText, divider, toTitle, destinationText) = createRefs()

        // The chain works only because each pair links to each other top-to-bottom as well as to
        // the parent, as the constraints below do.
        createVerticalChain(fromTitle, originText)
        createVerticalChain(toTitle, destinationText)

        // "From" label
        Text(
            text = stringResource(R.string.itinerary_no_group_from_title),
            modifier = Modifier.constrainAs(fromTitle) {
                // The width fills the span from the parent start to the guideline, so long text
                // wraps inside its half. For example, a 360dp-wide screen minus 32dp of horizontal
                // padding leaves 328dp, which gives a 164dp left column.
                width = Dimension.fillToConstraints
                top.linkTo(parent.top)
                bottom.linkTo(originText.top)
                start.linkTo(parent.start)
                end.linkTo(guideline)
            },
            color = LocalAppColors.current.labelColor(),
            style = LocalAppTypography.current.footnote
        )

        // Origin value
        Text(
            text = origin,
            modifier = Modifier.constrainAs(originText) {
                width = Dimension.fillToConstraints
                top.linkTo(fromTitle.bottom)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(guideline)
            },
            color = LocalAppColors.current.onSurfaceDark,
            style = LocalAppTypography.current.footnote
        )

        // Vertical divider along the guideline
        ThemedDivider(
            Modifier.constrainAs(divider) {
                // The divider stretches from the parent top to the parent bottom, which is the
                // content height inside the 12dp vertical padding.
                height = Dimension.fillToConstraints
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                // Only the start edge is linked, so the divider's left edge sits on the guideline,
                // where the left column also ends.
                start.linkTo(guideline)
            },
            0.dp,
            Color.Transparent
        )

        // "To" label
        Text(
            text = stringResource(R.string.itinerary_no_group_to_title),
            modifier = Modifier.constrainAs(toTitle) {
                width = Dimension.fillToConstraints
                top.linkTo(parent.top)
                bottom.linkTo(destinationText.top)
                // The 16dp margin separates the right column from the divider. With the 328dp
                // example, the right column is 328 - 164 - 16 = 148dp wide.
                start.linkTo(guideline, margin = 16.dp)
                end.linkTo(parent.end)
            },
            color = LocalAppColors.current.labelColor(),
            style = LocalAppTypography.current.footnote
        )

        // Destination value
        Text(
            text = destination,
            modifier = Modifier.constrainAs(destinationText) {
                width = Dimension.fillToConstraints
                // These links mirror the origin pair, so both halves line up.
                top.linkTo(toTitle.bottom)
                bottom.linkTo(parent.bottom)
                start.linkTo(guideline, margin = 16.dp)
                end.linkTo(parent.end)
            },
            color = LocalAppColors.current.onSurfaceDark,
            style = LocalAppTypography.current.footnote
        )
    }
}
