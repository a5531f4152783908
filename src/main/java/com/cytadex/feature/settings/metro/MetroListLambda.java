/*
 * Callback that draws the search-results list by calling MetroSelectionScreenKt.sectionLazy with
 * the selected metro area, the SearchResults, the content slot, the modifier and the p0_2 list
 * state.
 */
package com.cytadex.feature.settings.metro;

import androidx.compose.foundation.lazy.p0_2;
import androidx.compose.runtime.u2_2;

import com.cytadex.data.gtfs.metroareas.MetroArea2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MetroListLambda implements Function2 {
    public final MetroArea2 metroArea;
    /**
     * The success-state result set to list; its type ties this callback to
     * MetroSearchState.SuccessState.
     */
    public final MetroSearchState.SuccessState.SearchResults results;
    /**
     * A composable slot forwarded unchanged for sectionLazy to use.
     */
    public final Function2 content;
    public final androidx.compose.ui.h_2 modifier;
    public final p0_2 listState;

    public MetroListLambda(MetroArea2 metroArea, MetroSearchState.SuccessState.SearchResults results, Function2 content,
            androidx.compose.ui.h_2 modifier, p0_2 listState, int changed) {
        this.metroArea = metroArea;
        this.results = results;
        this.content = content;
        this.modifier = modifier;
        this.listState = listState;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) rawComposer;
        // Flags are fixed at u2_2.a(1) on every call.
        int flags = u2_2.a(1);
        MetroSelectionScreenKt.sectionLazy(metroArea, results, content, modifier, listState, composer, flags);
        return Unit.INSTANCE;
    }
}
