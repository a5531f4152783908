/*
 * Deferred re-invocation of RowItem with the captured title, icon artwork, selected state and
 * click callback. The integer argument is ignored.
 */
package com.cytadex.feature.tripplan.preferences;

import androidx.compose.runtime.u2_2;

import artwork.ImageResourceSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class PreferencesItemLambda implements Function2 {
    public final /* synthetic */ String title;
    public final /* synthetic */ ImageResourceSource.Icon $artwork;
    public final /* synthetic */ boolean $selected;
    public final /* synthetic */ Function0 $onClick;

    public /* synthetic */ PreferencesItemLambda(String title, ImageResourceSource.Icon artwork, boolean selected, Function0 onClick, int unusedFlags) {
        this.title = title;
        this.$artwork = artwork;
        this.$selected = selected;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
        ((Integer) obj2).intValue();
        // The flags argument is always u2_2.a(1), with no captured mask mixed in. Every call from
        // this block therefore passes the same value.
        int updateChangedFlags = u2_2.a(1);
        TripPlanPreferencesScreenKt.RowItem(this.title, this.$artwork, this.$selected, this.$onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
