/*
 * Callback with two modes set by its constructor. Mode 0 draws MetroSelectionScreenKt.pairItem for
 * a Pair, with an enabled flag and a click handler. Mode 1 draws the trip-plan PreferenceItem with
 * a click action, title, enabled flag and subtitle. Only enabled keeps one type in both modes;
 * first, second and third change type per mode, and invoke casts them by variant.
 */
package com.cytadex.feature.settings.metro;

import androidx.compose.runtime.u2_2;

import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesBarWidgetKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MetroSelectionLambda implements Function2 {
    public final int variant;
    public final Object first;
    /**
     * Shared by both modes and passed to each target in the same role.
     */
    public final boolean enabled;
    /**
     * Holds the Function1 click handler in mode 0 and the title string in mode 1.
     */
    public final Object second;
    public final Object third;

    public MetroSelectionLambda(Pair content, boolean enabled, Function1 onClick, androidx.compose.ui.h_2 modifier,
            int changed) {
        variant = 0;
        this.first = content;
        this.enabled = enabled;
        this.second = onClick;
        this.third = modifier;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.variant) {
            case 0:
                {
                    Pair content = (Pair) this.first;
                    Function1 onClick = (Function1) this.second;
                    androidx.compose.ui.h_2 modifier = (androidx.compose.ui.h_2) this.third;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) rawComposer;
                    int flags = u2_2.a(1);
                    // The final 0 is a fixed argument to pairItem; PreferenceItem takes no such
                    // argument.
                    MetroSelectionScreenKt.pairItem(content, enabled, onClick, modifier, composer, flags, 0);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Function0 onClick = (Function0) this.first;
                    String title = (String) this.second;
                    String subtitle = (String) this.third;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) rawComposer;
                    int flags = u2_2.a(1);
                    TripPlanPreferencesBarWidgetKt.PreferenceItem(onClick, title, enabled, subtitle, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Mode 1 constructor; it stores a Function0 in first, whereas mode 0 keeps its Function1
     * handler in second.
     */
    public MetroSelectionLambda(Function0 onClick, String title, boolean enabled, String subtitle, int changed) {
        variant = 1;
        this.first = onClick;
        this.second = title;
        this.enabled = enabled;
        this.third = subtitle;
    }
}
