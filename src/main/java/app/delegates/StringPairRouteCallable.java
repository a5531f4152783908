/*
 * Defers a call on two strings: invoke passes first and second, in that order, to one of four
 * static methods chosen by selector and returns what that method returns.
 */
package app.delegates;

import com.braze.ui.UserJavascriptInterfaceBase;

import kotlin.jvm.functions.Function0;

// Function0 shared by several call sites; the selector picks which call invoke makes.
public final class StringPairRouteCallable implements Function0 {
    /**
     * Values 0 to 2 pick listed cases; 3 and any other value go to the default.
     */
    public final int selector;

    public final String first;

    public final String second;

    public StringPairRouteCallable(String first, String second, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return com.braze.triggers.managers.b_2.b(first, second);
            case 1:
                return UserJavascriptInterfaceBase.q(first, second);
            case 2:
                return com.braze.managers.g_2.b(first, second);
            // Also reached for out-of-range selectors such as -1 or 9.
            default:
                return com.braze.models.outgoing.event.a_2.t(first, second);
        }
    }
}
