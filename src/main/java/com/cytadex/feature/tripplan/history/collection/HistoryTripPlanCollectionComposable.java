/*
 * Renders the history collection for one fragment. Each run reads the fragment's view model and
 * calls HistoryTripPlanCollection with a function reference to the fragment's onUiEvent. That
 * reference is rebuilt only when the fragment check reports a change or the stored value equals
 * Composer.a_2.a.
 */
package com.cytadex.feature.tripplan.history.collection;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import reflection.FunctionHandle;

public final class HistoryTripPlanCollectionComposable implements Function2 {
    public final HistoryTripPlanCollectionFragment fragment;

    public HistoryTripPlanCollectionComposable(final HistoryTripPlanCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        final int intValue = (int)o2;
        // Example: flags 2 give low bit 0 and (2 & 3) == 2, so false is passed second; flags 3
        // give 1 and true. When p returns false only composer.E runs.
        if (composer.p(intValue & 0x1, (intValue & 0x3) != 0x2)) {
            final HistoryTripPlanCollectionFragment fragment = this.fragment;
            final HistoryTripPlanCollectionViewModel viewModel = (HistoryTripPlanCollectionViewModel)fragment.viewModelDelegate.getValue();
            final boolean fragmentChanged = composer.z(fragment);
            Object remembered = composer.x();
            // Otherwise the object from composer.x is reused as the callback.
            if (fragmentChanged || remembered == Composer.a_2.a) {
                final HistoryTripPlanCollectionFragment$onCreateView$1$1$1 onUiEvent = new HistoryTripPlanCollectionFragment$onCreateView$1$1$1(1, fragment, HistoryTripPlanCollectionFragment.class, "onUiEvent", "onUiEvent(Lcom/cytadex/feature/tripplan/history/collection/HistoryTripPlanCollectionUiEvent;)V", 0);
                composer.q(onUiEvent);
                remembered = onUiEvent;
            }
            // No modifier (null) and flag value 0 are passed.
            HistoryTripPlanCollectionKt.HistoryTripPlanCollection(viewModel, (Function1)(FunctionHandle)remembered, null, composer, 0);
        }
        else {
            composer.E();
        }
        return Unit.a;
    }
}
