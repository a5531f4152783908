/*
 * Compose list-card pieces and a back button. SimpleCard maps its slots onto a Material 3
 * ListItem, and OutlinedCard nests a SimpleCard inside the Material 3 outlined card.
 */
package components

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.card.ListItemTextScope

/** The bar's back button: goes back in the screen's stack. */
@Composable
fun BackFromStackIconButton() {
    // With no back-dispatcher owner in the composition, the dispatcher is null and clicking the
    // button does nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    IconButton(onClick = { dispatcher?.onBackPressed() }) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}

/** A list item: an optional leading icon, title, description and trailing content. */
@Composable
fun SimpleCard(
    modifier: Modifier = Modifier,
    leading: (@Composable () -> Unit)? = null,
    title: @Composable () -> Unit = {},
    description: (@Composable () -> Unit)? = null,
    content: (@Composable ListItemTextScope.() -> Unit)? = null,
) {
    // Trailing content is set only when content is given, and it is then run with
    // ListItemTextScope as its receiver.
    ListItem(
        headlineContent = title,
        modifier = modifier,
        supportingContent = description,
        leadingContent = leading,
        trailingContent = content?.let { trailing -> { ListItemTextScope.trailing() } },
    )
}

/** A [SimpleCard] in an outlined card. */
@Composable
fun OutlinedCard(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    description: (@Composable () -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    androidx.compose.material3.OutlinedCard(modifier) {
        // The plain lambda is wrapped to fit SimpleCard's ListItemTextScope receiver type, and a
        // null content stays null.
        SimpleCard(title = title, description = description, content = content?.let { trailing -> { trailing() } })
    }
}
