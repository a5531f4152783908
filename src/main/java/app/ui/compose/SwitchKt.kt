/*
 * Forwards the checked state, callback and modifier to a single call, adding fixed false and null
 * arguments.
 */
package app.ui.compose

import androidx.compose.material3.t8
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ToggleSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier
) {
    t8.a(checked, onCheckedChange, modifier, false, null)
}
