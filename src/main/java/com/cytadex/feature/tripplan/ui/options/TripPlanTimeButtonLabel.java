/*
 * Button content that draws a text label for a trip time. It receives a label scope, a button
 * spec, a composer and an int. It then either draws text from TripPlanTimeUiKt.timeLabel, with the
 * modifier from TripPlanTimeUiKt.voiceOverModifier, or calls composer.E and draws nothing.
 */
package com.cytadex.feature.tripplan.ui.options;

import androidx.compose.material3.g9_2;
import androidx.compose.runtime.Composer;

import app.ui2.ButtonSpec;
import functions.ButtonContent;
import app.mapping.MultiFeatureAdapter;
import scope.ButtonLabelScope;

import com.cytadex.data.tripplan.model.TripPlanTime;

import kotlin.Unit;

public final class TripPlanTimeButtonLabel implements ButtonContent {
    public final TripPlanTime $time;
    public final String $label;

    public TripPlanTimeButtonLabel(TripPlanTime tripPlanTime, String str) {
        this.$time = tripPlanTime;
        this.$label = str;
    }

    @Override // functions.ButtonContent
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ButtonLabelScope labelScope = (ButtonLabelScope) obj;
        ButtonSpec buttonSpec = (ButtonSpec) obj2;
        Composer composer = (Composer) obj3;
        // requireInt receives the Integer along with the scope, the spec and their names, and its
        // int result drives the check below.
        int iIntValue = MultiFeatureAdapter.requireInt((Integer) obj4, labelScope, "$this$ButtonLabel", buttonSpec, "it");
        // The mask 129 keeps bits 1 and 128. An iIntValue of 128 passes false as the second
        // argument, while 129 or 0 pass true.
        if (composer.p(iIntValue & 1, (iIntValue & 129) != 128)) {
            TripPlanTime tripPlanTime = this.$time;
            String str = this.$label;
            g9_2.b(TripPlanTimeUiKt.timeLabel(tripPlanTime, str, composer), TripPlanTimeUiKt.voiceOverModifier(tripPlanTime, str, composer), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262140);
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
