/*
 * Defers a call on a single string: invoke hands value to one of eighteen static methods picked by
 * selector and returns whatever that method returns. The instance keeps no other state, so the
 * string it captures and the selector it was given fully decide the call.
 */
package app.delegates;

import com.braze.Braze;
import com.braze.BrazeUser;
import com.braze.p0_2;
import com.braze.push.BrazeFirebaseMessagingService;
import com.braze.storage.o0_2;
import com.braze.support.BrazeFileUtils;
import com.braze.ui.UserJavascriptInterfaceBase;
import com.braze.ui.actions.UriAction;
import com.braze.ui.actions.brazeactions.BrazeActionParser;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageWebViewClientListener;

import kotlin.jvm.functions.Function0;

// Function0 shared by several call sites; the selector picks which call invoke makes.
public final class StringCallable implements Function0 {
    /**
     * Values 0 to 16 pick listed cases; 17 or any other value, such as -1 or 40, goes to the
     * default.
     */
    public final int selector;

    /**
     * Passed as is; invoke does not check it for null before the call.
     */
    public final String value;

    public StringCallable(String value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Renumbering a case changes the call made by every creator that passes that selector, so
        // the numbers must stay matched to the places that construct this class.
        switch (selector) {
            case 0:
                return com.braze.triggers.managers.a_2.c(value);
            case 1:
                return BrazeFirebaseMessagingService.Companion.f(value);
            case 2:
                return UserJavascriptInterfaceBase.e(value);
            case 3:
                return DefaultInAppMessageWebViewClientListener.a(value);
            case 4:
                return UriAction.j(value);
            case 5:
                return BrazeActionParser.d(value);
            case 6:
                return com.braze.managers.a0_2.b(value);
            // Cases 7 and 8 use the same receiver class with different methods.
            case 7:
                return com.braze.models.outgoing.event.a_2.j(value);
            case 8:
                return com.braze.models.outgoing.event.a_2.f(value);
            case 9:
                return com.braze.requests.b_2.a(value);
            case 10:
                return o0_2.e(value);
            case 11:
                return BrazeFileUtils.a(value);
            case 12:
                return com.braze.support.d_2.a(value);
            // Cases 13 and 14 both call static methods on Braze; only the selector tells them
            // apart.
            case 13:
                return Braze.L(value);
            case 14:
                return Braze.w0(value);
            case 15:
                return BrazeUser.l(value);
            case 16:
                return BrazeUser.d(value);
            // Selector 17 and every value outside 0..16 end here.
            default:
                return p0_2.a(value);
        }
    }
}
