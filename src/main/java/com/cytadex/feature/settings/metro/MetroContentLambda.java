/*
 * Draws the metro search-bar input through m7_2.a.a, passing the query text, the enabled flag, the
 * expanded value and three composable slots. Three callbacks are read with composer.x. Each is
 * rebuilt and handed to composer.q when the value read equals the empty marker, or, for the two
 * that capture an input, when composer.L reports that the input changed. The leading slot
 * crossfades on expandedState, the trailing slot captures expandedState and onQueryChange, and the
 * third slot captures the query and onQueryChange.
 */
package com.cytadex.feature.settings.metro;

import androidx.compose.animation.core.j2_2;
import androidx.compose.foundation.text.selection.i0_2;
import androidx.compose.material3.f7_2;
import androidx.compose.material3.m7_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.m1_2;
import androidx.compose.runtime.m_2$a_2$a;

import app.compose.lambda.ComposableLambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MetroContentLambda implements Function2 {
    public final String query;
    public final Function1 onQueryChange;
    public final m1_2 expandedState;
    public final boolean enabled;
    public final int labelRes;

    public MetroContentLambda(String query, Function1 onQueryChange, m1_2 expandedState, boolean enabled, int labelRes) {
        this.query = query;
        this.onQueryChange = onQueryChange;
        this.expandedState = expandedState;
        this.enabled = enabled;
        this.labelRes = labelRes;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) rawComposer;
        int changed = (Integer) rawChanged;
        // Worked through: changed 3 gives 3 & 3 = 3, which is not 2, so the second argument is
        // true; changed 2 gives false. The else branch calls composer.E instead of drawing.
        if (composer.p(changed & 1, (changed & 3) != 2)) {
            m7_2 searchBarDefaults = m7_2.a;
            Function1 onQueryChange = this.onQueryChange;
            boolean queryCallbackChanged = composer.L(onQueryChange);
            Object queryCallback = composer.x();
            m_2$a_2$a empty = androidx.compose.runtime.m_2.a_2.a;
            // The callback wraps onQueryChange, so it is rebuilt when onQueryChange differs, and
            // not only on the first pass.
            if (queryCallbackChanged || queryCallback == empty) {
                queryCallback = new f7_2(1, onQueryChange);
                composer.q(queryCallback);
            }
            Function1 onQueryChangeCallback = (Function1) queryCallback;
            Object searchCallback = composer.x();
            // j2_2(17) captures nothing from this instance, so only the empty marker causes it to
            // be built.
            if (searchCallback == empty) {
                searchCallback = new j2_2(17);
                composer.q(searchCallback);
            }
            Function1 onSearch = (Function1) searchCallback;
            m1_2 expandedState = this.expandedState;
            // The value is read before the slots are built; the Boolean cast unboxes, so the state
            // must hold a non-null Boolean.
            boolean expanded = (Boolean) expandedState.getValue();
            boolean stateChanged = composer.L(expandedState);
            Object expandCallback = composer.x();
            if (stateChanged || expandCallback == empty) {
                expandCallback = new androidx.compose.foundation.text.u_2(expandedState, 2);
                composer.q(expandCallback);
            }
            Function1 onExpandedChange = (Function1) expandCallback;
            ComposableLambdaImpl leadingContent = ComposableLambdas.remember(-1128952,
                    new MetroCrossfadeLambda(expandedState, labelRes), composer);
            ComposableLambdaImpl trailingContent = ComposableLambdas.remember(444408359,
                    new i0_2(3, expandedState, onQueryChange), composer);
            String query;
            ComposableLambdaImpl placeholderContent = ComposableLambdas.remember(889945670,
                    new androidx.compose.foundation.text.contextmenu.internal.v_2(2, query = this.query, onQueryChange), composer);
            searchBarDefaults.a(query, onQueryChangeCallback, onSearch, expanded, onExpandedChange, null, enabled,
                    leadingContent, trailingContent, placeholderContent, null, composer, 918552960);
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
