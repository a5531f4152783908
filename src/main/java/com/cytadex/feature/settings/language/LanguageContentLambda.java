/*
 * A callback with two modes, chosen by the constructor that built it: mode 0 draws LanguageItem
 * for one MetroLanguage, and mode 1 draws the trip-plan PreferencesBar. The untyped first, second
 * and third fields hold different types in each mode, and invoke casts them back according to
 * variant. Each constructor therefore sets variant together with the matching values. onChange is
 * passed through in both modes.
 */
package com.cytadex.feature.settings.language;

import androidx.compose.runtime.u2_2;

import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesBarWidgetKt;
import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesUiState;

import app.metro2.MetroLanguage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LanguageContentLambda implements Function2 {
    public final int variant;
    /**
     * Holds the MetroLanguage in mode 0 and the first Function0 action in mode 1.
     */
    public final Object first;
    public final Object second;
    public final Function1 onChange;
    /**
     * Holds the modifier in mode 0 and the TripPlanPreferencesUiState in mode 1; a value that
     * doesn't match variant makes the cast in invoke throw ClassCastException.
     */
    public final Object third;

    public LanguageContentLambda(MetroLanguage language, String currentLanguage, Function1 onChange,
            androidx.compose.ui.h_2 modifier, int changed) {
        variant = 0;
        this.first = language;
        second = currentLanguage;
        this.onChange = onChange;
        this.third = modifier;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.variant) {
            case 0:
                {
                    MetroLanguage language = (MetroLanguage) this.first;
                    String currentLanguage = (String) second;
                    androidx.compose.ui.h_2 modifier = (androidx.compose.ui.h_2) this.third;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) rawComposer;
                    int flags = u2_2.a(1);
                    LanguageScreenKt.LanguageItem(language, currentLanguage, onChange, modifier, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Function0 firstAction = (Function0) this.first;
                    Function0 secondAction = (Function0) second;
                    TripPlanPreferencesUiState uiState = (TripPlanPreferencesUiState) this.third;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) rawComposer;
                    // Mode 1 passes u2_2.a(391) where mode 0 passes u2_2.a(1).
                    int flags = u2_2.a(391);
                    // onChange sits between the two actions in this call, unlike the order of the
                    // fields.
                    TripPlanPreferencesBarWidgetKt.PreferencesBar(firstAction, onChange, secondAction, uiState, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }

    public LanguageContentLambda(Function0 firstAction, Function1 onChange, Function0 secondAction,
            TripPlanPreferencesUiState uiState, int changed) {
        variant = 1;
        this.first = firstAction;
        this.onChange = onChange;
        second = secondAction;
        this.third = uiState;
    }
}
