/*
 * Button body for choosing a trip time. It shows a text built from the time and label together
 * with a voice-over modifier, then a spacer sized by the style, then an icon from IconProvider.
 * The icon's modifier depends on the captured state. TripPlanTimeUiKt derives the text and its
 * modifier from $time and $label again on every composition.
 */
package com.cytadex.feature.tripplan.ui.options;

import androidx.compose.animation.core.v1_2;
import androidx.compose.material3.g9_2;
import androidx.compose.material3.z3_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.n3_2;
import androidx.compose.ui.graphics.l0_2;
import androidx.compose.ui.graphics.vector.c_2;
import androidx.compose.ui.h_2;

import app.ui2.ButtonSpec;
import app.ui2.ButtonsKt;

import com.cytadex.data.tripplan.model.TripPlanTime;

import icons.IconProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import layout.ButtonScope;

import util.ParamChecks;

import widgets.ButtonContent;

public final class SelectableTimeButtonContent implements ButtonContent {
    public final TripPlanTime $time;
    public final String $label;
    public final n3_2 $state;

    public SelectableTimeButtonContent(TripPlanTime time, String label, n3_2 state) {
        this. $time = time;
        this. $label = label;
        this. $state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        ButtonScope $this$SelectableButton = (ButtonScope) p1;
        ButtonSpec style = (ButtonSpec) p2;
        m_2 composer3 = (m_2) p3;
        int changed = ParamChecks.checkedFlags((Integer) p4, $this$SelectableButton, "$this$SelectableButton", style, "style");
        // If neither bit 16 nor bit 32 is present, bit 32 is added when composer3.L(style) is true
        // and bit 16 otherwise.
        if ((changed & 48) == 0) {
            changed |= composer3.L(style) ? 32 : 16;
        }
        // False only when bits 128 and 16 are set and bit 1 is clear, as with flags 144.
        if (composer3.p(changed & 1, (changed & 145) != 144)) {
            TripPlanTime time = $time;
            String label = $label;
            g9_2.b(TripPlanTimeUiKt.timeLabel(time, label, composer3), TripPlanTimeUiKt.voiceOverModifier(time, label, composer3),
                    0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 262140);
            // Flags 32 give 4 here, since 32 >> 3 & 14 = 4.
            ButtonsKt.Spacer(style, null, composer3, changed >> 3 & 14);
            c_2 icon2 = IconProvider.getIcon();
            h_2 modifier = ButtonsKt.defaultPadding(style);
            n3_2 state = $state;
            // Remember the graphics-layer block for this state across recompositions
            boolean invalid = composer3.L(state);
            Object it = composer3.x();
            // A new v1_2(state, 12) is built and passed to q when composer3.L(state) is true or
            // x() returned m_2.a_2.a; otherwise the object from x() is reused.
            if (invalid || it == m_2.a_2.a) {
                it = new v1_2(state, 12);
                composer3.q(it);
            }
            // The kept object, cast to Function1, goes with the style padding into l0_2.a to form
            // the icon's modifier.
            z3_2.b(icon2, null, l0_2.a(modifier, (Function1) it), 0L, composer3, 48, 8);
        } else {
            composer3.E();
        }
        return Unit.INSTANCE;
    }
}
