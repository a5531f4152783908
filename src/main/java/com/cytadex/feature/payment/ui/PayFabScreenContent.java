/*
 * Function2 that calls PayFabWidgets.PayFabContent again with the modifier, PayFabUiState and back
 * callback captured at construction. It passes its first argument as the composer and uses the
 * second only for an Integer cast.
 */
package com.cytadex.feature.payment.ui;

import androidx.compose.runtime.m_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.h_2;

import com.cytadex.feature.payment.viewmodel.PayFabUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PayFabScreenContent implements Function2 {
    public final h_2 modifier;
    public final PayFabUiState viewModel;
    public final Function0 onBack;
    public final int changed;

    public PayFabScreenContent(h_2 modifier, PayFabUiState payFabUiState, Function0 onBack, int changed) {
        this.modifier = modifier;
        this.viewModel = payFabUiState;
        this.onBack = onBack;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        m_2 composer = (m_2) composerArg;
        ((Integer) changedArg).getClass();

        // OR-ing with 1 sets the lowest bit of the stored value before it goes to u2_2.a, so 6
        // becomes 7 while an odd value such as 5 stays 5.
        int flags = u2_2.a(this.changed | 1);
        PayFabWidgets.PayFabContent(this.modifier, this.viewModel, this.onBack, composer, flags);
        return Unit.INSTANCE;
    }
}
