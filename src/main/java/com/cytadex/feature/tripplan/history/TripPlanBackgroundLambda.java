/*
 * Places two composable lambdas inside one layout node in the order first, an element built from
 * q1_2.m with 8, then second. The mode field picks between two branches that are identical except
 * for the third value given to c1_2.j: 8 for mode 0 and 48 for any other mode. Each branch checks
 * the changed flags with p and calls only E() when that is false. Otherwise it opens a node,
 * applies its settings, emits the children and closes with r().
 */
package com.cytadex.feature.tripplan.history;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.n2_2;
import androidx.compose.runtime.y1_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.h_2;
import androidx.compose.ui.node.ComposeUiNode;

import j1.c1_2;
import j1.q1_2;
import j1.t1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TripPlanBackgroundLambda implements Function2 {
    /**
     * Only 0 is matched explicitly; any other number, negative included, takes the 48 branch.
     */
    public final int mode;
    public final ComposableLambdaImpl first;
    public final ComposableLambdaImpl second;

    public TripPlanBackgroundLambda(ComposableLambdaImpl first, ComposableLambdaImpl second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        int currentMode = this.mode;
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerObj;
        int intValue = (Integer) changedObj;
        switch (currentMode) {
            case 0:
                // Bit 0 and whether bits 0–1 equal 2 are passed to p; for example flags 3 give (1,
                // true) and 2 give (0, false).
                if (!composer.p(intValue & 1, (intValue & 3) != 2)) {
                    composer.E();
                } else {
                    float spacing = 8;
                    h_2.a_2 modifier = h_2.a_2.a;
                    // Both 8 values come from spacing, so changing spacing also changes the
                    // element built from q1_2.m below.
                    h_2 paddedModifier = c1_2.j(modifier, spacing, 0.0F, spacing, 0.0F, 10);
                    androidx.compose.ui.f_2.b_2 alignment = androidx.compose.ui.d_2.a_2.k;
                    androidx.compose.foundation.layout.k_2 rowMeasurePolicy = androidx.compose.foundation.layout.j_2.a(androidx.compose.foundation.layout.a_2.a, alignment, composer, 48);
                    // The hash of l() is taken before C() opens the node and is later handed to
                    // n2_2.b with Companion.g.
                    int hashCode = Long.hashCode(composer.l());
                    y1_2 compositionLocalMap = composer.n();
                    h_2 composedModifier = ComposedModifierKt.c(composer, paddedModifier);
                    ComposeUiNode.c0.getClass();
                    Function0<ComposeUiNode> factory = ComposeUiNode.Companion.b;
                    // A null j() calls k_2.o() and then throws NullPointerException, so C() is
                    // never reached.
                    if (composer.j() == null) {
                        androidx.compose.runtime.k_2.o();
                        throw null;
                    }
                    // After C(), a true f() passes the factory to D and a false one calls o();
                    // either way r() follows both children.
                    composer.C();
                    if (composer.f()) {
                        composer.D(factory);
                    } else {
                        composer.o();
                    }
                    // The five settings go in a fixed order: measure policy, composition locals,
                    // the hash, Companion.h, then the composed modifier.
                    n2_2.d(composer, rowMeasurePolicy, ComposeUiNode.Companion.f);
                    n2_2.d(composer, compositionLocalMap, ComposeUiNode.Companion.e);
                    n2_2.b(composer, hashCode, ComposeUiNode.Companion.g);
                    n2_2.c(composer, ComposeUiNode.Companion.h);
                    n2_2.d(composer, composedModifier, ComposeUiNode.Companion.d);
                    // Both children receive 0 as their flags, whatever intValue was.
                    this.first.invoke(composer, 0);
                    t1_2.a(composer, q1_2.m(modifier, spacing));
                    this.second.invoke(composer, 0);
                    composer.r();
                }
                return Unit.INSTANCE;
            default:
                if (!composer.p(intValue & 1, (intValue & 3) != 2)) {
                    composer.E();
                } else {
                    float spacing = 8;
                    h_2.a_2 modifier = h_2.a_2.a;
                    // The only change from mode 0 is here: the values are 8, 0, 48, 0 instead of
                    // 8, 0, 8, 0.
                    h_2 paddedModifier = c1_2.j(modifier, spacing, 0.0F, 48, 0.0F, 10);
                    androidx.compose.ui.f_2.b_2 alignment = androidx.compose.ui.d_2.a_2.k;
                    androidx.compose.foundation.layout.k_2 rowMeasurePolicy = androidx.compose.foundation.layout.j_2.a(androidx.compose.foundation.layout.a_2.a, alignment, composer, 48);
                    int hashCode = Long.hashCode(composer.l());
                    y1_2 compositionLocalMap = composer.n();
                    h_2 composedModifier = ComposedModifierKt.c(composer, paddedModifier);
                    ComposeUiNode.c0.getClass();
                    Function0<ComposeUiNode> factory = ComposeUiNode.Companion.b;
                    if (composer.j() == null) {
                        androidx.compose.runtime.k_2.o();
                        throw null;
                    }
                    composer.C();
                    if (composer.f()) {
                        composer.D(factory);
                    } else {
                        composer.o();
                    }
                    n2_2.d(composer, rowMeasurePolicy, ComposeUiNode.Companion.f);
                    n2_2.d(composer, compositionLocalMap, ComposeUiNode.Companion.e);
                    n2_2.b(composer, hashCode, ComposeUiNode.Companion.g);
                    n2_2.c(composer, ComposeUiNode.Companion.h);
                    n2_2.d(composer, composedModifier, ComposeUiNode.Companion.d);
                    this.first.invoke(composer, 0);
                    t1_2.a(composer, q1_2.m(modifier, spacing));
                    this.second.invoke(composer, 0);
                    composer.r();
                }
                return Unit.INSTANCE;
        }
    }
}
