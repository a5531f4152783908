/*
 * Defers a call on two strings: invoke passes first and second, in that order, to one of eight
 * static methods picked by selector and returns its result. All fields are final, so repeated
 * invoke calls repeat the same call with the same arguments.
 */
package app.delegates;

import com.braze.Braze;
import com.braze.push.BrazeNotificationUtils;
import com.braze.support.StringUtils;
import com.braze.support.WebContentUtils;

import kotlin.jvm.functions.Function0;

// Function0 shared by several call sites; the selector picks which call invoke makes.
public final class NotificationPairCallable implements Function0 {
    /**
     * Values 0 to 6 pick listed cases; 7 and any other value reach the default.
     */
    public final int selector;

    public final String first;

    public final String second;

    /**
     * Argument order matters: the value stored in first is always passed as the first argument.
     */
    public NotificationPairCallable(String first, String second, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return com.braze.triggers.managers.b_2.a(first, second);
            case 1:
                return BrazeNotificationUtils.o0(first, second);
            case 2:
                return com.braze.images.a_2.b(first, second);
            case 3:
                return com.braze.models.outgoing.event.a_2.j(first, second);
            case 4:
                return StringUtils.b(first, second);
            case 5:
                return WebContentUtils.a(first, second);
            case 6:
                return Braze.h(first, second);
            // Same receiver class as case 6 but a different method, so swapping selectors 6 and 7
            // changes which method runs.
            default:
                return Braze.v1(first, second);
        }
    }
}
