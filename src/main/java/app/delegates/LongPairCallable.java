/*
 * Defers a call on two long values, passing first and second in that order to one of two static
 * methods chosen by selector.
 */
package app.delegates;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

// Function0 shared by several call sites; the selector picks which call invoke makes.
public final class LongPairCallable implements Function0 {
    public final int selector;

    public final long first;

    public final long second;

    public LongPairCallable(long first, long second, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return com.braze.triggers.managers.c_2.a(first, second);
            // Any selector other than 0, negative values included, lands here.
            default:
                return Braze.X(first, second);
        }
    }
}
