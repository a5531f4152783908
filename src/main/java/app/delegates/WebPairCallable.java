/*
 * Defers a call on two strings: invoke passes first and second, in that order, to one of three
 * static methods chosen by selector and returns the result.
 */
package app.delegates;

import com.braze.support.WebContentUtils;

import kotlin.jvm.functions.Function0;

// Function0 shared by several call sites; the selector picks which call invoke makes.
public final class WebPairCallable implements Function0 {
    public final int selector;

    public final String first;

    public final String second;

    public WebPairCallable(String first, String second, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return com.braze.triggers.managers.b_2.c(first, second);
            case 1:
                return com.braze.models.outgoing.event.a_2.r(first, second);
            // Selector 2 and every value outside 0..1, negative values included, reach this call.
            default:
                return WebContentUtils.e(first, second);
        }
    }
}
