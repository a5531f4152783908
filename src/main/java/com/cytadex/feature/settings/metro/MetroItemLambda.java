/*
 * Callback that draws one metro-area row through MetroSelectionScreenKt.MetroAreaItem, using the
 * stored area, selection flag, click handler and modifier.
 */
package com.cytadex.feature.settings.metro;

import androidx.compose.runtime.u2_2;

import com.cytadex.data.gtfs.metroareas.MetroArea2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MetroItemLambda implements Function2 {
    public final MetroArea2 metroArea;
    /**
     * Marks the row as the current choice; CountryItem gets the same flag in MetroAreaLambda.
     */
    public final boolean selected;
    public final Function1 onClick;
    public final androidx.compose.ui.h_2 modifier;

    public MetroItemLambda(MetroArea2 metroArea, boolean selected, Function1 onClick, androidx.compose.ui.h_2 modifier,
            int changed) {
        this.metroArea = metroArea;
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) rawComposer;
        int flags = u2_2.a(1);
        // The flags are fixed at u2_2.a(1), and the trailing argument is fixed at 0, on every
        // call.
        MetroSelectionScreenKt.MetroAreaItem(this.metroArea, selected, this.onClick, modifier, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
