/*
 * A restart callback that calls m0_2.a again with the stored item factory, modifier, x0_2 and
 * n0_2, taking the Composer from its first argument and ignoring the second.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class i0_2 implements Function2 {
    public final Function0 itemsFactory;
    public final x0_2 state;
    public final Modifier modifier;
    public final n0_2 itemsProvider;

    public i0_2(final Function0 itemsFactory, final Modifier modifier, final x0_2 state, final n0_2 itemsProvider, final int n) {
        this.itemsFactory = itemsFactory;
        this.modifier = modifier;
        this.state = state;
        this.itemsProvider = itemsProvider;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer) composerArg;
        // Flags are fixed at updateChangedFlags(1), whatever int was given to the constructor and
        // whatever arrives in changedArg.
        m0_2.a(this.itemsFactory, this.modifier, this.state, this.itemsProvider, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
