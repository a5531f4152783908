/*
 * Binds an int to a Kotlin Function0 with a three-way selector; invoke passes the stored int to
 * k_2.a, ContentCardAdapter.r or ValidationUtils.b and returns the result.
 */
package app.callbacks3;

import com.braze.support.ValidationUtils;
import com.braze.ui.contentcards.adapters.ContentCardAdapter;

import kotlin.jvm.functions.Function0;

public final class IntValueSupplier implements Function0 {
    public final int selector;
    public final int value;

    /**
     * The first argument is the value and the second the selector, the reverse of the field order.
     */
    public IntValueSupplier(int i, int i2) {
        this.selector = i2;
        this.value = i;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return com.braze.managers.k_2.a(this.value);
            case 1:
                return ContentCardAdapter.r(this.value);
            default:
                return ValidationUtils.b(this.value);
        }
    }
}
