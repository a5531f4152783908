/*
 * Fills the wheel's accessibility node each time the semantics block runs. The optional label goes
 * into a one-element list under SemanticsProperties.B. The entry of values at the index read from
 * pagerState.v becomes SemanticsProperties.b. SemanticsActions.i is bound to a handler that
 * scrolls the pager.
 */
package com.cytadex.core.design.component.picker

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class WheelPickerSemantics(
    public val label: AnnotatedString?,
    public val values: ArrayList<String>,
    public val pagerState: PagerState,
    public val coroutineScope: CoroutineScope
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        val label = this.label
        if (label != null) {
            receiver[SemanticsProperties.B] = listOf(label)
        }
        val index = pagerState.v.value
        val selectedValue = values[index]
        receiver[SemanticsProperties.b] = selectedValue
        // The handler launches scrollToTarget on coroutineScope and returns true at once, before
        // the scroll finishes, and the Float target is truncated to a page index.
        receiver[SemanticsActions.i] = AccessibilityAction<(Float) -> Boolean>(null) { target ->
            coroutineScope.launch { scrollToTarget(target, pagerState) }
            true
        }
    }
}
