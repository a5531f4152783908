/*
 * Holds two strings and a selector. Calling invoke passes both strings, in order, to one of five
 * helpers chosen by the selector and returns that helper's result.
 */
package braze.dispatch;

import com.braze.Braze;
import com.braze.models.inappmessage.InAppMessageHtmlBase;

import kotlin.jvm.functions.Function0;

// Deferred call: passes the two stored strings to the helper selected by index.
public final class StringPairDispatcher implements Function0 {
    public final String firstArg;
    public final int index;
    public final String secondArg;

    /**
     * The first string is always passed as the first argument and the second as the second, so
     * swapping them at construction swaps them in every call.
     */
    public StringPairDispatcher(String arg1, String arg2, int i) {
        this.index = i;
        this.firstArg = arg1;
        this.secondArg = arg2;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: return com.braze.communication.dust.h_2.a(firstArg, secondArg);
            case 1: return com.braze.images.a_2.d(firstArg, secondArg);
            case 2: return InAppMessageHtmlBase.m(firstArg, secondArg);
            case 3: return com.braze.models.outgoing.event.a_2.d(firstArg, secondArg);
            // Every selector outside 0 to 3 uses this branch.
            default: return Braze.Q(firstArg, secondArg);
        }
    }
}
