/*
 * Builds a row with a battery icon and a battery level text, as a function of a Composer and
 * flags. When p accepts the flags, it sets up one layout node by hand: measure policy, local map,
 * hash and modifier. It then emits the icon in the stored tint and the level text, and ends with
 * r. The text takes the surface tint at high emphasis and the supportiveStrong style, read from
 * the enclosing theme.
 */
package com.cytadex.feature.tripplan.ui.content.misc;

import androidx.compose.material3.g9_2;
import androidx.compose.material3.z3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.n2_2;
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
import com.cytadex.feature.tripplan.model.TagAttribute;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.text.selection.b0_2;

public final class BatteryStatusRow implements Function2 {
    public final long tint;
    public final TagAttribute.BatteryLevelTagAttribute item;

    public BatteryStatusRow(final long tint, final TagAttribute.BatteryLevelTagAttribute item) {
        this.tint = tint;
        this.item = item;
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        final Composer composer = (Composer) o;
        final int integer = (Integer) o1;
        if (composer.p(integer & 1, (integer & 3) != 2)) {
            // The measure policy comes from j_2.a with a_2.g(2), d_2.a_2.k and flag 54. It is
            // applied to the node below through Companion.f.
            final androidx.compose.foundation.layout.k_2 measurePolicy = androidx.compose.foundation.layout.j_2.a(
                    androidx.compose.foundation.layout.a_2.g(2), androidx.compose.ui.d_2.a_2.k, composer, 54);
            // Long.hashCode folds the l() value to an int as the low 32 bits XOR the high 32 bits.
            // For example, 0x1_0000_0002 gives 3.
            final int hashCode = Long.hashCode(composer.l());
            final y1_2 localMap = composer.n();
            final Modifier modifier = ComposedModifierKt.c(composer, Modifier.Companion.a);
            final Function0<ComposeUiNode> factory = ComposeUiNode.Companion.b;
            // A null j() ends the call here. k_2.o runs and, should it return, throw null raises
            // NullPointerException.
            if (composer.j() == null) {
                androidx.compose.runtime.k_2.o();
                throw null;
            }
            composer.C();
            // f() chooses between D with the ComposeUiNode factory and o(). The same setter calls
            // follow either way.
            if (composer.f()) {
                composer.D(factory);
            }
            else {
                composer.o();
            }
            // These five n2_2 calls run after C and the D/o choice, and before the icon and text
            // calls. Each pairs a value with a ComposeUiNode.Companion entry; the Companion.h call
            // takes no value.
            n2_2.d(composer, measurePolicy, ComposeUiNode.Companion.f);
            n2_2.d(composer, localMap, ComposeUiNode.Companion.e);
            n2_2.b(composer, hashCode, ComposeUiNode.Companion.g);
            n2_2.c(composer, ComposeUiNode.Companion.h);
            n2_2.d(composer, modifier, ComposeUiNode.Companion.d);
            final Painter painter = s2.b_2.a(DrawableResources.ic_general_battery_12, 0, composer);
            // z3_2.a gets the painter, two nulls, the stored tint and the fixed flags 56 and 4.
            z3_2.a(
                    painter,
                    null,
                    null,
                    tint,
                    composer,
                    56,
                    4);
            final String levelText = item.levelText;
            // Style and text color are read through N from localAppThemeDefault and
            // localAppColors, not from fields. Only the icon tint is fixed by the constructor.
            final b0_2 supportiveStrong = ((AppTypography) composer.N(AppDefaultsKt.localAppThemeDefault)).supportiveStrong;
            g9_2.b(
                    levelText,
                    null,
                    AppColorsKt.emphasisHigh(AppColorsKt.getSurfaceTint((AppColors) composer.N(AppColorsKt.localAppColors), composer), composer),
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
            // r is the last call of this branch, after both children. The else branch makes no C
            // or r call, only E.
            composer.r();
        }
        else {
            composer.E();
        }
        return Unit.a;
    }
}
