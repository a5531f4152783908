/*
 * Binds a models k_2 instance into a Kotlin Function0; invoke passes it to o_2.b for selector 0
 * and to the storage class z0_2.c for any other selector.
 */
package app.callbacks3;

import com.braze.storage.z0_2;

import kotlin.jvm.functions.Function0;

public final class ModelStorageSupplier implements Function0 {
    public final int selector;
    public final com.braze.models.k_2 model;

    public ModelStorageSupplier(com.braze.models.k_2 obj, int i) {
        this.selector = i;
        this.model = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return com.braze.managers.o_2.b(this.model);
            default:
                return z0_2.c(this.model);
        }
    }
}
