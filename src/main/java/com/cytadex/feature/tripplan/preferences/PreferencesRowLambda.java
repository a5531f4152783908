/*
 * Deferred re-invocation of SubtitledCheckableItem with the captured title, artwork, selected
 * state, subtitle and click callback. The integer argument is ignored.
 */
package com.cytadex.feature.tripplan.preferences;

import androidx.compose.runtime.u2_2;

import artwork.ImageResourceSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class PreferencesRowLambda implements Function2 {
    public final /* synthetic */ String title;
    public final /* synthetic */ ImageResourceSource artwork;
    public final /* synthetic */ boolean selected;
    public final /* synthetic */ String subtitle;
    public final /* synthetic */ Function0 onClick;

    public /* synthetic */ PreferencesRowLambda(String title, ImageResourceSource artwork, boolean selected, String subtitle, Function0 onClick, int unusedFlags) {
        this.title = title;
        this.artwork = artwork;
        this.selected = selected;
        this.subtitle = subtitle;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
        ((Integer) obj2).intValue();
        // Always passes u2_2.a(1). The artwork field has the general ImageResourceSource type, not
        // the Icon subtype used by the row item block.
        int updateChangedFlags = u2_2.a(1);
        TripPlanPreferencesScreenKt.SubtitledCheckableItem(this.title, this.artwork, this.selected, this.subtitle, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
