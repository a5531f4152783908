package designsystem

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A row of the design system's lists: an optional icon, a title over an optional subtitle, an end slot. */
@Composable
fun OptionRow(
    modifier: Modifier,
    icon: (@Composable () -> Unit)?,
    title: @Composable () -> Unit,
    subtitle: (@Composable () -> Unit)?,
    end: @Composable () -> Unit,
) {
    Row(modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        icon?.invoke()
        Column(Modifier.weight(1f)) {
            title()
            subtitle?.invoke()
        }
        end()
    }
}

/** A list row that acts when clicked, laid out as [OptionRow]. */
@Composable
fun ActionListItem(
    modifier: Modifier,
    title: @Composable () -> Unit,
    subtitle: @Composable () -> Unit,
    icon: (@Composable () -> Unit)?,
    end: @Composable () -> Unit,
) = OptionRow(modifier, icon, title, subtitle, end)

/** A section's title above its rows. */
@Composable
fun SectionTitle(modifier: Modifier?, title: @Composable () -> Unit) {
    Row((modifier ?: Modifier).fillMaxWidth().padding(16.dp)) { title() }
}
