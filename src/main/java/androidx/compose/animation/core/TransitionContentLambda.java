/*
 * Replays a transition content call with the arguments it captured. invoke takes a Composer and
 * forwards the stored transition, segment, states, content and adjusted flags to b2_2.a.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TransitionContentLambda implements Function2 {
    public final Transition transition;
    public final Transition.d_2 segment;
    public final Object initialState;
    public final Object targetState;
    public final e0_2 content;
    public final int changed;

    public TransitionContentLambda(Transition transition, Transition.d_2 segment, Object initialState, Object targetState, e0_2 content, int changed) {
        this.transition = transition;
        this.segment = segment;
        this.initialState = initialState;
        this.targetState = targetState;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the Composer is used; the boxed Integer second argument is unboxed and its value is
        // not read further.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored flags get their lowest bit set before updateChangedFlags; for example, a
        // captured changed of 6 (binary 110) is passed in as 7 (111).
        b2_2.a(this.transition, this.segment, this.initialState, this.targetState, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
