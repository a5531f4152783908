/*
 * Replays EnvironmentComposables2.showOptionSelector with the captured selection state, options,
 * title and subtitle on each call.
 */
package com.cytadex.feature.environment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.m1_2;
import androidx.compose.runtime.u2_2;

import options.OptionList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OptionSelectorContent implements Function2 {
    public final m1_2 selectedState;
    public final OptionList options;
    public final String title;
    public final String subtitle;

    /**
     * The changed argument is dropped, so the flags in invoke never depend on it.
     */
    public OptionSelectorContent(m1_2 selectedState, OptionList options, String title, String subtitle, int changed) {
        this.selectedState = selectedState;
        this.options = options;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flags passed on are always u2_2.a applied to the constant 28039.
        EnvironmentComposables2.showOptionSelector(this.selectedState, this.options, this.title, this.subtitle, composer, u2_2.a(28039));
        return Unit.INSTANCE;
    }
}
