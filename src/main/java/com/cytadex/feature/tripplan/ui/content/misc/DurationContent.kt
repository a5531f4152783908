/*
 * Shows a duration as one line of text in a full-width box with the secondary background. Days,
 * hours and minutes are each localized by toLocalizedUnitString. Any part that returns null is
 * left out, and if all three are null the text is empty.
 */
package com.cytadex.feature.tripplan.ui.content.misc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import com.cytadex.domain.icu.measure.DurationUnits
import theme.LocalAppColors

@Composable
fun DurationText(
    durationUnits: DurationUnits,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.secondary)
            .padding(
                horizontal = 4.dp,
                vertical = 8.dp,
            ),
    ) {
        Text(
            text = buildAnnotatedString {
                durationUnits.days.toLocalizedUnitString()?.let(::append)
                // Here this is the string builder, so a space goes in only after text already
                // written. With null days the hours start the line with no leading space, and
                // minutes get exactly one space after whatever came before.
                durationUnits.hours.toLocalizedUnitString()?.let { duration ->
                    if (this.length > 0) {
                        append(" ")
                    }
                    append(duration)
                }
                durationUnits.minutes.toLocalizedUnitString()?.let { duration ->
                    if (this.length > 0) {
                        append(" ")
                    }
                    append(duration)
                }
            },
        )
    }
}
