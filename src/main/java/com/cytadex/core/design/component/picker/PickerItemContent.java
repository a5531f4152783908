/*
 * Function2 content lambda that captures a picker state, a modifier and colors at construction
 * and, when invoked with a composer, renders TimePickerStyle from them.
 */
package com.cytadex.core.design.component.picker;

import androidx.compose.material3.ca_2;
import androidx.compose.material3.j9_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.u2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PickerItemContent implements Function2 {
    public final ca_2 $colors;
    public final androidx.compose.ui.h_2 $modifier;
    public final j9_2 $pickerState;

    public PickerItemContent(int changed, j9_2 pickerState, ca_2 colors, androidx.compose.ui.h_2 modifier) {
        this.$colors = colors;
        this.$modifier = modifier;
        this.$pickerState = pickerState;
    }

    /**
     * Renders TimePickerStyle with the captured state, modifier and colors; the second
     * argument is unused.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be the composer; any other type throws ClassCastException.
        m_2 composer = (m_2) obj;
        TimePickerStyleKt.TimePickerStyle(this.$pickerState, this.$modifier, this.$colors, composer, u2_2.a(1), 0);
        // Function2 must return an Object, so Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}
