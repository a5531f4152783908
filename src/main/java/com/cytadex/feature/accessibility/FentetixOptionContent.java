/*
 * Stores the state and toggle callback that AccessibilityComposables.FentetixOption needs so the
 * composer can call it again. The composer supplies only itself.
 */
package com.cytadex.feature.accessibility;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for FentetixOption, keeping its state and toggle callback.
 */
public final class FentetixOptionContent implements Function2 {
    public final Function1 onToggle;
    public final boolean isOn;
    public final int changed;

    public FentetixOptionContent(boolean isOn, Function1 onToggle, int changed) {
        this.isOn = isOn;
        this.onToggle = onToggle;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The lowest bit is forced on in the captured flags before u2_2.a, and the result is the
        // only flag value FentetixOption receives.
        int updateChangedFlags = u2_2.a(this.changed | 1);
        AccessibilityComposables.FentetixOption(this.isOn, this.onToggle, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
