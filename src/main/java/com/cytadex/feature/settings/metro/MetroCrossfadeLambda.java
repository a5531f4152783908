/*
 * Leading content for the search bar. It crossfades through CrossfadeKt.b on the current expanded
 * value and draws SearchOrLabelContent, built from labelRes and the value 1.
 */
package com.cytadex.feature.settings.metro;

import androidx.compose.animation.CrossfadeKt;
import androidx.compose.runtime.m1_2;

import com.cytadex.feature.accessibility.SearchOrLabelContent;

import app.compose.lambda.ComposableLambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MetroCrossfadeLambda implements Function2 {
    public final m1_2 expandedState;
    public final int labelRes;

    public MetroCrossfadeLambda(m1_2 expandedState, int labelRes) {
        this.expandedState = expandedState;
        this.labelRes = labelRes;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) rawComposer;
        int changed = (Integer) rawChanged;
        // changed 2 makes the second argument to composer.p false, while 0, 1 and 3 make it true.
        if (composer.p(changed & 1, (changed & 3) != 2)) {
            // The value is read here on each call, so a change to expandedState reaches
            // CrossfadeKt.b as its new target.
            Boolean expanded = (Boolean) expandedState.getValue();
            CrossfadeKt.b(expanded, null, null, null,
                    ComposableLambdas.remember(-1069973399, new SearchOrLabelContent(labelRes, 1), composer), composer,
                    24576, 14);
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
