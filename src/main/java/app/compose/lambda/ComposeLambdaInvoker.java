/*
 * Stores the arguments of one composable call and replays it later as a Function2 taking a
 * Composer and an int, returning Unit. The kind field is fixed at construction and picks which
 * call invoke makes: kind 0 calls a stored ComposableLambdaImpl, 1 calls
 * DigestScreens.DigestScreen, 2 calls TripPlanHistoryKt.HistorySection, and any other value calls
 * ContentComposables.BindingContent. The fields are final and invoke only reads them, so one
 * instance can be invoked repeatedly with the same stored values.
 */
package app.compose.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;

import com.cytadex.domain.dordenex.TransitLineGroupDordeNexDigests;
import com.cytadex.feature.dordenex.digest.DigestScreens;
import com.cytadex.feature.tripplan.history.TripPlanHistoryKt;

import content.ContentBinding;
import content.ContentComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaInvoker implements Function2 {
    /**
     * Selects the branch in invoke; every value other than 0, 1 and 2 falls to the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final int flags;

    /**
     * The caller supplies kind here, so target, arg1 and arg2 must have the types that kind's
     * branch casts them to, or invoke throws ClassCastException.
     */
    public ComposeLambdaInvoker(Object target, Object arg1, Object arg2, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flags = flags;
    }

    /**
     * Fixes kind 2: the two lambdas and the text become the first three arguments of
     * HistorySection, in that order.
     */
    public ComposeLambdaInvoker(ComposableLambdaImpl target, ComposableLambdaImpl arg1, String arg2, int flags) {
        this.kind = 2;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flags = flags;
    }

    // The fourth parameter is accepted but not stored.
    public ComposeLambdaInvoker(Modifier target, ContentBinding arg1, Function1 arg2, int ignored, int flags) {
        // Kind 3 has no case of its own, so invoke handles it in the default branch with
        // BindingContent.
        this.kind = 3;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.target;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Here u2_2.a is applied to the stored flags and then the result is ORed with 1.
                // Branches 1 and 2 do the reverse: they OR 1 into the flags before calling u2_2.a.
                int updatedFlags = u2_2.a(this.flags) | 1;
                lambda.invoke(this.arg1, this.arg2, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                TransitLineGroupDordeNexDigests digests = (TransitLineGroupDordeNexDigests) this.target;
                Function1 consumer = (Function1) this.arg1;
                Function0 callback = (Function0) this.arg2;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                DigestScreens.DigestScreen(digests, consumer, callback, composer, u2_2.a(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                ComposableLambdaImpl firstLambda = (ComposableLambdaImpl) this.target;
                ComposableLambdaImpl secondLambda = (ComposableLambdaImpl) this.arg1;
                String text = (String) this.arg2;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                TripPlanHistoryKt.HistorySection(firstLambda, secondLambda, text, composer, u2_2.a(this.flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                Modifier modifier = (Modifier) this.target;
                ContentBinding binding = (ContentBinding) this.arg1;
                Function1 consumer = (Function1) this.arg2;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Unlike the other branches, this one passes the stored flags unchanged as a
                // separate last argument and gives u2_2.a the constant 1.
                ContentComposables.BindingContent(modifier, binding, consumer, composer, u2_2.a(1), this.flags);
                return Unit.INSTANCE;
            }
        }
    }
}
