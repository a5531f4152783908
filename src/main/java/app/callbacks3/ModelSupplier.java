/*
 * Same shape as ModelStorageSupplier but routes a models k_2 instance to b0_2.b for selector 0 and
 * o_2.c otherwise, returning that call's result from invoke.
 */
package app.callbacks3;

import com.braze.managers.b0_2;

import kotlin.jvm.functions.Function0;

public final class ModelSupplier implements Function0 {
    public final int selector;
    public final com.braze.models.k_2 model;

    public ModelSupplier(com.braze.models.k_2 obj, int i) {
        this.selector = i;
        this.model = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return b0_2.b(this.model);
            default:
                return com.braze.managers.o_2.c(this.model);
        }
    }
}
