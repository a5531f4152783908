/*
 * Scroll callback that wraps each Float delta with the pager state into a
 * CytadexWheelPickerKt$wheelPickerSemantics$1$2$1 block and passes it, with the captured coroutine
 * scope, to g_2.e.
 */
package com.cytadex.core.design.component.picker;

import androidx.compose.foundation.pager.n0_2;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.g0_2;

public final class WheelPickerScrollListener implements Function1 {
    public final g0_2 $coroutineScope;
    public final n0_2 $pagerState;

    public WheelPickerScrollListener(n0_2 pagerState, g0_2 coroutineScope) {
        this.$coroutineScope = coroutineScope;
        this.$pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument throws NullPointerException on unboxing.
        float delta = (Float) obj;
        CytadexWheelPickerKt$wheelPickerSemantics$1$2$1 block = new CytadexWheelPickerKt$wheelPickerSemantics$1$2$1(this.$pagerState,
                delta, null);
        kotlinx.coroutines.g_2.e(this.$coroutineScope, null, null, block, 3);
        // Returns true without waiting on the block.
        return Boolean.TRUE;
    }
}
