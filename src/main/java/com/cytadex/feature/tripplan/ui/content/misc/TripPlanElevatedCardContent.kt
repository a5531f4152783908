package com.cytadex.feature.tripplan.ui.content.misc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.cytadex.domain.icu.measure.DurationUnits

// Card body: the trip time summary followed by the caller's content in one row as tall as its tallest child.
internal fun TripPlanElevatedCardContent(
    measure: DurationUnits,
    title: String,
    subtitle: String,
    content: @Composable RowScope.() -> Unit,
): @Composable ColumnScope.() -> Unit = {
    Row(modifier = Modifier.height(IntrinsicSize.Min)) {
        // The summary comes first, so the caller's content always sits to its right within the
        // same minimum-intrinsic-height row.
        TripTimeSummary(measure, title, subtitle)
        content()
    }
}
