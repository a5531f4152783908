/*
 * Deferred re-invocation of ItineraryNoGroupingHeader. It replays the captured expanded state,
 * title, subtitle, icon resource id, icon description, toggle callback and modifier with a
 * composer supplied at call time. The integer it receives is ignored; only the captured mask is
 * used.
 */
package com.cytadex.feature.tripplan.nogroup;

import androidx.compose.runtime.u2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ToggleItemLambda implements Function2 {
    public final /* synthetic */ boolean expanded;
    public final /* synthetic */ String title;
    public final /* synthetic */ String subtitle;
    public final /* synthetic */ int iconResId;
    public final /* synthetic */ String iconDescription;
    public final /* synthetic */ Function0 onToggle;
    public final /* synthetic */ androidx.compose.ui.h_2 modifier;
    /**
     * Change mask captured with the other arguments. On each call it is combined with bit 0 before
     * being forwarded.
     */
    public final /* synthetic */ int changedFlags;

    public /* synthetic */ ToggleItemLambda(boolean expanded, String title, String subtitle, int iconResId, String iconDescription, Function0 onToggle, androidx.compose.ui.h_2 modifier, int changedFlags) {
        this.expanded = expanded;
        this.title = title;
        this.subtitle = subtitle;
        this.iconResId = iconResId;
        this.iconDescription = iconDescription;
        this.onToggle = onToggle;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 sets bit 0 without touching the other bits. A captured value of 0x30 becomes
        // 0x31 before u2_2.a is applied.
        int updateChangedFlags = u2_2.a(this.changedFlags | 1);
        ItineraryNoGroupingKt.ItineraryNoGroupingHeader(this.expanded, this.title, this.subtitle, this.iconResId, this.iconDescription, this.onToggle, this.modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
