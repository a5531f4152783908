/*
 * Wraps an o_2 instance in a Kotlin Function0 so invoke can later return d, g or a applied to that
 * instance, chosen by the selector; every value other than 0 or 1 takes the last branch.
 */
package app.callbacks3;

import kotlin.jvm.functions.Function0;

public final class ManagerStateSupplier implements Function0 {
    public final int selector;
    public final com.braze.managers.o_2 manager;

    public ManagerStateSupplier(com.braze.managers.o_2 manager, int i) {
        this.selector = i;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return com.braze.managers.o_2.d(this.manager);
            case 1:
                return com.braze.managers.o_2.g(this.manager);
            default:
                return com.braze.managers.o_2.a(this.manager);
        }
    }
}
