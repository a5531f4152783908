/*
 * Draws a full-width tappable row holding a resolved string resource followed by an arrow icon,
 * both in the theme's primary color, and calls onClick when any part of the row is tapped.
 */
package app.tod

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.compose2.resolveText
import app.theme.LocalAppColors as LocalCytadexColors
import app.theme.LocalCytadexThemeDefault
import app.theme.primary
import styledtext.UiText
import com.cytadex.feature.tripplan.R

@Composable
fun ChevronRow(
    onClick: () -> Unit,
    text: UiText.ResIdWithParams,
) {
    val resolvedText = text.resolveText()
    val textStyle = LocalCytadexThemeDefault.current.bodySmallStrong

    // The row is at least 56dp tall and spans the full width, and clickable with Role.Button makes
    // the whole row one button target for taps and accessibility, not just the text.
    Row(
        modifier = Modifier
            .heightIn(min = 56.dp)
            .fillMaxWidth()
            .clickable(role = Role.Button, onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = resolvedText, color = LocalCytadexColors.current.primary, style = textStyle)

        Spacer(Modifier.width(8.dp))

        // contentDescription is null, so accessibility services announce only the text; the 8dp
        // spacer above keeps the icon apart from it.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_end_12),
            contentDescription = null,
            tint = LocalCytadexColors.current.primary,
        )
    }
}
