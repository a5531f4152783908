/*
 * Callback with two modes chosen by the variant argument. Mode 0 draws MetroSelectionScreenKt.list
 * for a MetroAreaCountries group with the selected metro area and a content slot. Any other value
 * draws TaxiPopupDialog with two actions and a TaxiPopupConfig. The untyped first, second and
 * third fields are cast according to variant, so callers must match the values to the mode or
 * invoke throws ClassCastException.
 */
package com.cytadex.feature.settings.metro;

import androidx.compose.runtime.u2_2;

import com.cytadex.data.gtfs.metroareas.MetroArea2;
import com.cytadex.data.gtfs.metroareas.MetroAreaCountries;
import com.cytadex.data.taxiconfig.model.TaxiPopupConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import taxi.popup.TaxiPopupDialogKt;

public final class MetroPairLambda implements Function2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final androidx.compose.ui.h_2 modifier;
    /**
     * Stored flags; invoke ORs in 1 before passing them to u2_2.a.
     */
    public final int changed;

    public MetroPairLambda(Object first, Object second, Object third, androidx.compose.ui.h_2 modifier, int changed,
            int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.variant) {
            case 0:
                {
                    MetroAreaCountries metroAreaCountry = (MetroAreaCountries) this.first;
                    MetroArea2 selectedMetroArea = (MetroArea2) this.second;
                    Function2 content = (Function2) this.third;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) rawComposer;
                    // Example: changed 6 gives 6 | 1 = 7, while a value with bit 0 already set,
                    // such as 7, stays 7.
                    int flags = u2_2.a(this.changed | 1);
                    MetroSelectionScreenKt.list(metroAreaCountry, selectedMetroArea, content, modifier, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Here first and second are both Function0, so swapping them at construction
                    // would compile and swap back with confirm.
                    Function0 onNavigateBack = (Function0) this.first;
                    Function0 onConfirm = (Function0) this.second;
                    TaxiPopupConfig initialState = (TaxiPopupConfig) this.third;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) rawComposer;
                    int flags = u2_2.a(this.changed | 1);
                    TaxiPopupDialogKt.TaxiPopupDialog(onNavigateBack, onConfirm, initialState, modifier, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
