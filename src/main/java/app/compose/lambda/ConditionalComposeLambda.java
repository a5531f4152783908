/*
 * Defers one of two many-argument composable calls until a Composer is supplied. Kind 0, set by
 * the seven-parameter constructor, passes the stored values to the ComposableLambdaImpl, with the
 * Boolean as its second argument. Kind 1, set by the eight-parameter constructor, passes the
 * stored flags, four Function2 slots, the lambda and the Insets to d7_2.b.
 */
package app.compose.lambda;

import androidx.compose.material3.d7_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.u2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import layout.Insets;

public final class ConditionalComposeLambda implements Function2 {
    public final int kind;
    public final int flags;
    public final Object arg1;
    /**
     * Used by both kinds: kind 0 invokes it directly, and kind 1 passes it to d7_2.b as the third
     * argument, between the first and second slots.
     */
    public final ComposableLambdaImpl lambda;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;

    // The last parameter is accepted but not stored.
    public ConditionalComposeLambda(int flags, Function2 arg1, ComposableLambdaImpl lambda, Function2 arg2, Function2 arg3, Insets arg4, Function2 arg5, int ignored) {
        // Any kind other than 0 reaches the default branch of invoke, so kind 1 is handled there.
        this.kind = 1;
        this.flags = flags;
        this.arg1 = arg1;
        this.lambda = lambda;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }

    /**
     * The parameter order differs from the argument order in the call: arg5, the Boolean, is the
     * third parameter here but becomes the second argument of the lambda call in invoke.
     */
    public ConditionalComposeLambda(ComposableLambdaImpl lambda, Object arg1, Boolean arg5, Object arg2, Object arg3, Object arg4, int flags) {
        this.kind = 0;
        this.lambda = lambda;
        this.arg1 = arg1;
        this.arg5 = arg5;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Boolean value = (Boolean) this.arg5;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The lambda receives u2_2.a of the stored flags, ORed with 1 afterwards.
                int updatedFlags = u2_2.a(this.flags) | 1;
                this.lambda.invoke(this.arg1, value, this.arg2, this.arg3, this.arg4, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Function2 firstSlot = (Function2) this.arg1;
                Function2 secondSlot = (Function2) this.arg2;
                Function2 thirdSlot = (Function2) this.arg3;
                Insets insets = (Insets) this.arg4;
                Function2 lastSlot = (Function2) this.arg5;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // In this branch the stored flags go in as a plain first argument, and the
                // trailing int is u2_2.a applied to the constant 1.
                int updatedFlags = u2_2.a(1);
                d7_2.b(this.flags, firstSlot, this.lambda, secondSlot, thirdSlot, insets, lastSlot, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
