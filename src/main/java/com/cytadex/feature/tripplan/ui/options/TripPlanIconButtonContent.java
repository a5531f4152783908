/*
 * Button body with two variants picked by mode. Mode 0 draws the ic_swap_24 drawable, padded by
 * the button style. Every other mode draws a vector of three path groups, described by the
 * voice_over_options string. The vector lives in the static field IconCache.moreVert, so all
 * instances and later compositions share one object. Only mode 0 merges style-change bits into its
 * flags.
 */
package com.cytadex.feature.tripplan.ui.options;

import androidx.compose.material3.z3_2;
import androidx.compose.runtime.m_2;
import androidx.compose.ui.graphics.f1_2;

import app.ui2.ButtonSpec;
import app.ui2.ButtonsKt;

import com.cytadex.feature.tripplan.DrawableResources;

import icons.IconCache;

import kotlin.Unit;
import kotlin.collections.EmptyList;

import layout.ButtonScope;

import resources.PainterResources;
import resources.StringResources;

import app.resources.strings.StringResourceIds;

import util.ParamChecks;

import widgets.ButtonContent;

public final class TripPlanIconButtonContent implements ButtonContent {
    public final int mode;

    /**
     * Any value is accepted; 0 selects the swap drawable and every other value falls to the
     * default branch.
     */
    public TripPlanIconButtonContent(int mode) {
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
                // When bits 16 and 32 are both clear, 32 is added if composer3.L(style) is true
                // and 16 if not.
                if ((changed & 48) == 0) {
                    changed |= composer3.L(style) ? 32 : 16;
                }
                // The second argument is false only when bits 128 and 16 are set and bit 1 is
                // clear, as with 144.
                if (composer3.p(changed & 1, (changed & 145) != 144)) {
                    z3_2.a(PainterResources.painterResource(DrawableResources.ic_swap_24, 0, composer3), null,
                            ButtonsKt.defaultPadding(style), 0L, composer3, 56, 8);
                } else {
                    composer3.E();
                }
                return Unit.INSTANCE;
            }
            default: {
                ButtonScope $this$TrailingIconButton = (ButtonScope) p1;
                ButtonSpec it = (ButtonSpec) p2;
                m_2 composer3 = (m_2) p3;
                int changed = ParamChecks.checkedFlags((Integer) p4, $this$TrailingIconButton, "$this$TrailingIconButton", it, "it");
                // No style bits are merged in this branch, so the mask is 129: 128 gives false and
                // 129 gives true.
                if (composer3.p(changed & 1, (changed & 129) != 128)) {
                    androidx.compose.ui.graphics.vector.c_2 icon$iv = IconCache.moreVert;
                    // The field is null until a default-mode composition first stores the built
                    // vector; after that the build is skipped.
                    if (icon$iv == null) {
                        // Build the three-dot vector icon once and cache it
                        androidx.compose.ui.graphics.vector.c_2.a_2 builder = new androidx.compose.ui.graphics.vector.c_2.a_2("Filled.MoreVert",
                                24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        EmptyList emptyPath = androidx.compose.ui.graphics.vector.l_2.a;
                        f1_2 brush = new f1_2(androidx.compose.ui.graphics.b0_2.b);
                        androidx.compose.ui.graphics.vector.d_2 path = new androidx.compose.ui.graphics.vector.d_2();
                        // The path has three groups of calls. Each opens with f at x 12 (y 8, then
                        // 10, then 16), continues with one b and three g calls, and closes with
                        // a().
                        path.f(12.0F, 8.0F);
                        path.b(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.g(-0.9F, -2.0F, -2.0F, -2.0F);
                        path.g(-2.0F, 0.9F, -2.0F, 2.0F);
                        path.g(0.9F, 2.0F, 2.0F, 2.0F);
                        path.a();
                        path.f(12.0F, 10.0F);
                        path.b(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                        path.g(0.9F, 2.0F, 2.0F, 2.0F);
                        path.g(2.0F, -0.9F, 2.0F, -2.0F);
                        path.g(-0.9F, -2.0F, -2.0F, -2.0F);
                        path.a();
                        path.f(12.0F, 16.0F);
                        path.b(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                        path.g(0.9F, 2.0F, 2.0F, 2.0F);
                        path.g(2.0F, -0.9F, 2.0F, -2.0F);
                        path.g(-0.9F, -2.0F, -2.0F, -2.0F);
                        path.a();
                        // path.a here is the field, not the method, and is handed with the brush
                        // to a_2.a on the builder.
                        androidx.compose.ui.graphics.vector.c_2.a_2.a(builder, path.a, brush);
                        icon$iv = builder.b();
                        IconCache.moreVert = icon$iv;
                    }
                    // The string resolved for voice_over_options is passed next to the icon.
                    z3_2.b(icon$iv, StringResources.getString(composer3, StringResourceIds.voice_over_options), null, 0L,
                            composer3, 0, 12);
                } else {
                    composer3.E();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
