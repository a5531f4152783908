/*
 * Writes range information into a semantics receiver. invoke builds a k_2 from the captured value,
 * range and step count and stores it under SemanticsProperties.c.
 */
package androidx.compose.foundation;

import androidx.compose.ui.semantics.SemanticsProperties;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SemanticsRangeSetter implements Function1 {
    public final float value;
    public final wd0.b_2 range;
    public final int steps;

    public SemanticsRangeSetter(float value, wd0.b_2 range, int steps) {
        this.value = value;
        this.range = range;
        this.steps = steps;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.semantics.b0_2 receiver = (androidx.compose.ui.semantics.b0_2) obj;
        // The value passes through kotlin.ranges.f_2.g together with the range. The resulting
        // Number becomes a float and is k_2's first argument; range and steps are passed
        // unchanged.
        androidx.compose.ui.semantics.k_2 rangeInfo = new androidx.compose.ui.semantics.k_2(((Number) kotlin.ranges.f_2.g(this.value, this.range)).floatValue(), this.range, this.steps);
        xd0.k_2<Object>[] delegatedProperties = androidx.compose.ui.semantics.z_2.a;
        androidx.compose.ui.semantics.a0_2 rangeKey = SemanticsProperties.c;
        xd0.k_2<Object> property = androidx.compose.ui.semantics.z_2.a[1];
        // Of the values read above, only rangeKey and rangeInfo reach b; the delegated property
        // array and its second element are not passed.
        receiver.b(rangeKey, rangeInfo);
        return Unit.INSTANCE;
    }
}
