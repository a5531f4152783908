/*
 * Deferred re-invocation of TopBar with a captured int. The integer argument it receives is
 * ignored.
 */
package com.cytadex.feature.tripplan.preferences;

import androidx.compose.runtime.u2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ScreenSectionLambda implements Function2 {
    public final /* synthetic */ int value;

    public /* synthetic */ ScreenSectionLambda(int value, int unusedFlags) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = u2_2.a(1);
        // The value comes first, then the mask u2_2.a(1), then the composer, following TopBar's
        // parameter order.
        TripPlanPreferencesScreenKt.TopBar(this.value, updateChangedFlags, composer);
        return Unit.INSTANCE;
    }
}
