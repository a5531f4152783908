/*
 * Redraws TripPlanOptionsComposables2.ClickableLabel with a captured title, a long value and a
 * dismiss callback.
 */
package com.cytadex.feature.tripplan.ui.options;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TripPlanTitleLabel implements Function2 {
    public final long $labelModifier;
    public final Function0 $onDismiss;
    public final String $title;
    public final int $$changed;

    /**
     * The fourth int argument is not kept; only i2 is stored in $$changed.
     */
    public TripPlanTitleLabel(String str, long j, Function0 function0, int i, int i2) {
        this.$title = str;
        this.$labelModifier = j;
        this.$onDismiss = function0;
        this.$$changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Here updateChangedFlags(1) is passed fifth and the stored $$changed goes raw as the
        // sixth argument. A null second argument throws NullPointerException through getClass.
        TripPlanOptionsComposables2.ClickableLabel(this.$title, this.$labelModifier, this.$onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(1), this.$$changed);
        return Unit.INSTANCE;
    }
}
