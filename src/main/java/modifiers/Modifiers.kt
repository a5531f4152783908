package modifiers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/** A modifier that makes the whole item clickable, as a button. */
@Composable
fun clickableModifier(onClick: () -> Unit): Modifier = Modifier.clickable(role = Role.Button, onClick = onClick)

/** A modifier that makes the whole item toggle [value], as a switch. */
@Composable
fun toggleableModifier(value: Boolean, onValueChange: (Boolean) -> Unit): Modifier =
    Modifier.toggleable(value = value, role = Role.Switch, onValueChange = onValueChange)
