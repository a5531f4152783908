/*
 * Turns a two-argument function call into a call to TripTimeComposablesKt.TripTimeCard. The card's
 * click callback, duration, three strings and nested content are captured at construction. invoke
 * takes only the composer from its first argument and passes the captured values on unchanged.
 */
package com.cytadex.feature.tripplan.ui.content.misc;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.u2_2;

import com.cytadex.domain.icu.measure.DurationUnits;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionCardLambda implements Function2 {
    public final Function0 $onClick;
    public final DurationUnits $measure;
    public final String $title;
    public final String $subtitle;
    public final String $hint;
    public final ComposableLambdaImpl $content;
    public final int $changed;

    public ActionCardLambda(
            Function0 onClick,
            DurationUnits measure,
            String title,
            String subtitle,
            String hint,
            ComposableLambdaImpl content,
            int defaultFlags,
            int changed) {
        this. $onClick = onClick;
        this. $measure = measure;
        this. $title = title;
        this. $subtitle = subtitle;
        this. $hint = hint;
        this. $content = content;
        this. $changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        m_2 composer = (m_2) p1;
        ((Integer) p2).intValue();
        // These flags come from a fixed constant through u2_2.a, not from p2; the stored $changed
        // follows as the last argument.
        int changed = u2_2.a(196609);
        TripTimeComposablesKt.TripTimeCard($onClick, $measure, $title, $subtitle, $hint, $content, composer, changed, $changed);
        return Unit.INSTANCE;
    }
}
