/*
 * Binds a long and a target into a Kotlin Function0 whose branch is fixed by which constructor
 * runs, not by a passed selector; invoke casts the stored Object target back to the type that
 * constructor took.
 */
package app.callbacks3;

import com.braze.requests.framework.b_2;

import kotlin.jvm.functions.Function0;

public final class LongTargetSupplier implements Function0 {
    public final int selector;
    public final long value;
    public final Object target;

    /**
     * Value first with a k_2 target gives selector 0.
     */
    public LongTargetSupplier(long value, com.braze.managers.k_2 target) {
        this.selector = 0;
        this.value = value;
        this.target = target;
    }

    /**
     * Target first selects branch 1, routed to b_2.d.
     */
    public LongTargetSupplier(b_2 target, long value) {
        this.selector = 1;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return com.braze.managers.k_2.a(this.value, (com.braze.managers.k_2) this.target);
            default:
                return b_2.d((b_2) this.target, this.value);
        }
    }
}
