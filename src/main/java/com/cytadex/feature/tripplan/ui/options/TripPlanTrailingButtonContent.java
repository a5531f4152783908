/*
 * Button body with two variants chosen by mode. Mode 0 draws only the ic_reduce_16 drawable. Any
 * other mode draws ic_map_16, then a spacer, then the action_view string. Both variants load their
 * drawable and string through resource helpers on each composition and pad the drawable by the
 * style's default padding.
 */
package com.cytadex.feature.tripplan.ui.options;

import androidx.compose.material3.g9_2;
import androidx.compose.material3.z3_2;
import androidx.compose.runtime.m_2;

import app.ui2.ButtonSpec;
import app.ui2.ButtonsKt;

import com.cytadex.feature.tripplan.DrawableResources;
import com.cytadex.feature.tripplan.TripPlanStringResourceIds;

import kotlin.Unit;

import layout.ButtonScope;

import resources.PainterResources;
import resources.StringResources;

import util.ParamChecks;

import widgets.ButtonContent;

public final class TripPlanTrailingButtonContent implements ButtonContent {
    public final int mode;

    /**
     * Any value other than 0 selects the map-and-label variant.
     */
    public TripPlanTrailingButtonContent(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (this.mode) {
            case 0: {
                ButtonScope $this$Button = (ButtonScope) p1;
                ButtonSpec style = (ButtonSpec) p2;
                m_2 composer3 = (m_2) p3;
                int changed = ParamChecks.checkedFlags((Integer) p4, $this$Button, "$this$Button", style, "style");
                // When bits 16 and 32 are both clear, 32 is added if composer3.L(style) is true,
                // otherwise 16.
                if ((changed & 48) == 0) {
                    changed |= composer3.L(style) ? 32 : 16;
                }
                // The second argument is false only when bits 128 and 16 are set and bit 1 is
                // clear, as with 144; 145 gives true.
                if (composer3.p(changed & 1, (changed & 145) != 144)) {
                    z3_2.a(PainterResources.painterResource(DrawableResources.ic_reduce_16, 0, composer3), null,
                            ButtonsKt.defaultPadding(style), 0L, composer3, 56, 8);
                } else {
                    composer3.E();
                }
                return Unit.INSTANCE;
            }
            default: {
                ButtonScope $this$TrailingButton = (ButtonScope) p1;
                ButtonSpec style = (ButtonSpec) p2;
                m_2 composer3 = (m_2) p3;
                int changed = ParamChecks.checkedFlags((Integer) p4, $this$TrailingButton, "$this$TrailingButton", style, "style");
                // The same merge as in mode 0, so the spacer below sees the style bits.
                if ((changed & 48) == 0) {
                    changed |= composer3.L(style) ? 32 : 16;
                }
                if (composer3.p(changed & 1, (changed & 145) != 144)) {
                    z3_2.a(PainterResources.painterResource(DrawableResources.ic_map_16, 0, composer3), null,
                            ButtonsKt.defaultPadding(style), 0L, composer3, 56, 8);
                    // The style bits move down for the spacer: flags 16 give 16 >> 3 & 14 = 2, and
                    // 32 give 4.
                    ButtonsKt.Spacer(style, null, composer3, changed >> 3 & 14);
                    g9_2.b(StringResources.getString(composer3, TripPlanStringResourceIds.action_view), null, 0L, 0L, 0L,
                            null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 262142);
                } else {
                    composer3.E();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
