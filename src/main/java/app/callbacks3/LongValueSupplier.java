/*
 * Binds a long to a Kotlin Function0; invoke passes it to o_2.b for selector 0, p_2.a for selector
 * 1, and the outgoing-event a_2.b for any other selector.
 */
package app.callbacks3;

import com.braze.managers.p_2;
import com.braze.models.outgoing.event.a_2;

import kotlin.jvm.functions.Function0;

public final class LongValueSupplier implements Function0 {
    public final int selector;
    public final long value;

    public LongValueSupplier(long j, int i) {
        this.selector = i;
        this.value = j;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return com.braze.managers.o_2.b(this.value);
            case 1:
                return p_2.a(this.value);
            default:
                return a_2.b(this.value);
        }
    }
}
