/*
 * Function2 whose caseIndex picks one of three calls. 0 draws
 * PayFabWidgets.WalletAnimationIndicator with a modifier, 1 draws Boxes.ModifierBox with a
 * modifier, and any other value draws the trip-plan ApplyButton with a one-argument callback held
 * in argument.
 */
package com.cytadex.feature.payment.ui;

import androidx.compose.runtime.m_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.h_2;

import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesScreenKt;

import layout.Boxes;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PreferencesScreenLambda implements Function2 {
    public final int caseIndex;
    public final int changed;
    public final Object argument;

    /**
     * Always builds case 0 and ignores its second parameter. Java overload resolution picks this
     * constructor whenever the third argument is statically an h_2, so building case 1 needs the
     * other constructor with the modifier typed as Object.
     */
    public PreferencesScreenLambda(int changed, int unused, h_2 modifier) {
        this.caseIndex = 0;
        this.changed = changed;
        this.argument = modifier;
    }

    public PreferencesScreenLambda(int changed, int caseIndex, Object argument) {
        this.caseIndex = caseIndex;
        this.argument = argument;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.caseIndex) {
            case 0:
            {
                h_2 modifier = (h_2) this.argument;
                m_2 composer = (m_2) composerArg;
                ((Integer) changedArg).getClass();

                // Unlike the other cases, changed is passed through untouched as its own
                // parameter, and u2_2.a receives a plain 1.
                int flags = u2_2.a(1);
                PayFabWidgets.WalletAnimationIndicator(this.changed, flags, composer, modifier);
                return Unit.INSTANCE;
            }

            case 1:
            {
                h_2 modifier = (h_2) this.argument;
                m_2 composer = (m_2) composerArg;
                ((Integer) changedArg).intValue();

                Boxes.ModifierBox(modifier, composer, u2_2.a(this.changed | 1));
                return Unit.INSTANCE;
            }

            default:
            {
                Function1 onApply = (Function1) this.argument;
                m_2 composer = (m_2) composerArg;
                ((Integer) changedArg).intValue();

                TripPlanPreferencesScreenKt.ApplyButton(onApply, composer, u2_2.a(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
