/*
 * Wraps a call to TopBar with a stored onChange callback, as a function of a Composer and flags.
 * The constructor that runs fixes mode. Mode 0 checks the flags through p first; the other mode
 * calls TopBar straight away with u2_2.a(1).
 */
package com.cytadex.feature.tripplan.preferences.walking;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WalkingPreferenceSectionContent implements Function2 {
    /**
     * Set to 0 by the one-argument constructor and to 1 by the two-argument one. Any value other
     * than 0 takes the default branch.
     */
    public final int mode;
    public final Function1 onChange;

    public WalkingPreferenceSectionContent(int changed, Function1 onChange) {
        mode = 1;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int integer = (Integer) o1;
        switch (mode) {
            case 0:
                if (composer.p(integer & 1, (integer & 0b11) != 0b10)) {
                    WalkingPreferencesComposablesKtKt.TopBar(onChange, composer, 0);
                } else composer.E();
                return Unit.a;
            default:
                // This branch ignores the incoming flags entirely and calls TopBar without going
                // through p or E.
                WalkingPreferencesComposablesKtKt.TopBar(onChange, composer, u2_2.a(1));
                return Unit.a;
        }
    }

    public WalkingPreferenceSectionContent(Function1 onChange) {
        mode = 0;
        this.onChange = onChange;
    }
}
