/*
 * Composable bodies chosen by kind. Kind 0 emits one layout node whose modifier adds a positioning
 * callback over the shared state holder, then composes the content lambda inside that node. Kind 1
 * restarts the payment screen call with the stored modifier, bridge and view model. Each public
 * constructor fixes its kind: 0 for the state-and-content form, 1 for the bridge form. Each stores
 * its objects in b, c and d in the layout that invoke casts back.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.m1_2;
import androidx.compose.runtime.n2_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.runtime.y1_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.u0_2;
import androidx.compose.ui.node.ComposeUiNode;

import com.cytadex.feature.payment.ui.PayFabWidgets;
import com.cytadex.feature.payment.viewmodel.PayFabViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.res.WalletBridge;

public final class k_2 implements Function2 {
    public final int a;
    public final androidx.compose.ui.h_2 b;
    /**
     * Holds the state holder for kind 0 and the wallet bridge for kind 1. Likewise d holds the
     * content lambda or the view model.
     */
    public final Object c;
    public final Object d;

    public k_2(androidx.compose.ui.h_2 modifier, m1_2 state, ComposableLambdaImpl content) {
        this.a = 0;
        this.b = modifier;
        this.c = state;
        this.d = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.a) {
            case 0: {
                m1_2 state = (m1_2) this.c;
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.d;
                androidx.compose.runtime.m_2 $composer = (androidx.compose.runtime.m_2) composer;
                int $changed = (Integer) changed;
                // Bit 0 of changed, and whether its low two bits differ from 2, go to composer.p.
                // For changed 2 the second argument is false; for 0 or 3 it is true. When p
                // returns false the body is skipped and E() is called instead.
                if ($composer.p($changed & 1, ($changed & 3) != 2)) {
                    Object rememberedValue = $composer.x();
                    // The callback is built only when x() returns the sentinel: a new l0_2 over
                    // state with kind 3 is created and passed to q. Otherwise the object from x()
                    // is used as the callback.
                    if (rememberedValue == androidx.compose.runtime.m_2.a_2.a) {
                        rememberedValue = new androidx.compose.foundation.lazy.l0_2(state, 3);
                        $composer.q(rememberedValue);
                    }
                    androidx.compose.ui.h_2 onGloballyPositioned = u0_2.a(this.b, (Function1) rememberedValue);
                    androidx.compose.ui.layout.j0_2 rememberBoxMeasurePolicy = j1.d_2.d(androidx.compose.ui.d_2.a_2.a, true);
                    // The composer's long key is folded to an int with Long.hashCode and is
                    // written to the node further down.
                    int hash = Long.hashCode($composer.l());
                    y1_2 currentCompositionLocalMap = $composer.n();
                    androidx.compose.ui.h_2 materializeModifier = ComposedModifierKt.c($composer, onGloballyPositioned);
                    ComposeUiNode.c0.getClass();
                    Function0<ComposeUiNode> factory = ComposeUiNode.Companion.b;
                    // A node can only be emitted when the composer has an applier.
                    if ($composer.j() == null) {
                        // If o() returns, throw null raises NullPointerException, so execution
                        // never continues without an applier.
                        androidx.compose.runtime.k_2.o();
                        throw null;
                    }
                    $composer.C();
                    // f() picks between creating a node from the factory with D and calling o()
                    // instead. Both paths are followed by the same property writes.
                    if ($composer.f()) {
                        $composer.D(factory);
                    } else {
                        $composer.o();
                    }
                    // Five writes follow in a fixed order: the measure policy, the
                    // composition-local map, the hashed key, a value-less setter, then the
                    // materialized modifier.
                    n2_2.d($composer, rememberBoxMeasurePolicy, ComposeUiNode.Companion.f);
                    n2_2.d($composer, currentCompositionLocalMap, ComposeUiNode.Companion.e);
                    n2_2.b($composer, hash, ComposeUiNode.Companion.g);
                    n2_2.c($composer, ComposeUiNode.Companion.h);
                    n2_2.d($composer, materializeModifier, ComposeUiNode.Companion.d);
                    // Content runs with changed 0, after the node's properties are written and
                    // before r(), which pairs with the C() call above.
                    content.invoke($composer, Integer.valueOf(0));
                    $composer.r();
                } else {
                    $composer.E();
                }
                return Unit.INSTANCE;
            }
            default:
                ((Number) changed).intValue();
                // Passes a fixed 1 as flags; the changed value given to the constructor is not
                // stored.
                PayFabWidgets.PayFabScreen(this.b, (WalletBridge) this.c, (PayFabViewModel) this.d, (androidx.compose.runtime.m_2) composer, u2_2.a(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Always selects kind 1.
     */
    public k_2(androidx.compose.ui.h_2 modifier, WalletBridge walletBridge, PayFabViewModel payFabViewModel, int changed) {
        this.a = 1;
        this.b = modifier;
        this.c = walletBridge;
        this.d = payFabViewModel;
    }
}
