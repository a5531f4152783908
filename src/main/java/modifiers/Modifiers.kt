package modifiers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role

/** A row that toggles [value] as a switch does. */
fun toggleableModifier(value: Boolean, onValueChange: (Boolean) -> Unit): Modifier =
    Modifier.toggleable(value = value, role = Role.Switch, onValueChange = onValueChange)

/** A row that runs [onClick] when clicked. */
fun clickableModifier(onClick: () -> Unit): Modifier = Modifier.clickable(onClick = onClick)

/** A box that draws [painter]. */
fun painterModifier(painter: Painter): Modifier = Modifier.paint(painter)
