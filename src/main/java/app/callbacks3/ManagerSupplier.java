/*
 * Binds a c_2 instance into a Kotlin Function0; invoke returns f_2.b of it for selector 0 and
 * g_2.b of it for any other selector.
 */
package app.callbacks3;

import com.braze.managers.f_2;

import kotlin.jvm.functions.Function0;

public final class ManagerSupplier implements Function0 {
    public final int selector;
    public final com.braze.managers.c_2 manager;

    public ManagerSupplier(com.braze.managers.c_2 obj, int i) {
        this.selector = i;
        this.manager = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return f_2.b(this.manager);
            default:
                return com.braze.managers.g_2.b(this.manager);
        }
    }
}
