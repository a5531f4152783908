/*
 * Per-frame callback that advances the fling state held in t0_2 and passes the change in value to
 * c. From each frame time it works out a play time, asks the spec a for a new value and a new c
 * vector from the stored e and c, then stores the new value and frame time and hands value minus
 * old e to c. The t0_2 fields b, c and e are read and rewritten on every frame, so frames must
 * arrive in order on one instance.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.animation.core.l_2;
import androidx.compose.animation.core.n2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import numeric.Numbers;

public final class r0_2 implements Function1 {
    public final t0_2 a;
    public final float b;
    public final Function1 c;

    public r0_2(t0_2 flingAnimationState, float f, Function1 function1) {
        this.a = flingAnimationState;
        this.b = f;
        this.c = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        long longValue;
        long j = ((Long) obj).longValue();
        t0_2 flingAnimationState = this.a;
        // Long.MIN_VALUE marks that no frame has been seen yet; taking j as the start makes the
        // first elapsed time zero.
        if (flingAnimationState.b == Long.MIN_VALUE) {
            flingAnimationState.b = j;
        }
        // animState is built from e before e is overwritten, so both spec calls below see the
        // value from the previous frame.
        l_2 animState = new l_2(flingAnimationState.e);
        float f = this.b;
        // A scale of zero cannot divide the elapsed time, so the play time comes from a.c instead;
        // otherwise, e.g. 16,000,000 elapsed over f = 1,000,000 rounds to 16.
        if (f == 0.0f) {
            longValue = flingAnimationState.a.c(new l_2(flingAnimationState.e), t0_2.f, flingAnimationState.c);
        } else {
            longValue = Numbers.roundToLong((j - flingAnimationState.b) / f);
        }
        n2_2<l_2> vectorizedAnimationSpec = flingAnimationState.a;
        l_2 zeroVector = t0_2.f;
        float value = vectorizedAnimationSpec.g(longValue, animState, zeroVector, flingAnimationState.c).a;
        flingAnimationState.c = flingAnimationState.a.f(longValue, animState, zeroVector, flingAnimationState.c);
        // Storing j makes the next frame measure only its own interval.
        flingAnimationState.b = j;
        float incrementalDelta = value - flingAnimationState.e;
        flingAnimationState.e = value;
        this.c.invoke(Float.valueOf(incrementalDelta));
        return Unit.INSTANCE;
    }
}
