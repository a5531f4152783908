/*
 * Stores two strings with a selector and, on invoke, passes both strings in order to one of four
 * helpers chosen by the selector, returning that helper's result unchanged.
 */
package braze.dispatch;

import com.braze.push.BrazeFirebaseMessagingService;
import com.braze.push.BrazePushReceiver;

import kotlin.jvm.functions.Function0;

// Deferred call: passes the two stored strings to the helper selected by index.
public final class StringPairDispatcherTwo implements Function0 {
    public final String firstArg;
    public final int index;
    public final String secondArg;

    /**
     * The argument order is kept, with the first string always passed first. Neither value is
     * checked here.
     */
    public StringPairDispatcherTwo(String arg1, String arg2, int i) {
        this.index = i;
        this.firstArg = arg1;
        this.secondArg = arg2;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: return com.braze.communication.dust.h_2.b(firstArg, secondArg);
            case 1: return BrazeFirebaseMessagingService.Companion.a(firstArg, secondArg);
            case 2: return BrazePushReceiver.Companion.e(firstArg, secondArg);
            // Selectors other than 0, 1 or 2, negatives included, end here.
            default: return com.braze.storage.j_2.a(firstArg, secondArg);
        }
    }
}
