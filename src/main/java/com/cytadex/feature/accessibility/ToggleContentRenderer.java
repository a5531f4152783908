/*
 * Re-invokes WheelchairRoutesOption with the captured checked state and callback when called with
 * a Composer, returning Unit.
 */
package com.cytadex.feature.accessibility;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleContentRenderer implements Function2 {
    public final boolean checked;
    public final Function1 callback;
    public final int changedFlags;

    public ToggleContentRenderer(boolean checked, Function1 callback, int changedFlags) {
        this.checked = checked;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        ((Integer) changedValue).intValue();
        // The incoming Integer is only unboxed and then ignored; the stored flags go on with the
        // lowest bit set, so 6 becomes 7.
        AccessibilityComposables.WheelchairRoutesOption(this.checked, this.callback, (Composer) composerValue, u2_2.a(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
