/*
 * Callback that draws the full MetroSelectionScreen from the title resource, query, search state,
 * query-change handler and content slot.
 */
package com.cytadex.feature.settings.metro;

import androidx.compose.runtime.u2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MetroScreenLambda implements Function2 {
    public final int titleRes;
    public final String query;
    /**
     * Holds the whole MetroSearchState, rather than the success-only SearchResults that
     * MetroListLambda and MetroSectionLambda take.
     */
    public final MetroSearchState state;
    public final Function1 onQueryChange;
    public final Function2 content;
    /**
     * Flags stored at construction; invoke passes changed | 1 to u2_2.a, so 0 becomes 1 and 4
     * becomes 5.
     */
    public final int changed;

    public MetroScreenLambda(int titleRes, String query, MetroSearchState state, Function1 onQueryChange,
            Function2 content, int changed) {
        this.titleRes = titleRes;
        this.query = query;
        this.state = state;
        this.onQueryChange = onQueryChange;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) rawComposer;
        int flags = u2_2.a(changed | 1);
        MetroSelectionScreenKt.MetroSelectionScreen(this.titleRes, query, state, onQueryChange, content, composer, flags);
        return Unit.INSTANCE;
    }
}
