/*
 * Callback that draws the sheet body through MetroSelectionScreenKt.MetroSelectionSheetContent. It
 * forwards a title resource, the query, the selected metro area, success-state search results, a
 * query-change handler, a content slot, a modifier and an enabled flag.
 */
package com.cytadex.feature.settings.metro;

import androidx.compose.runtime.u2_2;

import com.cytadex.data.gtfs.metroareas.MetroArea2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MetroSectionLambda implements Function2 {
    public final int titleRes;
    public final String query;
    /**
     * The area currently chosen, forwarded alongside the results.
     */
    public final MetroArea2 selectedMetroArea;
    public final MetroSearchState.SuccessState.SearchResults results;
    public final Function1 onQueryChange;
    public final Function2 content;
    public final androidx.compose.ui.h_2 modifier;
    public final boolean enabled;
    public final int changed;

    public MetroSectionLambda(int titleRes, String query, MetroArea2 selectedMetroArea,
            MetroSearchState.SuccessState.SearchResults results, Function1 onQueryChange, Function2 content,
            androidx.compose.ui.h_2 modifier, boolean enabled, int changed) {
        this.titleRes = titleRes;
        this.query = query;
        this.selectedMetroArea = selectedMetroArea;
        this.results = results;
        this.onQueryChange = onQueryChange;
        this.content = content;
        this.modifier = modifier;
        this.enabled = enabled;
        // Kept so invoke can pass changed | 1 to u2_2.a; 8 becomes 9, and an odd value such as 9
        // stays 9.
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) rawComposer;
        int flags = u2_2.a(changed | 1);
        // The arguments follow the order of the fields and end with the composer and flags, so a
        // new field has to be added in both places.
        MetroSelectionScreenKt.MetroSelectionSheetContent(titleRes, query, selectedMetroArea, results, onQueryChange, content,
                modifier, enabled, composer, flags);
        return Unit.INSTANCE;
    }
}
