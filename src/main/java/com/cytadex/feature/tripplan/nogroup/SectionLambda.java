/*
 * Deferred re-invocation of LegSegmentBar with the captured leg, two colors, click callback and
 * flags. The integer argument it receives is read but ignored.
 */
package com.cytadex.feature.tripplan.nogroup;

import androidx.compose.runtime.u2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class SectionLambda implements Function2 {
    public final /* synthetic */ ItineraryNoGroupingLineLeg state;
    public final /* synthetic */ long primaryColor;
    public final /* synthetic */ long secondaryColor;
    public final /* synthetic */ Function0 onClick;
    /**
     * Change mask captured when the block was created. It is reused on every invocation rather
     * than taken from the caller.
     */
    public final /* synthetic */ int updateChangedFlags;

    public /* synthetic */ SectionLambda(ItineraryNoGroupingLineLeg itineraryNoGroupingLineLeg, long primaryColor, long secondaryColor, Function0 onClick, int changedFlags) {
        this.state = itineraryNoGroupingLineLeg;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.onClick = onClick;
        this.updateChangedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on before the mask goes through u2_2.a. For example, captured flags 6
        // become 7.
        int updateChangedFlags = u2_2.a(this.updateChangedFlags | 1);
        ItineraryNoGroupingComposablesKt.LegSegmentBar(this.state, this.primaryColor, this.secondaryColor, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
