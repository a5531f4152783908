/*
 * Passes a stored jg0.b_2 value to AttributeList when mode is 0, and to TagsRow for any other
 * mode. It ignores the second argument, and both calls use u2_2.a(1).
 */
package com.cytadex.feature.tripplan.ui.content.misc;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u2_2;

import app.ui.components.TagChipsLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TripPlanMiscContent implements Function2 {
    public final jg0.b_2 data;
    public final int mode;

    /**
     * mode is stored as given: 0 selects AttributeList, and every other value selects TagsRow.
     */
    public TripPlanMiscContent(final jg0.b_2 data, final int changed, final int mode) {
        this.mode = mode;
        this.data = data;
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        final Composer composer = (Composer) o;
        switch (mode) {
            case 0:
                TripPlanAttributesContent.AttributeList(data, composer, u2_2.a(1));
                return Unit.a;
            default:
                TagChipsLayout.TagsRow(data, composer, u2_2.a(1));
                return Unit.a;
        }
    }
}
