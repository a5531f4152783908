/*
 * Defers a call on two strings: invoke passes first and second, in that order, to one of three
 * static methods chosen by selector and returns the result.
 */
package app.delegates;

import kotlin.jvm.functions.Function0;

// Function0 shared by several call sites; the selector picks which call invoke makes.
public final class StringPairEventCallable implements Function0 {
    public final int selector;

    public final String first;

    public final String second;

    public StringPairEventCallable(String first, String second, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return com.braze.triggers.managers.a_2.a(first, second);
            case 1:
                return com.braze.images.a_2.a(first, second);
            // Any selector other than 0 or 1, negative values included, reaches this call.
            default:
                return com.braze.models.outgoing.event.a_2.l(first, second);
        }
    }
}
