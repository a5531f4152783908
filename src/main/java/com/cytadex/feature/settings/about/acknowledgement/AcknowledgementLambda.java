/*
 * Function2 that renders one of four composables chosen by caseIndex from two captured arguments
 * and a changed value. The four are the acknowledgement list, a trip-plan history card, the
 * walking-preferences disclaimer and a taxi pickup metadata row. Every branch casts arg0 and arg1
 * to the types its callee needs, so caseIndex must match what the constructor stored. Each branch
 * passes its first argument as composer and u2_2.a(changed | 1) as flags.
 */
package com.cytadex.feature.settings.about.acknowledgement;

import androidx.compose.runtime.m_2;
import androidx.compose.runtime.u2_2;

import com.cytadex.feature.tripplan.history.HistoryTripPlanKt;
import com.cytadex.feature.tripplan.model.TaxiFuturePickupMetadata;
import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesScreenKt;

import layouts.ContentPadding;

import app.ralrinex.TaxiMetaData;

import com.cytadex.domain.tripplan.TripPlanWalkingPrefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AcknowledgementLambda implements Function2 {
    public final int caseIndex;
    public final Object arg0;
    public final Object arg1;
    public final int changed;

    public AcknowledgementLambda(Object arg0, int changed, int caseIndex, Object arg1) {
        this.caseIndex = caseIndex;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.caseIndex) {
            case 0:
                AcknowledgementState.Acknowledgements acknowledgements = (AcknowledgementState.Acknowledgements) this.arg0;
                ContentPadding padding = (ContentPadding) this.arg1;
                m_2 listComposer = (m_2) composerArg;
                ((Integer) changedArg).intValue();
                AcknowledgementUi.AcknowledgementList(acknowledgements, padding, listComposer, u2_2.a(this.changed | 1));
                return Unit.INSTANCE;

            case 1:
                Function1 historyCallback = (Function1) this.arg0;
                androidx.compose.ui.h_2 historyModifier = (androidx.compose.ui.h_2) this.arg1;
                m_2 historyComposer = (m_2) composerArg;
                ((Integer) changedArg).getClass();
                // HistoryCard takes its parameters in the reverse order of the other calls: flags
                // first, then composer, the modifier, and the callback from arg0.
                HistoryTripPlanKt.HistoryCard(u2_2.a(this.changed | 1), historyComposer, historyModifier, historyCallback);
                return Unit.INSTANCE;

            case 2:
                TripPlanWalkingPrefs tripPlanWalkingPrefs = (TripPlanWalkingPrefs) this.arg0;
                Function1 walkingCallback = (Function1) this.arg1;
                m_2 walkingComposer = (m_2) composerArg;
                ((Integer) changedArg).intValue();
                TripPlanPreferencesScreenKt.Disclaimer(tripPlanWalkingPrefs, walkingCallback, walkingComposer, u2_2.a(this.changed | 1));
                return Unit.INSTANCE;

            // Any caseIndex above 2, or a negative one, lands here and expects
            // TaxiFuturePickupMetadata in arg0 and a modifier in arg1.
            default:
                TaxiFuturePickupMetadata taxiFuturePickupMetadata = (TaxiFuturePickupMetadata) this.arg0;
                androidx.compose.ui.h_2 taxiModifier = (androidx.compose.ui.h_2) this.arg1;
                m_2 taxiComposer = (m_2) composerArg;
                ((Integer) changedArg).getClass();
                TaxiMetaData.TaxiMetaDataRow(taxiFuturePickupMetadata, taxiModifier, taxiComposer, u2_2.a(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
