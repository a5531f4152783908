/*
 * Shows a clickable title through TripPlanOptionsComposables2.ClickableLabel with the captured
 * title and click callback, passing 0L, 0 and 2 for the remaining arguments.
 */
package com.cytadex.feature.tripplan.ui.options;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TripPlanTitleAction implements Function2 {
    public final String $title;
    public final Function0 $onClick;

    public TripPlanTitleAction(String str, Function0 function0) {
        this.$title = str;
        this.$onClick = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // With an iIntValue of 2 the check receives false and composer.E runs instead of the
        // label; with 3 it receives true.
        if (!composer.p(iIntValue & 1, (iIntValue & 3) != 2)) {
            composer.E();
        } else {
            TripPlanOptionsComposables2.ClickableLabel(this.$title, 0L, this.$onClick, composer, 0, 2);
        }
        return Unit.INSTANCE;
    }
}
