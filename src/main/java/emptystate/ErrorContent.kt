/*
 * Lays out an empty or error message as one centred column, applying a text style to each slot.
 * The title and description are composable slots, so callers provide their own text or content.
 */
package emptystate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** An empty or error state: its title above its description, centred. */
@Composable
fun ErrorContent(
    modifier: Modifier = Modifier,
    description: @Composable () -> Unit,
    title: @Composable () -> Unit,
) {
    // The column fills the width with 16 dp of padding and 8 dp between its two slots.
    Column(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title comes first in the theme's titleMedium style and the description goes under it
        // in bodyMedium. Text in a slot takes that style unless it sets its own.
        ProvideTextStyle(MaterialTheme.typography.titleMedium, title)
        ProvideTextStyle(MaterialTheme.typography.bodyMedium, description)
    }
}
