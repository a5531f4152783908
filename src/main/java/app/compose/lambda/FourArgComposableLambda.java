/*
 * Holds a ComposableLambdaImpl, four arguments and a flags value. Each invoke with a Composer
 * calls that lambda with the four arguments, the Composer and a value derived from the flags, then
 * returns Unit.
 */
package app.compose.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.u2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FourArgComposableLambda implements Function2 {
    public final ComposableLambdaImpl lambda;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final int flags;

    public FourArgComposableLambda(ComposableLambdaImpl lambda, Object arg1, Object arg2, Object arg3, Object arg4, int flags) {
        this.lambda = lambda;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The OR comes after u2_2.a, so the value passed always has its lowest bit set, whatever
        // the stored flags are; for example, if u2_2.a returned 6, the lambda would get 7.
        int updatedFlags = u2_2.a(this.flags) | 1;
        this.lambda.invoke(this.arg1, this.arg2, this.arg3, this.arg4, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
