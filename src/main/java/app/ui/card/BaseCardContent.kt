/*
 * Gives every card content label a 10 dp end padding through wrapModifier, and the override is
 * final, so subclasses cannot change it.
 */
package app.ui.card

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

abstract class BaseCardContent : BaseLabel() {
    @Composable
    final override fun createModifier(): Modifier =
        wrapModifier(Modifier.padding(end = 10.dp))
}
