package com.cytadex.core.design.component.picker

import androidx.compose.foundation.pager.PagerState

/** Scrolls the pager to the page index given by the accessibility target value. */
public suspend fun scrollToTarget(target: Float, pager: PagerState) {
    // The float target is truncated toward zero, so 2.9 selects page 2.
    PagerState.g(pager, target.toInt())
}
