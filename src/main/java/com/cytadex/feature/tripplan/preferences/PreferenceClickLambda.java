/*
 * Click handler shared by two preference buttons and selected by the variant number. Each button
 * logs its own analytics event and then reports a section key to onSelected.
 */
package com.cytadex.feature.tripplan.preferences;

import app.analytics2.EventListener2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class PreferenceClickLambda implements Function0 {
    private final /* synthetic */ int variant;

    public final /* synthetic */ EventListener2 moovAnalytics;
    public final /* synthetic */ Function1 onSelected;

    public /* synthetic */ PreferenceClickLambda(EventListener2 moovAnalytics, Function1 onSelected, int variant) {
        this.variant = variant;
        this.moovAnalytics = moovAnalytics;
        this.onSelected = onSelected;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects the personal section. Every other value, not just 1, falls to the sort
        // branch.
        switch (variant) {
            case 0: {
                // The event is logged before onSelected runs, so it is recorded even if the
                // callback throws.
                TripPlanPreferencesBarWidgetKt.trackButtonClick(moovAnalytics, "trip_plan_personal_clicked");
                TripPlanPreferencesSection.PersonalSectionKey sectionKey = TripPlanPreferencesSection.PersonalSectionKey.INSTANCE;
                onSelected.invoke(sectionKey);
                return Unit.INSTANCE;
            }
            default: {
                TripPlanPreferencesBarWidgetKt.trackButtonClick(moovAnalytics, "trip_plan_sort_clicked");
                // Both keys are singleton INSTANCE values, so each click passes the same object.
                TripPlanPreferencesSection.SortTypesSectionKey sectionKey = TripPlanPreferencesSection.SortTypesSectionKey.INSTANCE;
                onSelected.invoke(sectionKey);
                return Unit.INSTANCE;
            }
        }
    }
}
