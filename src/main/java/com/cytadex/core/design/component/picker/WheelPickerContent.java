/*
 * Function2 content lambda holding a list of item strings, a pager state, a modifier and a text
 * style, and handing them with the invoking composer to WheelPicker.
 */
package com.cytadex.core.design.component.picker;

import androidx.compose.foundation.pager.n0_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.u2_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WheelPickerContent implements Function2 {
    public final ArrayList<String> $items;
    public final n0_2 $pagerState;
    public final androidx.compose.ui.h_2 $modifier;
    public final androidx.compose.ui.text.b_2 $textStyle;

    public WheelPickerContent(ArrayList<String> items, n0_2 pagerState, androidx.compose.ui.h_2 modifier, androidx.compose.ui.text.b_2 textStyle, int changed) {
        this.$items = items;
        this.$pagerState = pagerState;
        this.$modifier = modifier;
        this.$textStyle = textStyle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be the composer, or the cast throws ClassCastException.
        m_2 composer = (m_2) obj;
        int updatedChanged = u2_2.a(1);
        // The captured list reference is passed as is, so changes made to that list are seen at
        // the next invocation.
        PickerContentKt.WheelPicker(this.$items, this.$pagerState, this.$modifier, this.$textStyle, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
