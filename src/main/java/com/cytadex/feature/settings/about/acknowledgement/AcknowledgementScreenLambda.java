/*
 * Function2 that renders one of five screens chosen by caseIndex from two captured arguments. They
 * are the acknowledgement content with padding, the language content, the trip-plan history
 * collection content, the sort-types preference section, and a suggested-routes metadata row built
 * from a text and a modifier. The typed constructor fixes caseIndex at 2 for the history
 * collection, while the general constructor accepts any index with untyped arguments. Each branch
 * casts arg0 and arg1 to its callee's parameter types and forwards the composer with
 * u2_2.a(changed | 1) as flags; the second invoke argument is only cast to Integer.
 */
package com.cytadex.feature.settings.about.acknowledgement;

import androidx.compose.runtime.m_2;
import androidx.compose.runtime.u2_2;

import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesScreenKt;

import layouts.ContentPadding;

import app.ralrinex.TripTimesMetaData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AcknowledgementScreenLambda implements Function2 {
    public final int caseIndex;
    public final Object arg0;
    public final Object arg1;
    public final int changed;

    public AcknowledgementScreenLambda(com.cytadex.feature.tripplan.history.collection.HistoryTripPlanCollectionUiState historyTripPlanCollectionUiState, Function1 callback, int changed) {
        // Matches the case 2 branch, which casts arg0 back to HistoryTripPlanCollectionUiState and
        // arg1 to Function1.
        this.caseIndex = 2;
        this.arg0 = historyTripPlanCollectionUiState;
        this.arg1 = callback;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.caseIndex) {
            case 0:
                AcknowledgementState acknowledgementState = (AcknowledgementState) this.arg0;
                ContentPadding padding = (ContentPadding) this.arg1;
                m_2 contentComposer = (m_2) composerArg;
                ((Integer) changedArg).intValue();

                AcknowledgementUi.AcknowledgementContent(acknowledgementState, padding, contentComposer, u2_2.a(this.changed | 1));
                return Unit.INSTANCE;

            case 1:
                com.cytadex.feature.settings.language.LanguageUiState languageUiState = (com.cytadex.feature.settings.language.LanguageUiState) this.arg0;
                Function1 languageCallback = (Function1) this.arg1;
                m_2 languageComposer = (m_2) composerArg;
                ((Integer) changedArg).getClass();

                com.cytadex.feature.settings.language.LanguageScreenKt.LanguageContent(languageUiState, languageCallback, languageComposer, u2_2.a(this.changed | 1));
                return Unit.INSTANCE;

            case 2:
                com.cytadex.feature.tripplan.history.collection.HistoryTripPlanCollectionUiState uiState = (com.cytadex.feature.tripplan.history.collection.HistoryTripPlanCollectionUiState) this.arg0;
                Function1 collectionCallback = (Function1) this.arg1;
                m_2 collectionComposer = (m_2) composerArg;
                ((Integer) changedArg).getClass();

                com.cytadex.feature.tripplan.history.collection.HistoryTripPlanCollectionKt.HistoryTripPlanCollectionContent(uiState, collectionCallback, collectionComposer, u2_2.a(this.changed | 1));
                return Unit.INSTANCE;

            case 3:
                com.cytadex.feature.tripplan.preferences.SortTypesSectionState sortTypesState = (com.cytadex.feature.tripplan.preferences.SortTypesSectionState) this.arg0;
                Function1 sortCallback = (Function1) this.arg1;
                m_2 sortComposer = (m_2) composerArg;
                ((Integer) changedArg).intValue();

                TripPlanPreferencesScreenKt.SortTypesSection(sortTypesState, sortCallback, sortComposer, u2_2.a(this.changed | 1));
                return Unit.INSTANCE;

            // Every index outside 0 to 3 reaches this branch, which expects a String in arg0 and a
            // modifier in arg1.
            default:
                String text = (String) this.arg0;
                androidx.compose.ui.h_2 modifier = (androidx.compose.ui.h_2) this.arg1;
                m_2 metaDataComposer = (m_2) composerArg;
                ((Integer) changedArg).getClass();

                // SuggestRoutesMetaDataRow takes the flags first and the text last, the reverse of
                // the order the other branches use.
                TripTimesMetaData.SuggestRoutesMetaDataRow(u2_2.a(this.changed | 1), metaDataComposer, modifier, text);
                return Unit.INSTANCE;
        }
    }

    /**
     * General form for the other cases: the caller must pair caseIndex with arguments of the types
     * that branch casts to, or invoke throws ClassCastException.
     */
    public AcknowledgementScreenLambda(Object arg0, int changed, int caseIndex, Object arg1) {
        this.caseIndex = caseIndex;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.changed = changed;
    }
}
