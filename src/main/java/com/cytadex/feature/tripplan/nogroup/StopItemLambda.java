/*
 * Deferred re-invocation of ItineraryNoGroupingStopListItem with the captured index, stop count,
 * name, two colors and modifier. The integer argument it receives is ignored.
 */
package com.cytadex.feature.tripplan.nogroup;

import androidx.compose.runtime.u2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class StopItemLambda implements Function2 {
    public final /* synthetic */ int $index;
    public final /* synthetic */ int $count;
    public final /* synthetic */ String stopName;
    public final /* synthetic */ long $textColor;
    public final /* synthetic */ long $stopDotColor;
    public final /* synthetic */ androidx.compose.ui.h_2 modifier;

    public /* synthetic */ StopItemLambda(int index, int count, String stopName, long textColor, long stopDotColor, androidx.compose.ui.h_2 modifier, int unusedFlags) {
        this.$index = index;
        this.$count = count;
        this.stopName = stopName;
        this.$textColor = textColor;
        this.$stopDotColor = stopDotColor;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
        ((Integer) obj2).intValue();
        // The flags value is always the constant 1 passed through u2_2.a, whatever mask the caller
        // supplies. So every call from this block looks the same to the stop item.
        int updateChangedFlags = u2_2.a(1);
        ItineraryNoGroupingComposablesKt.ItineraryNoGroupingStopListItem(this.$index, this.$count, this.stopName, this.$textColor, this.$stopDotColor, this.modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
