/*
 * Replays EnvironmentComposables2.showEnvironmentSettings with the captured state and event
 * callback, using fixed flags on each call.
 */
package com.cytadex.feature.environment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EnvironmentSettingsContent implements Function2 {
    public final boolean isOn;
    public final Function1 onEvent;

    /**
     * The changed argument is accepted but never stored, so the flags used in invoke do not depend
     * on it.
     */
    public EnvironmentSettingsContent(boolean isOn, Function1 onEvent, int changed) {
        this.isOn = isOn;
        this.onEvent = onEvent;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flags are always built from the constant 1 through u2_2.a, whatever was passed at
        // construction.
        int updateChangedFlags = u2_2.a(1);
        EnvironmentComposables2.showEnvironmentSettings(this.isOn, this.onEvent, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }

}
