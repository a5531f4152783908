/*
 * A click callback for the earlier button. It wraps the captured mode, the selected interval and
 * the negated offset in a SetTimeInterval action tagged with an event name, then passes that
 * action to $setTimeInterval and returns Unit.
 */
package com.cytadex.feature.tripplan.ui.options;

import feature.tripplan.action.TripPlanContentAction;

import com.cytadex.feature.tripplan.model.TripPlanContentUiMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TripPlanEarlierClick implements Function0 {
    public final Function1 $setTimeInterval;
    public final TripPlanContentUiMode $mode;
    public final jg0.b_2 $selectedInterval;
    public final int $offset;

    public TripPlanEarlierClick(Function1 function1, TripPlanContentUiMode tripPlanContentUiMode, jg0.b_2 selectedInterval, int i) {
        this.$setTimeInterval = function1;
        this.$mode = tripPlanContentUiMode;
        this.$selectedInterval = selectedInterval;
        this.$offset = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The offset is negated here, so an $offset of 2 sends -2 while the later button sends +2.
        this.$setTimeInterval.invoke(new TripPlanContentAction.SetTimeInterval(this.$mode, this.$selectedInterval, -this.$offset, "trip_plan_earlier_button_clicked"));
        return Unit.INSTANCE;
    }
}
