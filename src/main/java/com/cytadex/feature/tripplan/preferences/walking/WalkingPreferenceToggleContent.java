/*
 * Calls SlowWalkingSwitch with a stored enabled state and click callback whenever it is invoked
 * with a Composer.
 */
package com.cytadex.feature.tripplan.preferences.walking;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WalkingPreferenceToggleContent implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;

    public WalkingPreferenceToggleContent(boolean enabled, Function0 onClick, int changed) {
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The second argument is never read. The flag word passed on is always u2_2.a(1), whatever
        // the caller supplied.
        WalkingPreferencesComposablesKtKt.SlowWalkingSwitch(
                enabled,
                onClick,
                composer,
                u2_2.a(1));
        return Unit.a;
    }
}
