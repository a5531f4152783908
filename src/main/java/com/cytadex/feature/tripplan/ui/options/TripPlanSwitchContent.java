/*
 * Holds two composable bodies in one class and chooses between them by classId. With 0 it redraws
 * TripPlanOptionsKt.SwapDirectionsButton from a content mode and a callback. With any other value
 * it invokes a captured ComposableFunction3 with a BaseLabel. The Object fields change type with
 * classId, so callers must supply matching values.
 */
package com.cytadex.feature.tripplan.ui.options;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.ComposableFunction3;
import app.ui.card.BaseLabel;

import com.cytadex.feature.tripplan.model.TripPlanContentUiMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TripPlanSwitchContent implements Function2 {
    public final int classId;
    public final Object $mode;
    public final Object $onChange;
    public final int $$changed;

    /**
     * The constructor order does not follow the field order: i becomes $$changed and i2 becomes
     * classId.
     */
    public TripPlanSwitchContent(Object obj, int i, int i2, Object obj2) {
        this.classId = i2;
        this.$mode = obj;
        this.$onChange = obj2;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int i2 = this.$$changed;
        switch (this.classId) {
            case 0: {
                TripPlanContentUiMode tripPlanContentUiMode = (TripPlanContentUiMode) this.$mode;
                Function1 function1 = (Function1) this.$onChange;
                Composer composer = (Composer) obj;
                ((Number) obj2).getClass();
                TripPlanOptionsKt.SwapDirectionsButton(tripPlanContentUiMode, function1, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            }
            default: {
                ComposableFunction3 composableFunction3 = (ComposableFunction3) this.$mode;
                BaseLabel baseLabel = (BaseLabel) this.$onChange;
                Composer composer = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                // When composer.p returns false, this branch calls composer.E and draws nothing.
                // An iIntValue of 2 passes false as the second argument; 3 passes true.
                if (!composer.p(iIntValue & 1, (iIntValue & 3) != 2)) {
                    composer.E();
                    return unit;
                }
                // Only bit 8 of $$changed is forwarded: 12 gives 8, and 7 gives 0.
                composableFunction3.invoke(baseLabel, composer, Integer.valueOf(i2 & 8));
                return unit;
            }
        }
    }
}
