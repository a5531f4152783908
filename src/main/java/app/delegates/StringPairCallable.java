/*
 * Defers a call on two strings: invoke passes first and second, in that order, to one of four
 * static methods chosen by selector and returns the method's result.
 */
package app.delegates;

import com.braze.ui.UserJavascriptInterfaceBase;

import kotlin.jvm.functions.Function0;

// Function0 shared by several call sites; the selector picks which call invoke makes.
public final class StringPairCallable implements Function0 {
    public final int selector;

    public final String first;

    public final String second;

    /**
     * The caller fixes argument order here; swapping first and second swaps what each target
     * method receives.
     */
    public StringPairCallable(String first, String second, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return com.braze.triggers.managers.a_2.b(first, second);
            case 1:
                return UserJavascriptInterfaceBase.w(first, second);
            case 2:
                return com.braze.images.a_2.c(first, second);
            // Selector 3 and every value outside 0..2 land here.
            default:
                return com.braze.models.outgoing.event.a_2.p(first, second);
        }
    }
}
