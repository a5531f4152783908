/*
 * Redraws TripPlanOptionsComposables2.ActionButton whenever a Composer and an int are handed in.
 * It passes the click handler, the leading and trailing content, the label and a float, all
 * captured at construction. The incoming int is read as a Number and then dropped. The stored
 * $$changed, with its lowest bit set, goes through updateChangedFlags instead.
 */
package com.cytadex.feature.tripplan.ui.options;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitledChipContent implements Function2 {
    public final ComposableLambdaImpl $leadingContent;
    public final String $label;
    public final Function0 $onClick;
    public final int $$changed;
    public final float $$dirty;
    public final ComposableLambdaImpl $trailingContent;

    public TitledChipContent(Function0 function0, ComposableLambdaImpl composableLambdaImpl, ComposableLambdaImpl composableLambdaImpl2, String str, float f, int i) {
        this.$onClick = function0;
        this.$leadingContent = composableLambdaImpl;
        this.$trailingContent = composableLambdaImpl2;
        this.$label = str;
        this.$$dirty = f;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Arguments go out in the constructor's order, so the float $$dirty sits fifth, just ahead
        // of the composer. A $$changed of 4 becomes updateChangedFlags(5).
        TripPlanOptionsComposables2.ActionButton(this.$onClick, this.$leadingContent, this.$trailingContent, this.$label, this.$$dirty, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
