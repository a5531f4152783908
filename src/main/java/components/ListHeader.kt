/*
 * Draws a padded list-section header whose title is exposed to accessibility as a heading, with an
 * optional smaller subtitle below it.
 */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.unit.dp

/** The header of a list section: its title, marked as a heading, and an optional subtitle below it. */
@Composable
fun ListHeader(title: @Composable () -> Unit, subtitle: (@Composable () -> Unit)? = null) {
    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        // Only the title's box carries the heading semantics, so the subtitle is not marked as a
        // heading.
        Box(Modifier.semantics { heading() }) {
            ProvideTextStyle(MaterialTheme.typography.titleSmall, title)
        }
        // Without a subtitle, nothing is drawn below the title except the column's padding.
        if (subtitle != null) {
            ProvideTextStyle(MaterialTheme.typography.bodySmall, subtitle)
        }
    }
}
