/*
 * Stores the arguments of one ChangeMetroDialog call and, when invoked with a composer, makes that
 * call again with them. The incoming changed value is only cast to Integer and otherwise ignored,
 * so the flags always come from the stored changedBits.
 */
package com.cytadex.feature.settings.metro.progress;

import androidx.compose.runtime.m_2;
import androidx.compose.runtime.u2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry that calls {@link ChangeMetroScreensKt#ChangeMetroDialog} again with the
 * captured arguments.
 */
public final class ProgressScreenLambda implements Function2 {

    public final androidx.compose.ui.h_2 modifier;
    public final String title;
    public final String subtitle;
    public final Function2 content;
    public final String actionLabel;
    public final Function0 onAction;
    public final String secondaryLabel;
    public final Function0 onSecondaryAction;
    /**
     * The low bit is forced on before use; for example, 6 becomes 7 and 7 stays 7, and the result
     * then goes through u2_2.a.
     */
    public final int changedBits;
    /**
     * Passed to ChangeMetroDialog unchanged.
     */
    public final int defaultBits;

    public ProgressScreenLambda(androidx.compose.ui.h_2 modifier, String title, String subtitle, Function2 content, String actionLabel, Function0 onAction, String secondaryLabel, Function0 onSecondaryAction, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.actionLabel = actionLabel;
        this.onAction = onAction;
        this.secondaryLabel = secondaryLabel;
        this.onSecondaryAction = onSecondaryAction;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        int i = u2_2.a(changedBits | 1);
        ChangeMetroScreensKt.ChangeMetroDialog(modifier, title, subtitle, content, actionLabel, onAction, secondaryLabel, onSecondaryAction, (m_2) composer, i, defaultBits);
        return Unit.INSTANCE;
    }
}
