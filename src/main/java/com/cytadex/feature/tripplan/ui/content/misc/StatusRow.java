/*
 * Serves two row contents from one class, chosen by mode. Each is a function of a Composer and
 * flags that first checks the flags through p. Mode 0 sets up a layout node by hand, then places a
 * cardiology icon in the theme's good color and the stored text, and ends with r. The text uses
 * the supportiveStrong style and the surface tint at high emphasis. Any other mode passes the text
 * to ClickableLabel in the plain surface tint.
 */
package com.cytadex.feature.tripplan.ui.content.misc;

import androidx.compose.material3.g9_2;
import androidx.compose.material3.z3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.n2_2;
import androidx.compose.runtime.o3_2;
import androidx.compose.runtime.y1_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.node.ComposeUiNode;

import app.theme.AppColors;
import app.theme.AppColorsKt;
import app.theme.AppDefaultsKt;
import app.theme.AppTypography;

import com.cytadex.feature.tripplan.DrawableResources;
import com.cytadex.feature.tripplan.ui.options.TripPlanOptionsComposables2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.text.selection.b0_2;

public final class StatusRow implements Function2 {
    public final String text;
    /**
     * 0 selects the icon-and-text row; every other value selects the clickable label.
     */
    public final int mode;

    public StatusRow(final String text, final int mode) {
        this.mode = mode;
        this.text = text;
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        switch (mode) {
            case 0: {
                final Composer composer = (Composer) o;
                final int integer = (Integer) o1;
                if (composer.p(integer & 1, (integer & 3) != 2)) {
                    // j_2.a builds the measure policy from a_2.g(2), d_2.a_2.k and flag 54. It is
                    // applied below through Companion.f.
                    final androidx.compose.foundation.layout.k_2 measurePolicy = androidx.compose.foundation.layout.j_2.a(
                            androidx.compose.foundation.layout.a_2.g(2), androidx.compose.ui.d_2.a_2.k, composer, 54);
                    // Folds l() to an int by XOR of its two halves. For example, 0x2_0000_0005
                    // gives 7.
                    final int hashCode = Long.hashCode(composer.l());
                    final y1_2 localMap = composer.n();
                    final Modifier modifier = ComposedModifierKt.c(composer, Modifier.Companion.a);
                    final Function0<ComposeUiNode> factory = ComposeUiNode.Companion.b;
                    // When j() is null, the code calls k_2.o and then throw null, so nothing below
                    // runs. A NullPointerException results if k_2.o returns.
                    if (composer.j() == null) {
                        androidx.compose.runtime.k_2.o();
                        throw null;
                    }
                    composer.C();
                    // With f() true, D receives the ComposeUiNode factory; otherwise o() is
                    // called. The setters below follow in both cases.
                    if (composer.f()) {
                        composer.D(factory);
                    }
                    else {
                        composer.o();
                    }
                    // Measure policy, local map, hash, the Companion.h step and the modifier are
                    // applied in this order, after C and before the icon and text calls.
                    n2_2.d(composer, measurePolicy, ComposeUiNode.Companion.f);
                    n2_2.d(composer, localMap, ComposeUiNode.Companion.e);
                    n2_2.b(composer, hashCode, ComposeUiNode.Companion.g);
                    n2_2.c(composer, ComposeUiNode.Companion.h);
                    n2_2.d(composer, modifier, ComposeUiNode.Companion.d);
                    final Painter painter = s2.b_2.a(DrawableResources.ic_cardiology_12, 0, composer);
                    // Held in a local because it is read twice: once for the icon's good color and
                    // once for the text color.
                    final o3_2 localAppColors = AppColorsKt.localAppColors;
                    // The icon tint is the good entry of AppColors rather than a constructor
                    // value. 56 and 4 are the same fixed flags used by the other icons here.
                    z3_2.a(
                            painter,
                            null,
                            null,
                            ((AppColors) composer.N(localAppColors)).good,
                            composer,
                            56,
                            4);
                    final b0_2 supportiveStrong = ((AppTypography) composer.N(AppDefaultsKt.localAppThemeDefault)).supportiveStrong;
                    // The surface tint is passed through emphasisHigh to give the text color; both
                    // calls also take the composer.
                    final long color = AppColorsKt.emphasisHigh(AppColorsKt.getSurfaceTint((AppColors) composer.N(localAppColors), composer), composer);
                    g9_2.b(
                            text,
                            null,
                            color,
                            0L,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            supportiveStrong,
                            composer,
                            0,
                            0,
                            131066);
                    // r follows both children; the else path issues only E.
                    composer.r();
                }
                else {
                    composer.E();
                }
                return Unit.a;
            }
            default: {
                final Composer composer = (Composer) o;
                final int integer = (Integer) o1;
                if (composer.p(integer & 1, (integer & 3) != 2)) {
                    // The raw surface tint is used here without emphasisHigh, unlike the text in
                    // mode 0.
                    final long surfaceTint = AppColorsKt.getSurfaceTint((AppColors) composer.N(AppColorsKt.localAppColors), composer);
                    // null fills ClickableLabel's third parameter, and 0 and 4 are its trailing
                    // flags.
                    TripPlanOptionsComposables2.ClickableLabel(text, surfaceTint, null, composer, 0, 4);
                }
                else {
                    composer.E();
                }
                return Unit.a;
            }
        }
    }
}
