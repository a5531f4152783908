/*
 * Composable content lambda holding one text string. The index chosen at construction selects one
 * of two layouts. Index 0 renders only the text through g9_2.b. Any other index builds a layout
 * node, writes its measure policy, locals, key and modifier, and then places an earth icon and an
 * attribute text inside it.
 */
package com.cytadex.feature.environment;

import androidx.compose.material3.g9_2;
import androidx.compose.material3.z3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.n2_2;
import androidx.compose.runtime.y1_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;

import resources.PainterResources;
import app.theme.CytadexColors;
import app.theme.CytadexColorsKt;

import com.cytadex.feature.tripplan.DrawableResources;
import com.cytadex.feature.tripplan.ui.content.misc.TripPlanAttributesContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EnvironmentComposableLambda implements Function2 {
    public final int index;
    public final String text;

    public EnvironmentComposableLambda(String text, int index) {
        this.index = index;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only 0 selects the plain-text branch. Every other index value, including negatives,
        // builds the icon-and-text node.
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // The rendering is skipped only when composer.p returns false. Its second argument
                // is false only when the two low bits of changed are exactly 2.
                if (composer.p(changed & 1, (changed & 3) != 2)) {
                    g9_2.b(this.text, null,
                    0L, 0L, 0L,
                     null, 0L,
                      0, false,
                       0, 0, null,
                        composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.p(changed & 1, (changed & 3) != 2)) {
                    androidx.compose.foundation.layout.k_2 measurePolicy = androidx.compose.foundation.layout.j_2.a(androidx.compose.foundation.layout.a_2.g(2), androidx.compose.ui.d_2.a_2.k, composer, 54);
                    // The node's key hash is Long.hashCode of composer.l(), and it is written into
                    // the node further down.
                    int keyHash = Long.hashCode(composer.l());
                    y1_2 localMap = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.h_2 modifier = ComposedModifierKt.c(composer, androidx.compose.ui.h_2.a_2.a);
                    Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.b;
                    // When getApplier returns null, k_2.o() runs and the method throws, so the
                    // node code below only runs when an applier is present.
                    if (composer.getApplier() == null) {
                        androidx.compose.runtime.k_2.o();
                        throw null;
                    }
                    composer.startReusableNode();
                    // getInserting is true on the first composition, so a new node is built with
                    // the ComposeUiNode.Companion.b constructor. Later passes reuse the existing
                    // node through useNode.
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    // The measure policy, composition-local map, key hash and modifier are each
                    // written through their ComposeUiNode.Companion setters after the node is
                    // created or reused, and before the children are emitted.
                    n2_2.d(composer, measurePolicy, ComposeUiNode.Companion.f);
                    n2_2.d(composer, localMap, ComposeUiNode.Companion.e);
                    n2_2.b(composer, keyHash, ComposeUiNode.Companion.g);
                    n2_2.c(composer, ComposeUiNode.Companion.h);
                    n2_2.d(composer, modifier, ComposeUiNode.Companion.d);
                    // The icon has a null content description and takes the good color from
                    // LocalCytadexColors at this point in the composition.
                    z3_2.a(PainterResources.painterResource(DrawableResources.ic_general_earth_12,
                    0, composer), null,
                     null, ((CytadexColors) composer.consume(CytadexColorsKt.LocalCytadexColors)).good, composer, 56, 4);
                    TripPlanAttributesContent.AttributeText(this.text, composer, 0);
                    // This closes the node opened by startReusableNode. The two calls must stay
                    // paired on this branch, or the composer's group structure breaks.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
