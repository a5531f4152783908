/*
 * Expands the pay button two seconds after the call, collapses it ten seconds later, then calls
 * onAnimationEnded. If the coroutine is cancelled during either delay, the remaining steps are
 * skipped.
 */
package com.cytadex.feature.tripplan.ui.content.misc

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun runPayButtonExpansion(
    isExpanded: MutableState<Boolean>,
    onAnimationEnded: () -> Unit,
) {
    delay(2_000L)
    isExpanded.value = true
    delay(10_000L)
    isExpanded.value = false
    onAnimationEnded()
}
