/*
 * Shows a leg's stops in a dismissible dialog as a vertical list, one row per entry in
 * lineLeg.stopNames. LegSegmentBar passes each row its index and the total count, and
 * ItineraryNoGroupingStopListItem uses them to pick the marker style that LegDividerDrawer draws.
 * Each row places its marker and its name around a shared guideline, using LegDotConstraints and
 * LegTimeConstraints.
 */
package com.cytadex.feature.tripplan.nogroup

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.cytadex.feature.tripplan.nogroup.ItineraryNoGroupingLineLeg as NoGroupingLineLeg
import dialogs.DismissibleDialogs.DismissibleDialog

@Composable
fun LegSegmentBar(
    lineLeg: NoGroupingLineLeg,
    backgroundColor: Color,
    contentColor: Color,
    onClose: () -> Unit,
) {
    // Closing the dialog is reported to the caller through onClose, which is passed as the dismiss
    // request.
    DismissibleDialog(
        onDismissRequest = onClose,
    ) {
        Column {
            // An empty stopNames list gives an empty column. With a single stop, index 0 is both
            // first and last, so that row gets a filled dot.
            lineLeg.stopNames.forEachIndexed { index, stopName ->
                ItineraryNoGroupingStopListItem(
                    index,
                    lineLeg.stopNames.size,
                    stopName,
                    backgroundColor,
                    contentColor,
                )
            }
        }
    }
}

@Composable
fun ItineraryNoGroupingStopListItem(
    index: Int,
    stopCount: Int,
    stopName: String,
    lineColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier,
) {
    ConstraintLayout(
        modifier = modifier.heightIn(min = 56.dp).fillMaxWidth(),
    ) {
        val (dotRef, nameRef) = createRefs()
        // The guideline 56dp from the start splits the row: the marker sits to its left and the
        // name starts at it.
        val contentStart = createGuidelineFromStart(56.dp)

        Canvas(
            modifier = Modifier
                .constrainAs(dotRef, LegDotConstraints(contentStart))
                .size(DotSpacing),
            // First and last stops get a filled dot, the ones in between a ring
            onDraw = LegDividerDrawer(lineColor, contentColor, index == 0 || index == stopCount - 1),
        )
        Text(
            text = stopName,
            modifier = Modifier.constrainAs(nameRef, LegTimeConstraints(contentStart)),
        )
    }
}
