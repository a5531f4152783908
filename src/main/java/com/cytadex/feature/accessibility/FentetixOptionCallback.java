/*
 * Turns a click into a SetHideFenteTixEvent carrying the opposite of the captured state, and shows
 * a short confirmation toast only when the setting goes from off to on.
 */
package com.cytadex.feature.accessibility;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click handler that flips the fentetix-hiding setting relative to the value captured when
 * the item was composed.
 */
public final class FentetixOptionCallback implements Function0 {
    public final Context context;
    public final boolean currentlyOn;
    public final Function1 onEvent;

    public FentetixOptionCallback(boolean currentlyOn, Context context, Function1 onEvent) {
        this.currentlyOn = currentlyOn;
        this.context = context;
        this.onEvent = onEvent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean wasOn = this.currentlyOn;
        boolean newValue = !wasOn;
        // The toast appears only on the off-to-on path. A duration of 0 is Toast.LENGTH_SHORT.
        if (!wasOn) {
            Toast.makeText(this.context, AccessibilityStrings.settings_accessibility_mm_confirm, 0).show();
        }
        // The new value comes from the captured field, not from live state. With currentlyOn
        // false, each click sends true until a new callback is built.
        this.onEvent.invoke(new SetHideFenteTixEvent(newValue));
        return Unit.INSTANCE;
    }
}
