/*
 * Replaces one location of a UiInput through copy$default with mask 55 (binary 110111). Only bit 3
 * is clear, so the fourth parameter takes this.location and the other five keep their current
 * values.
 */
package com.cytadex.feature.tripplan;

import com.cytadex.feature.tripplan.model.TripPlanParamLocation;
import com.cytadex.feature.tripplan.model.UiInput;

import kotlin.jvm.functions.Function1;

public final class UiInputLocationSetter4 implements Function1 {
    public final TripPlanParamLocation location;

    public UiInputLocationSetter4(TripPlanParamLocation location) {
        this.location = location;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return UiInput.copy$default((UiInput) obj, null, null, null, this.location, null, null, 55);
    }
}
