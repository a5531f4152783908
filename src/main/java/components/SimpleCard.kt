package components

import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.card.ListItemTextScope

/** A list row: its leading icon, title and subtitle, and content at its end. */
@Composable
fun SimpleCard(
    modifier: Modifier,
    leadingContent: @Composable () -> Unit,
    titleContent: @Composable () -> Unit,
    subtitleContent: @Composable () -> Unit,
    trailingContent: (@Composable ListItemTextScope.() -> Unit)?,
) {
    ListItem(
        headlineContent = titleContent,
        modifier = modifier,
        supportingContent = subtitleContent,
        leadingContent = leadingContent,
        trailingContent = trailingContent?.let { content -> { ListItemTextScope.content() } },
    )
}
