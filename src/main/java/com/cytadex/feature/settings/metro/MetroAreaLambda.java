/*
 * Callback that draws one country row by calling MetroSelectionScreenKt.CountryItem with the
 * stored country, selection flag, click handler and modifier.
 */
package com.cytadex.feature.settings.metro;

import androidx.compose.runtime.u2_2;

import com.cytadex.data.gtfs.metroareas.MetroAreaCountry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MetroAreaLambda implements Function2 {
    public final MetroAreaCountry country;
    /**
     * Tells whether this country is the current choice; it is passed through unchanged to
     * CountryItem.
     */
    public final boolean selected;
    public final Function1 onClick;
    public final androidx.compose.ui.h_2 modifier;

    public MetroAreaLambda(MetroAreaCountry country, boolean selected, Function1 onClick,
            androidx.compose.ui.h_2 modifier, int changed) {
        this.country = country;
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) rawComposer;
        int flags = u2_2.a(1);
        // Flags are always u2_2.a(1) and the last argument is always 0, whatever state the row is
        // in.
        MetroSelectionScreenKt.CountryItem(this.country, selected, this.onClick, modifier, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
