/*
 * Binds a long and a target into a Kotlin Function0 where the constructor chosen fixes the branch;
 * invoke casts the stored target back and passes it with the long to the e0_2 or g_2 call.
 */
package app.callbacks3;

import com.braze.managers.e0_2;

import kotlin.jvm.functions.Function0;

public final class TimedTargetSupplier implements Function0 {
    public final int selector;
    public final long value;
    public final Object target;

    /**
     * Long first gives selector 1, the reverse of LongTargetSupplier's convention where long first
     * gives 0.
     */
    public TimedTargetSupplier(long value, com.braze.requests.framework.h_2 target) {
        this.selector = 1;
        this.value = value;
        this.target = target;
    }

    public TimedTargetSupplier(e0_2 target, long value) {
        this.selector = 0;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return e0_2.a((e0_2) this.target, this.value);
            default:
                return com.braze.requests.framework.g_2.b(this.value, (com.braze.requests.framework.h_2) this.target);
        }
    }
}
