/*
 * Implements two nested composable steps in one class, chosen by mode. Mode 0 pads a modifier with
 * the spec's content padding and runs the stored body inside the node it sets up. Any other mode
 * picks a text style and hands it to g9_2.a along with a new mode-0 ScaffoldLambda that shares the
 * same spec and body.
 */
package app.ui2;

import androidx.compose.material3.g9_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.n2_2;
import androidx.compose.runtime.y1_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;

import app.compose.lambda.ComposableLambdas;
import layout.PaddingModifiers;
import layout.ScopeInstance;
import text.TextAppearance;
import theme.AppTypography;
import theme.ThemeDefaultsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScaffoldLambda implements Function2<m_2, Integer, Unit> {
    /**
     * A value of 0 selects the padded-content branch, and any other value selects the text-style
     * branch; the constructor takes it as its last argument.
     */
    public final int mode;
    public final ButtonSpec item;
    public final ComposableLambdaImpl body;

    public ScaffoldLambda(ButtonSpec copy, ComposableLambdaImpl localProvider, int n) {
        this.mode = n;
        this.item = copy;
        this.body = localProvider;
    }

    @Override
    public final Unit invoke(m_2 composer, Integer n) {
        switch (this.mode) {
            case 0:
                // composer.p receives bit 0 of n and whether the low two bits differ from 2: n = 2
                // gives false, while n = 3 gives true. When p returns false, composer.E runs
                // instead of the content.
                if (composer.p(n & 1, (n & 0x3) != 2)) {
                    ButtonSpec copy = this.item;
                    androidx.compose.ui.h_2 padding = PaddingModifiers.padding(androidx.compose.ui.h_2.a_2.a, copy.getContentPadding());
                    androidx.compose.foundation.layout.k_2 bottom = androidx.compose.foundation.layout.j_2.a(androidx.compose.foundation.layout.a_2.e,
                            androidx.compose.ui.d_2.a_2.k, composer, 54);
                    int hashCode = Long.hashCode(composer.l());
                    y1_2 materialized = composer.n();
                    androidx.compose.ui.h_2 dstFactory = ComposedModifierKt.c(composer, padding);
                    ComposeUiNode.c0.getClass();
                    Function0<ComposeUiNode> dstResult = ComposeUiNode.Companion.b;
                    // When composer.j() returns null, k_2.o() is called, and if that returns,
                    // throw null raises a NullPointerException.
                    if (composer.j() == null) {
                        androidx.compose.runtime.k_2.o();
                        throw null;
                    }
                    composer.C();
                    if (composer.f()) {
                        composer.D(dstResult);
                    } else {
                        composer.o();
                    }
                    n2_2.d(composer, bottom, ComposeUiNode.Companion.f);
                    n2_2.d(composer, materialized, ComposeUiNode.Companion.e);
                    n2_2.b(composer, hashCode, ComposeUiNode.Companion.g);
                    n2_2.c(composer, ComposeUiNode.Companion.h);
                    n2_2.d(composer, dstFactory, ComposeUiNode.Companion.d);
                    // The body gets ScopeInstance.INSTANCE and the same spec, and it sits between
                    // the n2_2 calls and composer.r.
                    this.body.invoke(ScopeInstance.INSTANCE, copy, composer, 6);
                    composer.r();
                } else {
                    composer.E();
                }
                return Unit.INSTANCE;
            default:
                if (composer.p(n & 1, (n & 0x3) != 2)) {
                    ButtonSpec copy = this.item;
                    TextAppearance textStyle = copy.getTextStyle();
                    // A spec with no text style of its own falls back to the button style of the
                    // AppTypography read from LocalThemeDefault.
                    if (textStyle == null) {
                        composer.M(1680212611);
                        textStyle = ((AppTypography) composer.N(ThemeDefaultsKt.LocalThemeDefault)).button;
                    } else {
                        composer.M(1680211309);
                    }
                    composer.G();
                    // The inner lambda is built with mode 0, so it runs the padded-content branch.
                    g9_2.a(textStyle, ComposableLambdas.composableLambda(586788300, new ScaffoldLambda(copy, this.body, 0), composer), composer, 48);
                } else {
                    composer.E();
                }
                return Unit.INSTANCE;
        }
    }
}
