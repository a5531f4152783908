/*
 * Stores the arguments of one ChangeMetroContent call and makes that call again when invoked with
 * a composer. The changed argument is cast to Integer and otherwise ignored.
 */
package com.cytadex.feature.settings.metro.progress;

import androidx.compose.runtime.m_2;
import androidx.compose.runtime.u2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry that calls {@link ChangeMetroScreensKt#ChangeMetroContent} again with the
 * captured arguments.
 */
public final class ProgressSectionLambda implements Function2 {

    public final androidx.compose.ui.h_2 modifier;
    public final MetroChangeState state;
    public final Function1 onEvent;
    public final Function0 onRetry;
    public final int changedBits;
    public final int defaultBits;

    public ProgressSectionLambda(androidx.compose.ui.h_2 modifier, MetroChangeState state, Function1 onEvent, Function0 onRetry, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.state = state;
        this.onEvent = onEvent;
        this.onRetry = onRetry;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // The low bit is set on the stored flags (4 becomes 5), the result goes through u2_2.a,
        // and defaultBits is passed as is.
        int i = u2_2.a(changedBits | 1);
        ChangeMetroScreensKt.ChangeMetroContent(modifier, state, onEvent, onRetry, (m_2) composer, i, defaultBits);
        return Unit.INSTANCE;
    }
}
