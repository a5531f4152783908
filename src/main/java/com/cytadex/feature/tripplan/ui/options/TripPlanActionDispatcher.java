/*
 * A zero-argument callback whose behaviour depends on classId. With 0 it sends a
 * ChangeIntermediate action, built from a mode and a location, to a captured Function1. With any
 * other value it calls Braze.N with a Braze instance and two strings. Each branch casts the three
 * Object fields to different types, so callers must pair each classId with matching arguments.
 */
package com.cytadex.feature.tripplan.ui.options;

import feature.tripplan.action.TripPlanContentAction;

import com.braze.Braze;
import com.cytadex.feature.tripplan.model.TripPlanContentUiMode;
import com.cytadex.feature.tripplan.model.TripPlanParamLocation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TripPlanActionDispatcher implements Function0 {
    /**
     * Only 0 is tested, so 1, 2 and 7 all take the Braze branch.
     */
    public final int classId;
    public final Object $this_with;
    public final Object $mode;
    public final Object $$event;

    /**
     * The arguments are stored in the same slots for every classId: first in $this_with, second in
     * $mode, third in $$event. A mismatched type shows up only at invoke time, as a
     * ClassCastException.
     */
    public TripPlanActionDispatcher(Object first, Object second, Object third, int i) {
        this.classId = i;
        this.$this_with = first;
        this.$mode = second;
        this.$$event = third;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                Function1 function1 = (Function1) this.$this_with;
                TripPlanContentUiMode tripPlanContentUiMode = (TripPlanContentUiMode) this.$mode;
                TripPlanParamLocation tripPlanParamLocation = (TripPlanParamLocation) this.$$event;
                function1.invoke(new TripPlanContentAction.ChangeIntermediate(tripPlanContentUiMode, tripPlanParamLocation));
                return Unit.INSTANCE;
            default:
                String str = (String) this.$this_with;
                return Braze.N((Braze) this.$mode, str, (String) this.$$event);
        }
    }
}
