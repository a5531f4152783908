/*
 * Replays TripPlanMiscKt.TextWithInlineContent with a captured text, modifier and StringPair,
 * using the composer handed to invoke.
 */
package com.cytadex.feature.tripplan.ui.content.misc;

import androidx.compose.runtime.m_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.h_2;
import androidx.compose.ui.text.b_2;

import collections.StringPair;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextWithTrailingContent implements Function2 {
    public final b_2 $text;
    public final h_2 $modifier;
    public final StringPair $content;
    public final int $changed;
    public final int $defaultFlags;

    public TextWithTrailingContent(
            b_2 text,
            h_2 modifier,
            StringPair content,
            int changed,
            int defaultFlags) {
        this. $text = text;
        this. $modifier = modifier;
        this. $content = content;
        this. $changed = changed;
        this. $defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int changed;
        m_2 composer = (m_2) p1;
        ((Integer) p2).intValue();
        // Only the stored $changed, with its lowest bit forced on (2 becomes 3), feeds u2_2.a;
        // $defaultFlags is passed as given, after the composer and that result.
        changed = u2_2.a($changed | 1);
        TripPlanMiscKt.TextWithInlineContent($text, $modifier, $content, composer, changed, $defaultFlags);
        return Unit.INSTANCE;
    }
}
